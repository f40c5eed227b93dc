/*
 * Holds the state of one registration form row: its title, cell type, current value, option list,
 * picker mode, flags and key, plus a key/value pair for API submission. One constructor builds a
 * single-selection picker from an options-model property. The two title constructors both fill the
 * fields through procedureValue. On every path an Option whose id is -11 is dropped to null, so it
 * never stays selected. apiPresentation is recomputed on each read from key and the current value.
 */
package com.draverel.models

import com.draverel.utils.Localizer
import java.text.SimpleDateFormat
import java.util.Date

class RegistrationCellObject {
    var placeholder:String? = null
    var error:String? = null
    var secure:Boolean = false

    /**
     * Title and key both take the property name, or "" when it is null, and values falls back to
     * an empty list; error, secure and placeholder keep their defaults.
     */
    constructor(property: OptionsModel.Property,
                value: Any? = null,
                listener: RegistrationCellDataSourceListener? = null) {
        this.property = property
        val title = property.name ?: ""
        this.title = title
        this.key = title
        this.values = property.options ?: listOf()
        this.listener = listener

        // Only an Option is kept here: an Option with id 5 is stored, while one with id -11, a
        // String or a Date leaves value null.
        if (value is Option && value.id != -11) {
            this.value = value
        } else {
            this.value = null
        }
        this.pickerType = PickerType.SingleSelection
    }

    /**
     * The title is the localization key's toString(); apiPresentation is left to its getter.
     */
    constructor(title: Localizer.LocalizationKey,
                type: RegistrationCellType = RegistrationCellType.EditField,
                value: Any? = null,
                values: List<Option>? = null,
                pickerType: PickerType = PickerType.None,
                listener: RegistrationCellDataSourceListener? = null,
                isEnabled: Boolean = true,
                secure:Boolean = false,
                placeholder:String? = null,
                key:String? = null,
                visible: Boolean = true) {
        procedureValue(title.toString(),
                type,
                value,
                values,
                pickerType,
                listener,
                isEnabled,
                secure,
                placeholder,
                key,
                visible)
    }
    /**
     * apiPresentation is required and assigned after procedureValue, yet every read goes through
     * the getter built from key and value, so the passed pair never comes back out.
     */
    constructor(title: String,
                type: RegistrationCellType = RegistrationCellType.EditField,
                value: Any? = null,
                values: List<Option>? = null,
                pickerType: PickerType = PickerType.None,
                listener: RegistrationCellDataSourceListener? = null,
                isEnabled: Boolean = true,
                secure:Boolean = false,
                placeholder:String? = null,
                key:String? = null,
                apiPresentation:Pair<String,String> ,
                visible: Boolean = true
    ) {
        procedureValue(title,
                type,
                value,
                values,
                pickerType,
                listener,
                isEnabled,
                secure,
                placeholder,
                key,
                visible
                )
        this.apiPresentation = apiPresentation
    }

    /**
     * Shared body of both title constructors; it sets every field except property, error and
     * apiPresentation, and turns a null key into "".
     */
    private fun procedureValue(title: String,
                type: RegistrationCellType = RegistrationCellType.EditField,
                value: Any? = null,
                values: List<Option>? = null,
                pickerType: PickerType = PickerType.None,
                listener: RegistrationCellDataSourceListener? = null,
                isEnabled: Boolean = true,
                secure:Boolean = false,
                placeholder:String? = null,
                key:String? = null,
                visible: Boolean = true) {
        this.title = title
        this.type = type
        this.value = value
        this.values = values
        this.pickerType = pickerType
        this.listener = listener
        this.secure = secure
        this.placeholder = placeholder
        this.key = key ?: ""
        this.isEnabled = isEnabled
        this.visible = visible
        // Runs after the plain assignment so the caller's value is checked: an Option with id -11
        // becomes null, one with id 3 stays.
        if (value is Option && value.id == -11) {
            this.value = null
        }
    }

    var title:String = ""
    var type: RegistrationCellType = RegistrationCellType.EditField
    var property: OptionsModel.Property? = null
        set(value) {
            field = value
        }
    var value: Any? = null//String, Option or Date
    var values: List<Option>? = null
    var pickerType:PickerType = PickerType.None
    var listener:RegistrationCellDataSourceListener? = null
    var isEnabled: Boolean = true
    var key: String = ""
    var visible: Boolean = true

    /**
     * Mapping: String as is, Option as its id in decimal, Date in the shared pattern, anything
     * else including null as "". Example: key "age" with an Option of id 7 gives ("age", "7").
     */
    var apiPresentation: Pair<String, String> = Pair("a", "b")
        get() {
            val aValue: String = when (value) {
                is String -> value as String
                is Option -> (value as Option).id.toString()
                is Date -> iso8601.format(value as Date)
                else -> ""
            }
            return Pair(key, aValue)
        }

    companion object {
        /**
         * One formatter is shared by every cell; it uses the JVM default time zone and writes no
         * offset or milliseconds.
         */
        private val iso8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }
}
