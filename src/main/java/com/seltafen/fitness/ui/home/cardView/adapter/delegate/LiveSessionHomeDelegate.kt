/*
 * Renders session cards for a RecyclerView built with the AdapterDelegates library, claiming only
 * SessionHomeCell items from a mixed Cell list. Each bind sizes the card from the item's width,
 * fills the time, duration, date and title text, and sets the gradient background, margins and
 * shadow. When the session is close, the holder starts a one-second Timer whose ticks are posted
 * to the view's thread to refresh the countdown text. Each holder keeps its own timer and cancels
 * it on every rebind, so a recycled view stops updating the item it showed before.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.SessionHomeDelegateBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.SessionHomeCell
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getMinuteSecond
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timerTask

class LiveSessionHomeDelegate(
    private val onCellClick: (Cell) -> Unit
) : AbsListItemAdapterDelegate<SessionHomeCell, Cell, LiveSessionHomeDelegate.SessionHomeViewHolder>() {

    /**
     * Inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): SessionHomeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.session_home_delegate, parent, false)

        return SessionHomeViewHolder(itemView, this.onCellClick)
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is SessionHomeCell
    }

    override fun onBindViewHolder(
        item: SessionHomeCell,
        holder: SessionHomeViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial updates included, redoes the full layout
        // and restarts or clears the timer.
        holder.bind(item)
    }

    inner class SessionHomeViewHolder(
        itemView: View,
        private val onClick: (Cell) -> Unit,
        private val sessionHomeDelegate: SessionHomeDelegateBinding = SessionHomeDelegateBinding.bind(itemView)
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * At most one live Timer per holder: both branches of bind cancel the previous one before
         * replacing or clearing it.
         */
        var timer: Timer? = null

        fun bind(item: SessionHomeCell) {

            // Converts 30dp to pixels, with +0.5 rounding before truncation. At density 2.0 this
            // gives 60.5, then 60 px; an item width of 1080 becomes a 1020 px card that is 510 px
            // tall.
            val visibilityWidth = 30 * sessionHomeDelegate.root.context.resources.displayMetrics.density + 0.5f
            val width = item.width - visibilityWidth.toInt()
            sessionHomeDelegate.cvSession.requestLayout()
            sessionHomeDelegate.cvSession.layoutParams.height =
                (width / 2.0f).toInt()
            sessionHomeDelegate.cvSession.layoutParams.width = width
            val cal = Calendar.getInstance()
            cal.time = item.date.toDate()
            sessionHomeDelegate.tvSessionTime.text = getSessionTime(cal)
            sessionHomeDelegate.tvSessionDuration.text = getSessionDuration(item, sessionHomeDelegate.root.resources)
            sessionHomeDelegate.tvTitle.text = if (item.isIntro) sessionHomeDelegate.root.context.getString(com.seltafen.fitness.ui.R.string.consultationCall) else sessionHomeDelegate.root.context.getString(com.seltafen.fitness.ui.R.string.videoCallTitle)
            sessionHomeDelegate.tvSessionDate.text = DateHelper.parseDate(cal.time, "EEE, dd MMM")
            sessionHomeDelegate.clSession.background = ViewUtils.getGradientDrawable(
                ConfigUtils.liveSessionColors,
                GradientDrawable.Orientation.TR_BL,
                dipToPixels(
                    sessionHomeDelegate.root.context,
                    12f
                ).toFloat()
            )
            Visibility(
                item.showsHomeCardPattern,
                sessionHomeDelegate.ivOverlayIcon,
                sessionHomeDelegate.ivOverlayGloss
            )
            sessionHomeDelegate.ivOverlayIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    sessionHomeDelegate.root.context,
                    R.drawable.ic_video_cam_white_outline
                )
            )

            // Countdown starts once the session is less than five minutes away
            val time = with(CalendarExtension) { cal.addField(Calendar.MINUTE, -5) }
            // Also true for sessions that have already begun, so the ticker then shows the started
            // message.
            if (time.before(Calendar.getInstance())) {
                timer?.cancel()
                timer = Timer()
                // Delay 0 fills the text at once, then repeats every 1000 ms. TimerTask runs on
                // the Timer's own thread, so the view update is posted back to the view's thread.
                timer?.scheduleAtFixedRate(
                    timerTask {
                        itemView.post { updateStartTime(sessionHomeDelegate, item) }
                    },
                    0,
                    1000
                )
            } else {
                timer?.cancel()
                timer = null
                // Clears countdown text a recycled view may still show from an earlier item.
                sessionHomeDelegate.tvStatIn.text = ""
            }

            sessionHomeDelegate.cvSession.setOnClickListener {
                onCellClick(item)
            }

            // The cast expects the parent to supply MarginLayoutParams. Setting them back on the
            // view afterwards makes it lay out again with the new margins.
            val layoutParams =
                itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Intro cards get dimen_20 above and below; other cards get card_vertical_margin above
            // and no bottom margin.
            if (item.isIntro) {
                val marginStart =
                    sessionHomeDelegate.root.context.resources.getDimensionPixelOffset(R.dimen.card_margin_start)
                layoutParams.setMargins(
                    marginStart,
                    sessionHomeDelegate.root.context.resources.getDimensionPixelOffset(com.seltafen.fitness.ui.R.dimen.dimen_20),
                    marginStart,
                    sessionHomeDelegate.root.context.resources.getDimensionPixelOffset(com.seltafen.fitness.ui.R.dimen.dimen_20)
                )
            } else {
                val marginStart =
                    sessionHomeDelegate.root.context.resources.getDimensionPixelOffset(R.dimen.card_margin_start)
                layoutParams.setMargins(
                    marginStart,
                    sessionHomeDelegate.root.context.resources.getDimensionPixelOffset(com.seltafen.fitness.ui.R.dimen.card_vertical_margin),
                    marginStart,
                    0
                )
            }

            itemView.layoutParams = layoutParams

            // The outline shadow colour setters exist only from API 28, so older devices keep the
            // default elevation and shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sessionHomeDelegate.cvSession.cardElevation = sessionHomeDelegate.root.resources.getDimension(R.dimen.margin_6)
                sessionHomeDelegate.cvSession.outlineAmbientShadowColor =
                    ContextCompat.getColor(sessionHomeDelegate.root.context, R.color.black_shadow)
                sessionHomeDelegate.cvSession.outlineSpotShadowColor =
                    ContextCompat.getColor(sessionHomeDelegate.root.context, R.color.black_shadow)
            }
        }

        /**
         * leftMillis holds seconds because of the division by 1000. A start 90,500 ms away gives
         * 90 for getMinuteSecond. Division truncates toward zero, so up to 999 ms after the start
         * the value is 0 and the "starts in" text is still shown. The started message appears from
         * one full second after the start.
         */
        fun updateStartTime(binding: SessionHomeDelegateBinding, item: SessionHomeCell) {
            val currentCal = Calendar.getInstance()
            val startCal = Calendar.getInstance()
            startCal.time = item.date.toDate()
            val leftMillis = (startCal.timeInMillis - currentCal.timeInMillis) / 1000

            if (leftMillis < 0) {
                binding.tvStatIn.text = binding.root.resources.getString(com.seltafen.fitness.ui.R.string.callStarted)
            } else {
                binding.tvStatIn.text = binding.root.resources.getString(com.seltafen.fitness.ui.R.string.startsInMessage, getMinuteSecond(leftMillis.toInt()))
            }
        }

        private fun getSessionDuration(
            item: SessionHomeCell,
            resources: Resources
        ): CharSequence {
            // For a duration of 45 the text is "45" plus a space and the mins label. The span runs
            // from index 2 to the end, shrinking the space and label to 60% size while the number
            // stays full size.
            val duration =
                SpannableString(item.duration.toString() + " " + resources.getString(R.string.mins))
            duration.setSpan(
                RelativeSizeSpan(0.6f),
                item.duration.toString().length,
                duration.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return TextUtils.concat(duration)
        }

        private fun getSessionTime(calendar: Calendar): CharSequence {
            val string =
                SpannableString(
                    DateHelper.parseDate(
                        calendar.time,
                        "hh:mm aaa"
                    )?.lowercase(Locale.ROOT)
                )
            // Index 5 is just past "hh:mm", so for "09:30 am" the span shrinks " am" to 60%. This
            // relies on the formatted text being longer than five characters.
            string.setSpan(RelativeSizeSpan(0.6f), 5, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return TextUtils.concat(string);
        }
    }
}
