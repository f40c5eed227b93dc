/*
 * Holds shared string keys, date patterns and one mutable language value in a companion object, so
 * they are read as StringConstants.name without an instance.
 */
package com.draverel.utils

import com.draverel.CodeBaseConfig

class StringConstants {
    companion object {
        const val valueString = "value"
        const val typeString  = "type"
        const val myGenderString = "gender"
        const val detailsString = "details"
        const val searchGenderString = "genderSearch"
        const val nullString = "null"
        /**
         * Not const: it is read once from CodeBaseConfig.language when the companion loads and can
         * be reassigned at runtime. Changes are not saved anywhere by this code.
         */
        var currentLanguage: String = CodeBaseConfig.language
        const val forgetString = "forget"
        const val resendString = "resend"
        const val step1String = "step1"
        const val step2String = "step2"
        const val step3String = "step3"
        const val step4String = "step4"
        const val nameString = "name"
        const val descriptionString = "description"
        const val birthdayString = "birthday"
        const val cityString = "city"
        const val areaString = "area"
        const val countryString = "country"
        const val ageString = "age"
        const val zodiacString = "zodiac"
        const val zodiacStringReversed = "zodiacReversed"
        const val propertiesString = "properties"
        const val dateFormatter = "dd/MM/yyyy"
        /**
         * Uses the same day-month-year order as dateFormatter but separates with dots.
         * fullDateFormatter adds 24-hour time.
         */
        const val dateFormatterForRequest = "dd.MM.yyyy"
        const val fullDateFormatter = "dd/MM/yyyy HH:mm:ss"
        const val categoryIdString = "categoryId"
        const val photoIndex = "photoIndex"
    }
}
