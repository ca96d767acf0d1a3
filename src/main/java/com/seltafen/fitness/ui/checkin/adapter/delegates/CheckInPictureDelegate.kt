/*
 * Binds one check-in photo slot, handling only PhotoDataWrapCell items. Each bind sizes the photo
 * and placeholder to the shared photoWidth and the cell's aspect, and labels the slot with its
 * type name. It then shows either the loaded picture with a delete button or an empty placeholder,
 * depending on whether imageData is set. isEditable is fixed per delegate and decides whether the
 * placeholder and delete views get listeners at all.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.LayoutCheckinDetailPictureBinding
import com.seltafen.fitness.support.glide.GlideApp
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInPictureAdapter
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.seltafen.fitness.vms.PhotoDataWrapCell
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CheckInPictureDelegate(
  val photoWidth: Int,
  val listener: CheckInPictureAdapter.CheckInPictureCellListener,
  val isEditable: Boolean
) :
  AbsListItemAdapterDelegate<PhotoDataWrapCell, Cell, CheckInPictureDelegate.CheckInPictureHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup): CheckInPictureHolder {
    val view =
      LayoutInflater.from(parent.context)
        .inflate(R.layout.layout_checkin_detail_picture, parent, false)
    return CheckInPictureHolder(view)
  }

  override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
    return item is PhotoDataWrapCell
  }

  override fun onBindViewHolder(
    item: PhotoDataWrapCell,
    holder: CheckInPictureHolder,
    payloads: MutableList<Any>
  ) {
    holder.bind(item)
  }

  inner class CheckInPictureHolder(
    itemView: View,
    private val layoutCheckinDetailPictureBinding: LayoutCheckinDetailPictureBinding =
      LayoutCheckinDetailPictureBinding.bind(itemView)
  ) : RecyclerView.ViewHolder(itemView) {

    fun bind(cell: PhotoDataWrapCell) {
      layoutCheckinDetailPictureBinding.cvProgress.setRadius(8.toPx().toFloat())
      // Width comes from photoWidth and setAspect from the cell; requestLayout makes the recycled
      // view re-measure, and the placeholder gets the same values so both fill one box.
      layoutCheckinDetailPictureBinding.ivProgress.layoutParams.width = photoWidth
      layoutCheckinDetailPictureBinding.ivProgress.setAspect(cell.wrap.aspect)
      layoutCheckinDetailPictureBinding.ivProgress.requestLayout()
      layoutCheckinDetailPictureBinding.ivPlaceholder.layoutParams.width = photoWidth
      layoutCheckinDetailPictureBinding.ivPlaceholder.setAspect(cell.wrap.aspect)
      layoutCheckinDetailPictureBinding.ivPlaceholder.requestLayout()
      layoutCheckinDetailPictureBinding.tvDescription.visibility = View.VISIBLE
      val locName = cell.wrap.type.localeName()
      // Required slots get a trailing red asterisk: for a name "Front" the string is "Front *" of
      // length 7, so the span covers index 6 to 7, just the asterisk.
      if (cell.wrap.isOptional) {
        layoutCheckinDetailPictureBinding.tvDescription.text = locName
      } else {
        val string = "$locName *"
        val spannableString = SpannableString(string)
        spannableString.setSpan(
          ForegroundColorSpan(Color.RED),
          string.length.minus(1).coerceAtLeast(0),
          string.length.coerceAtLeast(0),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        layoutCheckinDetailPictureBinding.tvDescription.text = spannableString
      }
      // Visibility is set in both branches on every bind because a recycled holder may still show
      // the previous cell's state.
      if (cell.wrap.photoData.imageData == null) {
        layoutCheckinDetailPictureBinding.ivProgress.visibility = View.GONE
        layoutCheckinDetailPictureBinding.ivDelete.visibility = View.GONE
        layoutCheckinDetailPictureBinding.ivPlaceholder.visibility = View.VISIBLE
      } else {
        layoutCheckinDetailPictureBinding.ivProgress.visibility = View.VISIBLE
        layoutCheckinDetailPictureBinding.ivDelete.visibility = View.VISIBLE
        layoutCheckinDetailPictureBinding.ivPlaceholder.visibility = View.GONE

        // Memory and disk caching are both off, and a thumbnail request built by getRequestBuilder
        // from imageData is shown while the file at bestPath() loads.
        GlideApp.with(layoutCheckinDetailPictureBinding.ivProgress)
          .asBitmap()
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .thumbnail(
            getRequestBuilder(
              layoutCheckinDetailPictureBinding.ivProgress,
              cell.wrap.photoData.imageData
            )
          )
          .load(cell.wrap.bestPath())
          .into(layoutCheckinDetailPictureBinding.ivProgress)
      }
      if (!isEditable) {
        layoutCheckinDetailPictureBinding.ivDelete.visibility = View.GONE
      }
      setupListeners(cell, isEditable)
    }

    private fun setupListeners(cell: PhotoDataWrapCell, isEditable: Boolean) {
      // Listeners capture the current cell and are reassigned on each bind, and adapterPosition is
      // read at tap time. An empty slot reports a tap only when editable, with an empty key. A
      // filled slot always reports, with the type key and identifier joined by an underscore.
      layoutCheckinDetailPictureBinding.ivProgress.setOnClickListener {
        if (cell.wrap.photoData.imageData == null) {
          if (isEditable) listener.onItemClick("", cell, adapterPosition)
        } else {
          listener.onItemClick("${cell.wrap.type.key}_${cell.wrap.identifier}", cell, adapterPosition)
        }
      }
      if (isEditable) {
        layoutCheckinDetailPictureBinding.ivPlaceholder.setOnClickListener {
          if (cell.wrap.photoData.imageData == null) {
            listener.onItemClick("", cell, adapterPosition)
          } else {
            listener.onItemClick("${cell.wrap.type.key}_${cell.wrap.identifier}", cell, adapterPosition)
          }
        }
        // The listener is told first, while the cell still holds its imageData; the view then
        // switches to the empty state and imageData is cleared so a later rebind shows the
        // placeholder.
        layoutCheckinDetailPictureBinding.ivDelete.setOnClickListener {
          listener.onImageDeleteClicked(cell, adapterPosition)
          it.visibility = View.GONE
          layoutCheckinDetailPictureBinding.ivPlaceholder.visibility = View.VISIBLE
          layoutCheckinDetailPictureBinding.ivProgress.visibility = View.GONE
          cell.wrap.photoData.imageData = null
        }
      }
    }
  }
}
