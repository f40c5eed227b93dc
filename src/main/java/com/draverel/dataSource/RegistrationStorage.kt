/*
 * Persists registration answers in SharedPreferences, which must be attached through
 * attachPreferences before any save, load or clear. save maps strings, ints, dates and options to
 * typed preference entries, and load reverses that mapping by the stored runtime type: options
 * become two-element string sets, and countries become three-element sets tagged with a country
 * marker. Saving a country also requests that country's profile properties and stores them in
 * HelperObjectsRepository. Interests are kept apart as their own string set.
 */
package com.draverel.dataSource

import android.content.SharedPreferences
import android.util.Log
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.models.Option
import com.draverel.models.SimpleOptions
import com.draverel.services.ApiService
import com.draverel.utils.CountryHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.google.gson.Gson
import java.io.IOException
import java.util.Date
import okhttp3.Call
import okhttp3.Response

class RegistrationStorage {

    companion object {
        /**
         * Reading this before attachPreferences throws UninitializedPropertyAccessException.
         */
        lateinit var preferences: SharedPreferences
        val instance = RegistrationStorage()
        val gson: Gson = Gson()

        fun attachPreferences(preferences: SharedPreferences) {
            this@Companion.preferences = preferences
        }

        // Removes everything except the affiliate string
        fun clearData() {
            // Every key other than affiliateString is removed with its own edit, applied
            // asynchronously.
            val list =  preferences.all
            for (l in list) {
                if (l.key != "affiliateString") {
                    preferences.edit().remove(l.key).apply()
                }
            }
        }
    }

    fun save(value: Any?, key: String) {
        // Values of any other type, including null, are not stored, and any existing entry under
        // the key is left unchanged; a Date is kept as its epoch milliseconds.
        when (value) {
            is String -> preferences.edit().putString(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Date -> preferences.edit().putLong(key, value.time).apply()
            is Option -> preferences.edit().putStringSet(key, setOf("${value.id}", value.name ?: "")).apply()
        }
        // A country is stored with a "country" marker so load() can tell it apart from a plain option
        if (key == "country" && value is Option) {
            // Starts an asynchronous request for this country's options; the set written next
            // replaces the two-element set just stored.
            getOptions(value.id)
            preferences.edit().putStringSet(key, setOf("country", "${value.id}", value.name ?: "")).apply()
        }
    }

    fun getOptions(countryCode: Int) {
        ApiService.get("${ServerURLConstants.countryOptions}$countryCode", NetworkHelper.getTokenlessHeader(), object: BaseOkHTTPCallback(null) {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("1234", "onFailure getOptions onFailure onFailure onFailure")
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs before bodyString, which comes from BaseOkHTTPCallback, is read below.
                super.onResponse(call, response)

                // Only 2xx responses are parsed; other codes and network failures are just logged,
                // so the stored profile properties keep their earlier value.
                when (response.code) {
                    in 200..299 -> {
                        val options = gson.fromJson(bodyString, SimpleOptions::class.java)

                        Log.d("1234", "onResponse getOptions onResponse getOptions onResponse getOptions")
                        // Becomes null if dataPref is missing, and that null is what gets saved
                        // under profileProperties.
                        HelperObjectsRepository.shared.profileProperties = options.dataPref?.profileProperties
                        Log.d("1234", "onResponse 12121")
                        HelperObjectsRepository.shared.saveDataToPreference(
                            key = "profileProperties",
                            data = HelperObjectsRepository.shared.profileProperties,
                        )

                    }
                    else -> {
                        Log.d("1234", "ERROROROOOROROROROORORORORO")
                    }
                }
            }
        })
    }

    /**
     * Long is read back as a Date, so any long stored under a key comes back as a date; defValue
     * is returned only when the key is absent or holds an unhandled type.
     */
    fun load(key: String, defValue: Any? = null): Any? {
        val value = preferences.all[key]
        if (value is String) {
            return value
        } else if (value is Long) {
            return Date(value)
        } else if (value is Int) {
            return value
        } else if (value is Set<*>) {
            val arr = value.toList()
            // Example: {"7","Paris"} read as "Paris" first makes toInt throw, so the positions
            // swap and the result is id 7, name Paris; null if neither element parses.
            if (arr.size == 2) {
                // Set order is not guaranteed, so the id may be in either position
                val option = Option()
                try {
                    option.id = (arr[0] as String).toInt()
                    option.name = arr[1] as String
                } catch (_: Exception) {
                    try {
                        option.id = (arr[1] as String).toInt()
                        option.name = arr[0] as String
                    } catch (_: Exception) {
                        return null
                    }
                }
                return option
            } else {
                // Example: {"country","33","France"} drops the marker, tries the first remaining
                // element as the id and falls back to the second, giving 33.
                val code = arr.filter { (it as String).toString() != "country" }
                val classID = try {
                    (code[0] as String).toInt()
                } catch (_: Exception) {
                    (code[1] as String).toInt()
                }
                // The stored name is ignored; the result is whatever CountryHelper finds for the
                // id.
                return CountryHelper.instance.findCountry(classID)
            }
        }
        return defValue
    }

    private val INTERESTS = "INTERESTS"

    fun saveInterests(list: List<String>) {
        // Converting to a set drops duplicates and order.
        preferences.edit().putStringSet(INTERESTS, list.toSet()).apply()
    }

    fun loadInterests(): List<Int> {
        // A missing key gives an empty list; every stored entry must parse as an integer, or toInt
        // throws.
        return preferences.getStringSet(INTERESTS, setOf())?.map { it.toInt() } ?: listOf()
    }

}
