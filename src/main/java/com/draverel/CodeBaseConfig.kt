/*
 * Holds app-wide settings as mutable fields on a companion object, filled in one call to init,
 * plus date helpers that format and parse with Locale.US. Each helper builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads. The lateinit fields throw
 * if they are read before init has run.
 */
package com.draverel

import android.content.SharedPreferences
import com.draverel.utils.facebook.FacebookInitProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

class CodeBaseConfig {

    companion object {
        /**
         * Stays unset until init runs; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences
        var DEBUG: Boolean = true
        var VERSION_NAME: String = "1.1(15.0)"
        var domainName: String = "app.example"
        var firebaseLanguage: String = "en_GB"
        var isNewRegistration: Boolean = true
        var language = "en"
        lateinit var notificationClass: KClass<Any>
        var VERSION_CODE: String = ""
        var APPLICATION_ID: String = "com.example.app"
        var facebookProvider: String = ""
        var supportPrefix: String = ""

        fun init(preferences: SharedPreferences,
                 DEBUG: Boolean,
                 VERSION_NAME: String,
                 domainName: String,
                 firebaseLanguage: String,
                 language: String,
                 notificationClass: KClass<Any>,
                 version_CODE: String,
                 applicationId: String,
                 facebookProvider: String,
                 supportPrefix: String

        ) {
            this.preferences = preferences
            this.DEBUG = DEBUG
            this.VERSION_NAME = VERSION_NAME
            this.domainName = domainName
            this.firebaseLanguage = firebaseLanguage
            this.language = language
            this.notificationClass = notificationClass
            // The parameter's spelling differs from the field's, but both hold the same value.
            this.VERSION_CODE = version_CODE
            this.APPLICATION_ID = applicationId
            this.facebookProvider = facebookProvider
            this.supportPrefix = supportPrefix
            // Runs after every field is assigned, so any of these values that create reads are
            // already set.
            FacebookInitProvider.create()
        }


        fun getStringFromDate(date: Date): String {
            // Day 5 of month 3 formats as "05/03/" followed by the four-digit year.
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            return dateFormat.format(date)
        }

        fun getStringFromDate(date: Date, format: String): String {
            val dateFormat = SimpleDateFormat(format, Locale.US)
            return dateFormat.format(date)
        }

        fun getFromDate(date: Date): String {
            // Same order as the slash form, but with dots, such as "05.03." and then the year.
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            return dateFormat.format(date)
        }

        @Throws(ParseException::class)
        fun getDateFromString(str: String, format: String): Date? {
            val dateFormat = SimpleDateFormat(format, Locale.US)
            // Parsing reads from the start of str and may ignore trailing text, and text that does
            // not match throws ParseException.
            return dateFormat.parse(str)
        }

    }
}
