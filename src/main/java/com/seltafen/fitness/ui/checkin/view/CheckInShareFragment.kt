/*
 * Shows a before/after photo comparison for one photo index, lets the user pick a measurement
 * overlay, and shares the comparison layout as an image. onViewCreated sets up the header and
 * click listeners, then setViews reads the arguments into the view model and loads both photos,
 * and then setAdapter fills the overlay list and preselects its third entry. Each overlay pick
 * goes through onOverlayClick, which moves the selection mark in the adapter and rewrites the
 * labels under each photo. Sharing renders the comparison layout to a bitmap, caches it and sends
 * it with an ACTION_SEND intent.
 */
package com.seltafen.fitness.ui.checkin.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentCheckinShareBinding
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.modules.checkin.view.AbstractCheckInShareFragment
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.NumberFormatter
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.adapter.CheckInShareAdapter
import com.seltafen.fitness.ui.home.HomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import java.util.HashMap

import timber.log.Timber

class CheckInShareFragment : AbstractCheckInShareFragment<FragmentCheckinShareBinding>(),
  View.OnClickListener,
  CheckInShareAdapter.ShareOverlayListener {

  /**
   * Position inside each side's imageList. It is read from the arguments in setViews and is only
   * used there after being set.
   */
  private var index = 0
  /**
   * Assigned in setAdapter. changeSelectedValue indexes into it, so an overlay click can only be
   * handled after setAdapter has run.
   */
  private lateinit var overlayList: MutableList<Cell>
  /**
   * The fragment is passed in as the ShareOverlayListener, so taps on overlay rows come back
   * through onOverlayClick.
   */
  private var adapter = CheckInShareAdapter(this)
  /**
   * -1 means no overlay has been selected yet. changeSelectedValue uses it to find the row that
   * must be deselected.
   */
  private var selectedIndex = -1
  /**
   * Holds the key of the most recently picked overlay. It is public and not read anywhere in this
   * class.
   */
  var fireStoreKey: String? = null


  companion object {
    /**
     * Stores the map under "photoMap" and the index under "index", the same keys setViews reads
     * back. The labels and photos look up the map's "before" and "after" entries.
     */
    fun newInstance(index: Int, hashMap: HashMap<String, ComparePhotosModel>): CheckInShareFragment {
      val args = Bundle()
      val fragment = CheckInShareFragment()
      args.putSerializable("photoMap", hashMap)
      args.putInt("index", index)
      fragment.arguments = args
      return fragment
    }
  }

  override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckinShareBinding {
    return FragmentCheckinShareBinding.inflate(inflater, container, false)
  }

  /**
   * setViews must run before setAdapter: it hands the photo map to the view model before
   * setAdapter asks for the overlay list, and the preselection in setAdapter reads
   * viewModel.photoMap to fill the labels.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initHeaderView()
    setListeners()
    setViews()
    setAdapter()
  }

  /**
   * Hides the bottom navigation only when the host is HomeActivity; any other host is left
   * unchanged.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (activity as? HomeActivity)?.hideBottomNavigation()
  }

  private fun setAdapter() {
    _binding?.apply {
      rvOptions.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
      rvOptions.adapter = adapter
      overlayList = viewModel.getOverlayList().toMutableList()
      adapter.setData(overlayList)
      // Preselection happens only when there are at least three rows; otherwise nothing is
      // selected and the labels keep their layout text. The row at position 2 must be a
      // ShareOverlayCell for the cast to hold.
      if (overlayList.size > 2) {
        val selectPosition = 2
        val cell = (overlayList[selectPosition] as ShareOverlayCell).shareOverlayModel
        onOverlayClick(selectPosition, cell)
      }
    }
  }

  private fun setViews() {
    this.arguments?.apply {
      index = getInt("index")
      viewModel.setPhotoMapAndGenerateCellList(getSerializable("photoMap") as HashMap<String, ComparePhotosModel>)
    }
    _binding?.apply {

      // A horizontal bias of 0 pins the before-side date and day labels to the left, and a bias of
      // 1 below pins the after-side ones to the right, so each side's text sits at its outer edge.
      layoutComparePhotos.layoutBottomBefore.tvDate.apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.0f
        layoutParams = params
      }

      layoutComparePhotos.layoutBottomBefore.tvDay.apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.0f
        layoutParams = params
      }

      layoutComparePhotos.layoutBottomAfter.tvDate.apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 1.0f
        layoutParams = params
      }

      layoutComparePhotos.layoutBottomAfter.tvDay.apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 1.0f
        layoutParams = params
      }

      val beforeModel = viewModel.photoMap["before"]
      // The full image is loaded from the check-in storage reference named imageType key + "_" +
      // identifier. The inline base64 imageData is decoded as a thumbnail that shows while the
      // full image loads. Nothing is loaded when photoData is null.
      if (beforeModel?.imageList?.get(index)?.photoData != null) {
        val beforeKey = beforeModel.imageList?.get(index)?.imageType?.key + "_" + beforeModel.imageList?.get(index)?.identifier
        Glide.with(layoutComparePhotos.ivBefore).asBitmap()
          .load(ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, beforeKey, false))
          .thumbnail(getRequestBuilder(layoutComparePhotos.ivBefore, beforeModel.imageList?.get(index)?.photoData?.imageData))
          .into(layoutComparePhotos.ivBefore)
      }
      val afterModel = viewModel.photoMap["after"]
      if (afterModel?.imageList?.get(index)?.photoData != null) {
        val afterKey = afterModel.imageList?.get(index)?.imageType?.key + "_" + afterModel.imageList?.get(index)?.identifier
        Glide.with(layoutComparePhotos.ivAfter).asBitmap()
          .load(ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.CHECK_IN, afterKey, false))
          .thumbnail(getRequestBuilder(layoutComparePhotos.ivAfter, afterModel.imageList?.get(index)?.photoData?.imageData))
          .into(layoutComparePhotos.ivAfter)
      }

      // Both dates are parsed with the "dd MMM yyyy" pattern, after minus before, and the
      // resulting day count is turned into display text by ProgressUtils.
      val dayDiff = DateHelper.getDaysDifference(afterModel?.date, beforeModel?.date, "dd MMM yyyy")
      val format = ProgressUtils.getProgressionDayDurationValue(dayDiff)
      Visibility(true, layoutComparePhotos.tvDayDiff)
      layoutComparePhotos.tvDayDiff.apply {
        val str = SpannableString(format)
        // the number between the first and last space is shown in bold and larger
        val startIndex = if (str.indexOf(" ") != -1) str.indexOf(" ") else 0
        // When there is no space, the span runs from 0 to the end and covers the whole text. For
        // "after 12 days" the first space is at 5 and the last at 8, so indices 5 to 7 (" 12") get
        // the spans.
        val stopIndex = if (str.lastIndexOf(" ") != -1) str.lastIndexOf(" ") else str.length


        // Both the bold span and the 1.153 size span are applied only when the font loads; if
        // getFont returns null the text is shown plain.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserratbold)
        typeface?.apply {
          str.setSpan(CustomTypefaceSpan("", typeface), startIndex, stopIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
          str.setSpan(RelativeSizeSpan(1.153f), startIndex, stopIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        text = str

      }
    }
  }

  private fun setListeners() {
    _binding?.apply {
      layoutHeader.ivBack.setOnClickListener(this@CheckInShareFragment)
      btnShare.setOnClickListener(this@CheckInShareFragment)
    }
  }

  private fun initHeaderView() {
    _binding?.apply {
      layoutHeader.ivBack.visibility = View.VISIBLE
      layoutHeader.tvTitle.visibility = View.VISIBLE
      layoutHeader.tvTitle.text = getString(com.seltafen.fitness.ui.R.string.shareProgressTitle)
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.iv_back -> {
        activity?.onBackPressed()
      }
      R.id.btn_share -> {
        createBitmapAndShare()
      }
    }
  }

  private fun createBitmapAndShare() {

    try {
      _binding?.apply {
        // drawToBitmap throws if the layout has not been laid out yet. That exception, like any
        // other here, is caught below and only logged.
        val bitmap: Bitmap = layoutComparePhotos.root.drawToBitmap()
        // When saveImageToCache returns null, nothing is shared and no error is shown.
        val uri = ViewUtils.saveImageToCache(bitmap)
        uri?.apply {
          shareImage(this)
        }
      }
    } catch (e: Exception) {
      // Only the message is wrapped, so the logged stack trace points here and not to where the
      // error was thrown.
      Timber.e(Exception(e.message))
    }
  }


  /**
   * Function to execute on clicking a share button
   * @param imageUri uri of the cached comparison image
   *
   */
  private fun shareImage(imageUri: Uri) {
    // The read-URI flag lets the receiving app open the cached file. startActivity is called
    // without a chooser; if no app accepts the intent, the exception reaches the try in
    // createBitmapAndShare.
    val share = Intent(Intent.ACTION_SEND)
    share.apply {
      putExtra(Intent.EXTRA_STREAM, imageUri)
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      type = "image/jpg"
      startActivity(this)
    }
  }

  override fun onOverlayClick(
    position: Int,
    shareOverlayModel: ShareOverlayModel
  ) {
    // The selection state is updated first, then the labels are redrawn for the new key, and the
    // key is stored last.
    changeSelectedValue(position)
    changeViews(shareOverlayModel.firestoreKey)
    fireStoreKey = shareOverlayModel.firestoreKey
  }


  /**
   * A function to set views on selecting an overlay option
   * @param firestoreKey a key of whose data to display, "NONE" for no measurement
   */
  private fun changeViews(firestoreKey: String?) {
    // Only the exact key "NONE" shows the plain dates; any other key, including null, is treated
    // as a measurement key.
    when (firestoreKey) {
      "NONE" -> {
        onNoneSelected()
      }
      else -> {
        onMeasurementSelected(firestoreKey)
      }
    }
  }

  /**
   * A function to show measurement-overlay info on selecting an option
   * @param firestoreKey a key of whose data to display
   */
  private fun onMeasurementSelected(firestoreKey: String?) {
    // In this mode tvDay shows the raw date string and tvDate shows the measurement value with its
    // unit.
    _binding?.apply {
      layoutComparePhotos.layoutBottomBefore.tvDay.apply {
        text = viewModel.photoMap["before"]?.date ?: getString(R.string.empty_text)
      }
      layoutComparePhotos.layoutBottomAfter.tvDay.apply {
        text = viewModel.photoMap["after"]?.date ?: getString(R.string.empty_text)
      }
      val beforeValue = getFormattedText(viewModel.photoMap["before"]?.measurementMap?.get(firestoreKey)?.value)
      val beforeUnit = getString(com.seltafen.fitness.ui.R.string.string_with_space, viewModel.photoMap["before"]?.measurementMap?.get(firestoreKey)?.unitType?.unit)

      val afterValue = getFormattedText(viewModel.photoMap["after"]?.measurementMap?.get(firestoreKey)?.value)
      val afterUnit = getString(com.seltafen.fitness.ui.R.string.string_with_space, viewModel.photoMap["after"]?.measurementMap?.get(firestoreKey)?.unitType?.unit)

      // getFormattedText turns a missing value into "0", and "0" blanks both the value and the
      // unit, so a side without that measurement gets an empty label. A value whose formatted text
      // is exactly "0" is blanked the same way.
      val beforeSpan = SpannableString(TextUtils.concat(if (beforeValue == "0") "" else beforeValue, if (beforeValue == "0") "" else beforeUnit))
      // The doubled size runs from 0 up to the first space. If the unit text were " kg" and the
      // value "72.5", the text "72.5 kg" has its first space at 4, so "72.5" is enlarged. With no
      // space the end is 0 and nothing is enlarged.
      val startIndex = if (beforeSpan.indexOf(" ") != -1) beforeSpan.indexOf(" ") else 0
      if (beforeValue != "0") beforeSpan.setSpan(android.text.style.RelativeSizeSpan(2f), 0, startIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

      val afterSpan = SpannableString(TextUtils.concat(if (afterValue == "0") "" else afterValue, if (afterValue == "0") "" else afterUnit))
      val startIndexAfter = if (afterSpan.indexOf(" ") != -1) afterSpan.indexOf(" ") else 0
      if (afterValue != "0") afterSpan.setSpan(android.text.style.RelativeSizeSpan(2f), 0, startIndexAfter, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

      layoutComparePhotos.layoutBottomBefore.tvDate.text = beforeSpan
      layoutComparePhotos.layoutBottomAfter.tvDate.text = afterSpan

    }
  }


  /**
   * "0" is the marker that onMeasurementSelected checks for to blank a label.
   */
  private fun getFormattedText(value: Double?): String? {
    return if (value == null) "0" else NumberFormatter.formatNumber(value)
  }

  /**
   * A function to show default overlay on selecting an option
   */
  private fun onNoneSelected() {
    // Each date in "dd MMM yyyy" form is split: the dd part goes to tvDate in bold at double size,
    // and the MMM yyyy part goes to tvDay. A date that fails to format falls back to empty_text.
    // Unlike the day-difference label, the size span here is applied even when the font is
    // missing.
    _binding?.apply {
      val beforeDate = DateHelper.formatDate("dd MMM yyyy", "dd", viewModel.photoMap["before"]?.date) ?: getString(R.string.empty_text)
      val spannableDate = SpannableString(beforeDate)
      val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserratbold)
      typeface?.apply {
        spannableDate.setSpan(CustomTypefaceSpan("", typeface), 0, spannableDate.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
      }
      spannableDate.setSpan(android.text.style.RelativeSizeSpan(2f), 0, spannableDate.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
      layoutComparePhotos.layoutBottomBefore.tvDate.text = spannableDate
      layoutComparePhotos.layoutBottomBefore.tvDay.text = DateHelper.formatDate("dd MMM yyyy", "MMM yyyy", viewModel.photoMap["before"]?.date) ?: getString(R.string.empty_text)
      val afterDate = DateHelper.formatDate("dd MMM yyyy", "dd", viewModel.photoMap["after"]?.date) ?: getString(R.string.empty_text)
      val spannableDateAfter = SpannableString(afterDate)
      typeface?.apply {
        spannableDateAfter.setSpan(CustomTypefaceSpan("", typeface), 0, spannableDateAfter.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
      }
      spannableDateAfter.setSpan(android.text.style.RelativeSizeSpan(2f), 0, spannableDateAfter.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
      layoutComparePhotos.layoutBottomAfter.tvDate.text = spannableDateAfter
      layoutComparePhotos.layoutBottomAfter.tvDay.text = DateHelper.formatDate("dd MMM yyyy", "MMM yyyy", viewModel.photoMap["after"]?.date) ?: getString(R.string.empty_text)
    }
  }

  /**
   * Function to select a data that is to be shown or not.
   * @param position current position of the selected item
   */
  private fun changeSelectedValue(position: Int) {
    // This branch handles a move to a new row: the old row is cleared, the new one marked, and
    // both are redrawn. For example, with 2 selected and a click on 4, row 2 is cleared, row 4 is
    // marked, and selectedIndex becomes 4. A click on the row that is already selected changes
    // nothing.
    if (position != selectedIndex && selectedIndex != -1) {
      val cell = (overlayList[selectedIndex] as ShareOverlayCell).shareOverlayModel
      cell.apply {
        isSelected = false
      }
      adapter.notifyItemChanged(selectedIndex)
      val cellSelected = (overlayList[position] as ShareOverlayCell).shareOverlayModel
      cellSelected.apply {
        isSelected = true
      }
      adapter.notifyItemChanged(position)
      selectedIndex = position
    } else if (selectedIndex == -1) {
      val cell = (overlayList[position] as ShareOverlayCell).shareOverlayModel
      cell.apply {
        isSelected = true
      }
      adapter.notifyItemChanged(position)
      selectedIndex = position
    }

  }


  /**
   * Returns null when there is no base64 data; Glide's thumbnail accepts null, so the main load
   * then runs without a thumbnail.
   */
  private fun getRequestBuilder(imageView: ImageView, base64String: String?): RequestBuilder<Bitmap>? = base64String?.let {
    Glide.with(imageView)
      .asBitmap()
      .load(ImageCompressionUtil.decode(it))
  }
}
