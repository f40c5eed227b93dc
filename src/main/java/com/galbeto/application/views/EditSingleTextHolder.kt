/*
 * Binds one registration form cell to a text field and keeps the cell object's value in step with
 * it. For text cells, a watcher copies typed text into the cell object and notifies its listener.
 * For other picker types, the field cannot take focus, and a tap opens a single-choice dialog, a
 * spinner date dialog or the adapter listener's city picker. Dialog results are written to the
 * cell object and announced to its listener, then shown again through updateValue, which also
 * shows any stored error.
 */
package com.galbeto.application.views

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.draverel.models.Option
import com.draverel.models.PickerType
import com.draverel.models.RegistrationCellObject
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.RegistrationAdapter
import com.google.android.material.textfield.TextInputLayout
import com.pawegio.kandroid.KTextWatcher
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.tsongkha.spinnerdatepicker.DatePicker as DatePickerSpinner
import com.tsongkha.spinnerdatepicker.DatePickerDialog as DatePickerDialogSpinner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditSingleTextHolder(val view: View): RegistrationAdapter.ViewHolder(view), DatePickerDialog.OnDateSetListener, DatePickerDialogSpinner.OnDateSetListener
{
    private val editText: EditText
    private val editBlock: TextInputLayout
    private val defHeight: Int
    private var listener: RegistrationAdapter.OnItemClickListener? = null
    private var context: Context? = null
    // Reads cellObject when each edit happens, so after a rebind it writes to the newly bound
    // cell; it clears the field error first.
    private val textWatcher = KTextWatcher().apply {
        afterTextChanged {
            editText.error = null
            processTextValue(it.toString(), this@EditSingleTextHolder.cellObject)
        }
    }

    companion object
    {
        // Shared by every holder; hideKeyboard takes the window token from it, so a null here
        // passes a null token.
        var lastFocusedView: View? = null
        // One formatter serves every holder, built with the default locale from when the companion
        // is first used.
        private val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Only cells with these keys take typed text; for any other key, edits change the field
        // but not the cell object.
        private val listOfKeys = listOf("name", "city", "email", "description")

        private fun processTextValue(value: String, obj: RegistrationCellObject)
        {
            if (listOfKeys.contains(obj.key))
            {
                obj.value = value
                obj.listener?.valueIsUpdated(obj)
            }
        }
    }

    init
    {
        editBlock = view.findViewById(R.id.fieldBlock)
        editText = view.findViewById<FixedTextInputEditText>(R.id.field)
        defHeight = view.height
    }

    override fun bind(cellObject: RegistrationCellObject, listener: RegistrationAdapter.OnItemClickListener, context: Context?)
    {
        this.cellObject = cellObject

        editBlock.hint = Localizer.localize(cellObject.title)
        this.context = context
        this.listener = listener

        // Removed before updateValue sets the text, so binding does not echo the stored value back
        // to the listener, and a recycled holder does not add this watcher twice.
        editText.removeTextChangedListener(textWatcher)
        editText.addTextChangedListener(KTextWatcher().apply { afterTextChanged { } })
        // Hidden cells get zero height as well as GONE.
        if (!cellObject.visible)
        {
            view.layoutParams = view.layoutParams.apply { height = 0 }
        }
        view.visibility = if (cellObject.visible) View.VISIBLE else View.GONE
        updateValue()

        editBlock.isEnabled = cellObject.isEnabled

        // Only text cells take focus from the keyboard; the other types act as buttons that open a
        // picker.
        editText.isFocusable = cellObject.pickerType == PickerType.Text

        if (cellObject.pickerType != PickerType.Text)
        {
            editText.setOnClickListener {
                editText.error = null
                // Clearing the stored error as well keeps a later updateValue from showing it
                // again after the pick.
                cellObject.error = null

                // With a null context, a tap opens no picker.
                if (context != null)
                {
                    when (cellObject.pickerType) {
                        PickerType.SingleSelection -> {
                            hideKeyboard()
                            showSingleSelectionDialog(context)
                            editText.clearFocus()
                        }

                        PickerType.Date -> {
                            hideKeyboard()
                            showCalendarDialog(context)
                            editText.clearFocus()
                        }

                        PickerType.ViewControl -> {
                            hideKeyboard()
                            editText.clearFocus();
                            listener.showCityPicker()
                        }
                        else -> {}
                    }
                }
            }
        }
        else
        {
            // Attached only here, after updateValue has set the text, so only edits made from now
            // on reach processTextValue.
            editText.addTextChangedListener(textWatcher)
            editText.isFocusableInTouchMode = true
            editText.setOnClickListener { v ->
                v.requestFocus()
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // In touch mode, gaining focus runs the click listener, so focusing the field opens the
        // same picker or keyboard as a tap.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (v.isInTouchMode && hasFocus) {
                v.performClick()
            }
        }
    }

    private fun updateValue()
    {
        // A String shows as is, an Option shows its name, a Date shows as dd/MM/yyyy, and null or
        // any other type shows an empty field.
        editText.setText(when (val value = cellObject.value) {
            is String -> value
            is Option -> value.name ?: ""
            is Date -> makeDateString(value)
            else -> null
        } ?: "")

        val err = cellObject.error
        if (err != null)
        {
            editText.error = Localizer.localize(err)
            // Dropping the focus listener first stops requestFocus from calling performClick and
            // opening a picker; during bind the listener is set again afterwards.
            editText.onFocusChangeListener = null
            editText.requestFocus()
        }
        else
        {
            editText.error = null
        }
    }

    private fun makeDateString(date: Date): String
    {
        return formatter.format(date)
    }

    private fun hideKeyboard()
    {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(lastFocusedView?.windowToken, 0)
    }

    private fun showSingleSelectionDialog(context: Context)
    {
        val dialogBuilder = AlertDialog.Builder(context, R.style.ChoiceDialog)

        dialogBuilder.setTitle(Localizer.localize(cellObject.title))

        val list = cellObject.values?.map { it.name ?: "" }?.toTypedArray() ?: arrayOf<String>()
        // If the current value is not among values, indexOf gives -1 and no item starts checked.
        val index = cellObject.values?.indexOf(cellObject.value) ?: -1
        // A pick stores the chosen Option, notifies the listener, clears the error, refreshes the
        // field and closes the dialog.
        dialogBuilder.setSingleChoiceItems(list, index) { dialogInterface, which
            ->
            val option = cellObject.values!![which]
            cellObject.value = option
            cellObject.listener?.valueIsUpdated(cellObject)

            cellObject.error = null
            updateValue()
            dialogInterface.dismiss()
        }

        dialogBuilder.setNegativeButton(Localizer.localize(Localizer.LocalizationKey.Cancel), null)
        val alert: AlertDialog = dialogBuilder.create()
        alert.window?.setBackgroundDrawableResource(R.drawable.round_background)

        // The buttons exist only once the dialog is shown, so their colour is set here.
        alert.setOnShowListener {
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
        alert.show()
    }

    private fun showCalendarDialog(context: Context)
    {
        // The locale string is split on underscore, and GB is used when there is no country part,
        // so en becomes en_GB. This changes the default locale for the whole process, not only for
        // the dialog.
        val locale = Localizer.locale().split("_")
        val secondPart = locale.getOrNull(1) ?: "GB"

        Locale.setDefault(Locale(locale[0], secondPart))

        val now = Date(System.currentTimeMillis())
        // java.util.Date counts months from 0 and years from 1900, hence the added 1900.
        val month = now.month
        val year  = 1900 + now.year
        val day   = now.date
        val minAge = HelperObjectsRepository.shared.appOptions?.minAge ?: 18
        val maxAge = HelperObjectsRepository.shared.appOptions?.maxAge ?: 99

        // With minAge 18 and maxAge 99, the dialog opens on 1 January eighteen years back. It
        // allows nothing later than today's day and month eighteen years back and nothing before 1
        // January ninety-nine years back. This holder receives the result.
        val dialog: DatePickerDialogSpinner = SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .customTitle(Localizer.localize(cellObject.title))
                .showDaySpinner(true)
                .defaultDate(year - minAge, 0, 1)
                .maxDate(year - minAge, month, day)
                .minDate(year - maxAge, 0, 1)
                .build()

        dialog.window?.setBackgroundDrawableResource(R.drawable.round_background)

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text = Localizer.localize(Localizer.LocalizationKey.Cancel)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).text = Localizer.localize(Localizer.LocalizationKey.OK)
        }
        dialog.show()
    }

    // Starts from the current time and replaces day, month and year, so the stored Date keeps
    // today's time of day; the month arrives 0-based from the picker.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int)
    {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)

        cellObject.value = Date(calendar.timeInMillis)
        cellObject.listener?.valueIsUpdated(cellObject)

        updateValue()
    }

    // Same steps as the platform overload, for the spinner dialog built in showCalendarDialog.
    override fun onDateSet(v: DatePickerSpinner?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.YEAR, year)

        cellObject.value = Date(calendar.timeInMillis)
        cellObject.listener?.valueIsUpdated(cellObject)

        updateValue()
    }
}
