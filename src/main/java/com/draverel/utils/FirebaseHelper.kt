/*
 * Loads a localization tree from Firebase Realtime Database under the current language code and
 * publishes it through the shared observable locale. startDownload and updateReference move the
 * single listener onto a new child node, detaching it from the previous node first. onDataChange
 * then sets the flags, stores the value and saves it to preferences. When nothing has arrived yet,
 * localeOrStored falls back to the saved localization.
 */
package com.draverel.utils

import androidx.databinding.ObservableField

import com.draverel.CodeBaseConfig
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

import java.util.Locale

class FirebaseHelper {
    private lateinit var reference: DatabaseReference
    private val database = Firebase.database
    var languageCode: String = ""
        get() {
            if (field.isNullOrEmpty()) {
                field = getCodeFromPreferences()
            }
            return field
        }

    val fallbackReference: DatabaseReference = database.reference.child(DEFAULT_CODE)
    val listener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            isLoaded = true
            loading = false
            locale.set(dataSnapshot.getValue(Any::class.java))
            HelperObjectsRepository.shared.saveLocalizationToPreferences(locale.get())
        }

        override fun onCancelled(databaseError: DatabaseError) {
            loading = false
        }
    }

    companion object {
        var locale = ObservableField<Any>()
        var isLoaded: Boolean = false
        var loading = false
        val shared: FirebaseHelper = FirebaseHelper()

        fun localeOrStored(): Any? {
            if (locale.get() == null) locale.set(HelperObjectsRepository.shared.getLocalizationFromPreferences())
            return locale.get()
        }
    }

    init {
        // isLoaded starts true only when a locale is already held in the companion.
        isLoaded = FirebaseHelper.locale.get() != null
    }

    fun startDownload() {
        // Detaching first stops one listener from watching two language nodes at once.
        if (::reference.isInitialized) reference.removeEventListener(listener)
        reference = database.reference.child(languageCode)
        reference.keepSynced(true)
        loading = true
        reference.addValueEventListener(listener)
    }

    fun updateReference(code: String?) {
        updateCodeInPreferences(code)
        isLoaded = false
        loading = true
        // Clearing the locale makes localeOrStored reload the saved copy until the new node
        // delivers data.
        locale.set(null)
        if (::reference.isInitialized) reference.removeEventListener(listener)
        reference = database.reference.child(code ?: CodeBaseConfig.firebaseLanguage)
        reference.addValueEventListener(listener)
    }

    fun getTrimmedLanguageCode(): String = languageCode.split("_")[0].lowercase(Locale.ROOT)

    /**
     * "pt_BR" gives "pt-PT" and "de_DE" gives "de". The "no" check matches that substring anywhere
     * in the code.
     */
    fun getFAQLanguageCode(): String {
        var code = languageCode.split("_")[0].lowercase(Locale.ROOT)
        if (languageCode.contains("pt")) {
            code = "pt-PT"
        } else if (languageCode.contains("no")) {
            code = "nb-NO"
        } else if (languageCode.contains("sv_SE")) {
            code = "sv-SE"
        }
        return code
    }

    private fun updateCodeInPreferences(code: String?) {
        languageCode = code ?: CodeBaseConfig.firebaseLanguage
        CodeBaseConfig.preferences.edit().putString(LANGUAGE_CODE_KEY, code).commit()
    }

    private fun getCodeFromPreferences(): String {
        return CodeBaseConfig.preferences.getString(LANGUAGE_CODE_KEY, CodeBaseConfig.firebaseLanguage) ?: CodeBaseConfig.firebaseLanguage
    }
}
