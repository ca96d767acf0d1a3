package com.seltafen.fitness.support.extension

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** Calendar helpers, and the day ("yyyyMMdd") selected in the home calendar. */
object CalendarExtension {

    /** The day selected in the home calendar strip, "yyyyMMdd". */
    var selectedDate: String? = null

    /** Adds [amount] to [field] (e.g. DAY_OF_YEAR) of this calendar and returns it. */
    fun Calendar.addField(field: Int, amount: Int): Calendar = apply { add(field, amount) }

    @JvmName("addFieldTo")
    fun addField(calendar: Calendar, field: Int, amount: Int): Calendar = calendar.addField(field, amount)

    /** Sets [field] of this calendar to [value] and returns it. */
    fun Calendar.setField(field: Int, value: Int): Calendar = apply { set(field, value) }

    /** Sets [fields] of this calendar to their values in [source] and returns it. */
    fun Calendar.copyFields(source: Date?, vararg fields: Int): Calendar = apply {
        source ?: return@apply
        val from = Calendar.getInstance().apply { time = source }
        fields.forEach { set(it, from.get(it)) }
    }

    /**
     * This calendar's day as the material date picker counts days: the start of that day in
     * UTC, in milliseconds.
     */
    fun Calendar.materialCalenderMillis(): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(this@materialCalenderMillis.get(Calendar.YEAR), this@materialCalenderMillis.get(Calendar.MONTH),
                this@materialCalenderMillis.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
}
