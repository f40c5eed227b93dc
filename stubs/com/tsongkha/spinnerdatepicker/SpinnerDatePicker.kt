// Stand-in for SpinnerDatePicker (not served here): day/month/year spinners kept within a min and max date, in a dialog.
package com.tsongkha.spinnerdatepicker

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.GregorianCalendar

class DatePicker(context: Context) : LinearLayout(context) {
    private val dayPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val yearPicker = NumberPicker(context)
    private var minDate: Calendar = GregorianCalendar(1900, 0, 1)
    private var maxDate: Calendar = GregorianCalendar(2100, 11, 31)

    val year: Int get() = yearPicker.value
    val month: Int get() = monthPicker.value
    val dayOfMonth: Int get() = dayPicker.value

    init {
        gravity = android.view.Gravity.CENTER
        val months = DateFormatSymbols().shortMonths
        monthPicker.setFormatter { months[it] }
        for (picker in listOf(dayPicker, monthPicker, yearPicker)) {
            picker.wrapSelectorWheel = false
            picker.setOnValueChangedListener { _, _, _ -> showDate(year, month, dayOfMonth) }
            addView(picker)
        }
    }

    internal fun init(date: Calendar, min: Calendar, max: Calendar, showDay: Boolean) {
        minDate = min
        maxDate = max
        dayPicker.visibility = if (showDay) View.VISIBLE else View.GONE
        showDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
    }

    private fun showDate(y: Int, m: Int, d: Int) {
        val date = GregorianCalendar(y, m, 1)
        date.set(Calendar.DAY_OF_MONTH, minOf(d, date.getActualMaximum(Calendar.DAY_OF_MONTH)))
        if (date.before(minDate)) date.timeInMillis = minDate.timeInMillis
        if (date.after(maxDate)) date.timeInMillis = maxDate.timeInMillis
        val year = date.get(Calendar.YEAR)
        val month = date.get(Calendar.MONTH)
        val atMinMonth = year == minDate.get(Calendar.YEAR) && month == minDate.get(Calendar.MONTH)
        val atMaxMonth = year == maxDate.get(Calendar.YEAR) && month == maxDate.get(Calendar.MONTH)
        setRange(yearPicker, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR), year)
        setRange(monthPicker, if (year == minDate.get(Calendar.YEAR)) minDate.get(Calendar.MONTH) else 0,
            if (year == maxDate.get(Calendar.YEAR)) maxDate.get(Calendar.MONTH) else 11, month)
        setRange(dayPicker, if (atMinMonth) minDate.get(Calendar.DAY_OF_MONTH) else 1,
            if (atMaxMonth) maxDate.get(Calendar.DAY_OF_MONTH) else date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH))
    }

    private fun setRange(picker: NumberPicker, min: Int, max: Int, value: Int) {
        picker.minValue = 0
        picker.maxValue = max
        picker.minValue = min
        picker.value = value
    }
}

class DatePickerDialog internal constructor(context: Context, picker: DatePicker, callback: OnDateSetListener?, title: String?) : AlertDialog(context) {
    interface OnDateSetListener {
        fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    init {
        setView(picker)
        if (title != null) setTitle(title)
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            callback?.onDateSet(picker, picker.year, picker.month, picker.dayOfMonth)
        }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}

class SpinnerDatePickerDialogBuilder {
    private var context: Context? = null
    private var callback: DatePickerDialog.OnDateSetListener? = null
    private var theme = 0
    private var showTitle = true
    private var customTitle: String? = null
    private var showDay = true
    private var defaultDate: Calendar = GregorianCalendar()
    private var minDate: Calendar = GregorianCalendar(1900, 0, 1)
    private var maxDate: Calendar = GregorianCalendar(2100, 11, 31)

    fun context(context: Context?) = apply { this.context = context }
    fun callback(callback: DatePickerDialog.OnDateSetListener) = apply { this.callback = callback }
    fun spinnerTheme(theme: Int) = apply { this.theme = theme }
    fun showTitle(showTitle: Boolean) = apply { this.showTitle = showTitle }
    fun customTitle(title: String) = apply { customTitle = title }
    fun showDaySpinner(showDay: Boolean) = apply { this.showDay = showDay }
    fun defaultDate(year: Int, monthIndexed0: Int, day: Int) = apply { defaultDate = GregorianCalendar(year, monthIndexed0, day) }
    fun minDate(year: Int, monthIndexed0: Int, day: Int) = apply { minDate = GregorianCalendar(year, monthIndexed0, day) }
    fun maxDate(year: Int, monthIndexed0: Int, day: Int) = apply { maxDate = GregorianCalendar(year, monthIndexed0, day) }

    fun build(): DatePickerDialog {
        val context = requireNotNull(context)
        val picker = DatePicker(if (theme != 0) ContextThemeWrapper(context, theme) else context)
        picker.init(defaultDate, minDate, maxDate, showDay)
        // When showTitle is on but no customTitle is set, this stub shows no title at all. The
        // library instead titles the dialog with the selected date.
        return DatePickerDialog(context, picker, callback, if (showTitle) customTitle else null)
    }
}
