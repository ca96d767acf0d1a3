/*
 * Renders CalendarDateCell items as fixed-width day cells showing the day number, a status dot
 * tinted by dotColor and a background when the day is selected. A bind with no payload redraws the
 * whole cell. A bind whose payloads include DateSelectionData restyles only the selection through
 * changeSelectedState. A tap on a clickable day sends the holder's current adapter position and
 * the day's date string to the listener. Today is found by comparing item.date with the current
 * date, both as "yyyyMMdd" strings.
 */
package com.seltafen.fitness.modules.home.calendar.delegates

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.modules.home.calendar.CalendarDateCell
import com.seltafen.fitness.modules.home.calendar.CalendarDateModel
import com.seltafen.fitness.modules.home.calendar.CalendarDayColors
import com.seltafen.fitness.modules.home.calendar.DateSelectionListener
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.LayoutCalendarDateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CalendarDateDelegate(
    val cellWidth: Int,
    val dateSelectionListener: DateSelectionListener?,
) :
    AbsListItemAdapterDelegate<CalendarDateCell, Cell, CalendarDateDelegate.CalendarDateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): CalendarDateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_calendar_date, parent, false)
        return CalendarDateViewHolder(view)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is CalendarDateCell
    }

    override fun onBindViewHolder(
        item: CalendarDateCell,
        holder: CalendarDateViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads of any other type are skipped, so a payload-only update without
        // DateSelectionData leaves the cell unchanged.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if (payload is DateSelectionData) {
                    holder.changeSelectedState(item.calendarDate, payload.isSelected)
                }
            }
        } else {
            holder.bind(item.calendarDate)
        }
    }


    inner class CalendarDateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read once when the holder is created and compared as a string, so item.date must use the
         * same yyyyMMdd format for the today highlight to match.
         */
        private val currentDate: String = DateHelper.getCurrentDate("yyyyMMdd")

        fun bind(item: CalendarDateModel) {
            val binding = LayoutCalendarDateBinding.bind(itemView)
            val layoutParams: RecyclerView.LayoutParams =
                binding.clDate.layoutParams as RecyclerView.LayoutParams
            // Every cell takes the width passed into the delegate, whatever the layout declares.
            layoutParams.width = cellWidth
            binding.clDate.layoutParams = layoutParams

            // Keeps only the day-of-month digits; if formatting returns null, the text is left
            // empty.
            binding.tvDate.text = DateHelper.formatDate("yyyyMMdd", "dd", item.date) ?: ""

            // A day that can't be clicked is drawn as REST_DAY, which tints the dot transparent
            // and hides its real status.
            setDotColor(binding, if (item.isClickable) item.dotColor else CalendarDayColors.REST_DAY.ordinal)


            if (item.isSelected) {
                binding.ivDot.visibility = View.GONE
                with(binding.tvDate) {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                }
                binding.bgSelected.visibility = View.VISIBLE

                // A selected today gets the bg_calendar_day drawable, and any other selected day
                // gets the black variant.
                binding.bgSelected.setBackgroundResource(if (currentDate == item.date) R.drawable.bg_calendar_day else R.drawable.bg_calendar_day_black)

            } else {
                binding.ivDot.visibility = View.VISIBLE
                binding.tvDate.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (currentDate == item.date) R.color.fd_highlight else R.color.color_calendar_black
                    )
                )
                binding.bgSelected.visibility = View.GONE
            }

            // This runs after the selection branch, so the faded text colour also wins on a
            // selected day that can't be clicked.
            if (!item.isClickable) {
                binding.tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.faded_text))
            }

            // The item is captured at bind time, but adapterPosition is read at the moment of the
            // tap.
            binding.clDate.setOnClickListener {
                if(item.isClickable)
                dateSelectionListener?.onDateSelected(adapterPosition, item.date)
            }
        }

        /**
         * Maps a CalendarDayColors ordinal to a tint: NOT_STARTED, NO_WORKOUT and any unknown
         * value are all grey, and REST_DAY is transparent. Every branch makes the dot visible.
         */
        private fun setDotColor(binding: LayoutCalendarDateBinding, dotColor: Int) {
            when {
                dotColor === CalendarDayColors.NOT_COMPLETED.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_missed
                        ), PorterDuff.Mode.SRC
                    )
                }
                dotColor === CalendarDayColors.COMPLETED.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_completed
                        ), PorterDuff.Mode.SRC
                    )
                }
                dotColor === CalendarDayColors.NOT_STARTED.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_gray
                        ), PorterDuff.Mode.SRC
                    )
                }
                dotColor === CalendarDayColors.PARTIAL.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_partial
                        ), PorterDuff.Mode.SRC
                    )
                }
                dotColor === CalendarDayColors.NO_WORKOUT.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_gray
                        ), PorterDuff.Mode.SRC
                    )
                }
                dotColor === CalendarDayColors.REST_DAY.ordinal -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.transparent
                        ), PorterDuff.Mode.SRC
                    )
                }
                else -> {
                    binding.ivDot.visibility = View.VISIBLE
                    binding.ivDot.setColorFilter(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.calendar_gray
                        ), PorterDuff.Mode.SRC
                    )
                }
            }
        }

        /**
         * This path leaves the bgSelected drawable as the last full bind set it. It uses
         * item.dotColor without the isClickable check that bind applies. Because setDotColor
         * always shows the dot, a day selected here keeps its dot, whereas bind hides it.
         */
        fun changeSelectedState(item: CalendarDateModel, state: Boolean) {
            val binding = LayoutCalendarDateBinding.bind(view)
            if (state) {
                setDotColor(binding, item.dotColor)
                with(binding.tvDate) {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                }
                binding.bgSelected.visibility = View.VISIBLE
            } else {
                setDotColor(binding, item.dotColor)
                with(binding.tvDate) {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.color_calendar_black))
                }
                binding.bgSelected.visibility = View.GONE
            }

            // This runs after either branch, so today's text is always dodger_blue here,
            // overriding white or black.
            if(item.date == currentDate) {
                with(binding.tvDate) {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
                }
            }
        }
    }

}
