// Stand-in for brucetoo PickView's DatePickerPopWin (not served here): a bottom popup with date spinners and confirm/cancel.
package com.bruce.pickerview.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.tsongkha.spinnerdatepicker.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class DatePickerPopWin private constructor(context: Context, builder: Builder) :
    PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    fun interface OnDatePickedListener {
        fun onDatePickCompleted(year: Int, month: Int, day: Int, dateDesc: String)
    }

    init {
        val picker = DatePicker(context)
        val chosen = GregorianCalendar().apply {
            builder.dateChose?.let { runCatching { time = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)!! } }
        }
        picker.init(chosen, GregorianCalendar(builder.minYear, 0, 1), GregorianCalendar(builder.maxYear, 11, 31), true)
        fun button(text: String, color: Int, onClick: () -> Unit) = Button(context).apply {
            this.text = text
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.btnTextSize.toFloat())
            setOnClickListener { onClick() }
        }
        val buttons = LinearLayout(context).apply {
            addView(button(builder.textCancel, builder.colorCancel) { dismiss() }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button(builder.textConfirm, builder.colorConfirm) {
                val month = picker.month + 1
                builder.listener.onDatePickCompleted(picker.year, month, picker.dayOfMonth,
                    String.format(Locale.US, "%d-%02d-%02d", picker.year, month, picker.dayOfMonth))
                dismiss()
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        (contentView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            addView(buttons)
            addView(picker)
        }
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
    }

    fun showPopWin(activity: Activity?) {
        activity?.let { showAtLocation(it.window.decorView, Gravity.BOTTOM, 0, 0) }
    }

    class Builder(private val context: Context?, internal val listener: OnDatePickedListener) {
        internal var textConfirm = "Confirm"
        internal var textCancel = "Cancel"
        internal var btnTextSize = 16
        internal var colorCancel = Color.GRAY
        internal var colorConfirm = Color.BLACK
        internal var minYear = 1900
        internal var maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        internal var dateChose: String? = null

        fun textConfirm(text: String) = apply { textConfirm = text }
        fun textCancel(text: String) = apply { textCancel = text }
        fun btnTextSize(size: Int) = apply { btnTextSize = size }
        fun viewTextSize(size: Int) = this
        fun colorCancel(color: Int) = apply { colorCancel = color }
        fun colorConfirm(color: Int) = apply { colorConfirm = color }
        fun minYear(year: Int) = apply { minYear = year }
        fun maxYear(year: Int) = apply { maxYear = year }
        fun showDayMonthYear(show: Boolean) = this
        fun dateChose(date: String) = apply { dateChose = date }
        fun build() = DatePickerPopWin(requireNotNull(context), this)
    }
}
