/*
 * Decides once per user and per day whether a superpower promo should appear, and sends unlock and
 * activate requests for superpowers to the server. Promo state lives in SharedPreferences under
 * keys made from the day, the superpower type value and the current user id, so each new day
 * starts with fresh keys. needToShowPromo reads that state and updatePromoVisibility writes it.
 * The list of active superpowers is fetched by refresh and held in memory, and promos are limited
 * to the types in that list. The registration day, stored by saveFirstLogin, suppresses every
 * promo except perfect match.
 */
package com.galbeto.application.helpers

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SearchProfile
import com.draverel.models.Superpower
import com.draverel.models.SuperpowerType
import com.draverel.models.SuperpowersResponseModel
import com.draverel.repository.UserRepository
import com.draverel.services.ApiService
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.MyApplication
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * Class which is responsible for showing/hiding power's promos
 * and for saving their states per day
 * (works only if coins are enabled in the app options)
 */
class SuperPowerManager(private val preferences: SharedPreferences) {

    /**
     * This is filled from preferences on the first registration-day check or by saveFirstLogin,
     * and then reused while the current user stays the same.
     */
    private var registrationDate: Date? = null
    /**
     * Holds the user id the cached registration date belongs to, so a change of signed-in user
     * forces the date to be reread from preferences.
     */
    private var registrationUserId: Any? = null

    /**
     * Stays empty until a successful load replaces it; while empty, needToShowPromo returns false
     * for every type.
     */
    var superpowers = listOf<Superpower>()

    fun refresh() {
        // Fetches only while nothing is loaded, so after a failed or empty response a later
        // refresh tries again.
        if (superpowers.isEmpty() && coinsEnabled) {
            loadSuperpowers()
        }
    }

    fun getSuperpower(type: SuperpowerType): Superpower {
        // An unknown or inactive type yields a default-constructed Superpower rather than null.
        return superpowers.firstOrNull { it.type == type.value } ?: Superpower()
    }

    /**
     * Reads the app options on every access, and null options count as coins disabled.
     */
    private val coinsEnabled: Boolean
        get() = HelperObjectsRepository.shared.appOptions?.isCoinsEnabled == true

    /**
     * Day-level precision in the device's default time zone, so two moments compare equal whenever
     * they fall on the same calendar day.
     */
    private val formatter = SimpleDateFormat("dd.MM.yyyy")
    /**
     * Produces keys such as "<day>_<type value>_42" for user 42; the day part changes at midnight,
     * which resets every counter and flag.
     */
    private val preferenceStringFormat = "%s_%s_%s"
    /**
     * The id is read from the current user on each use, so keys follow the signed-in user.
     * A null id is written as "null" in every key.
     */
    private val userId
        get() = UserRepository.shared.currentUser?.profileID
    private val gson = Gson()

    private val today
        get() = formatter.format(Date())

    fun saveFirstLogin() {
        registrationDate = Date()
        registrationUserId = userId
        // Stores the moment of registration as epoch milliseconds under "userRegister_<id>", which
        // isNotRegisteredDate reads back.
        preferences.edit().putLong("userRegister_$userId", Date().time).apply()
    }

    private fun isNotRegisteredDate(): Boolean {
        if (registrationDate == null || registrationUserId != userId) {
            registrationUserId = userId
            // With no stored value the default is now, so a user without a saved registration is
            // treated as registering today, and promos other than perfect match stay hidden.
            val date = preferences.getLong("userRegister_$userId", Date().time)
            registrationDate = Date(date)
        }
        // Returns true only when the registration day's formatted string differs from today's.
        return !(registrationDate != null && formatter.format(registrationDate) == formatter.format(Date()))
    }

    private fun preferenceKey(type: SuperpowerType): String {
        return String.format(preferenceStringFormat, today, type.value, userId)
    }

    fun needToShowPromo(type: SuperpowerType): Boolean {
        if (coinsEnabled) {
            // Don't show promo of inactive superpowers
            superpowers.firstOrNull { it.type == type.value } ?: return false

            // Perfect match promo is shown on every tenth call of the day
            if (type == SuperpowerType.PerfectMatchPower) {
                // The count comes from today's key, so it restarts at 0 each day; it is only
                // increased by updatePromoVisibility.
                val callAmount = preferences.getInt(preferenceKey(type), 0)
                // With counts 9, 10 and 11 this returns false, true and false; 0 is excluded, so
                // the promo never shows before the first recorded call.
                return callAmount > 0 && callAmount % 10 == 0
            }

            // No other promos on the registration day
            if (isNotRegisteredDate()) {
                // A missing key means the promo has not been dismissed today, so it is shown until
                // updatePromoVisibility stores false.
                return preferences.getBoolean(preferenceKey(type), true)
            }
        }
        return false
    }

    fun updatePromoVisibility(type: SuperpowerType) {
        if (type == SuperpowerType.PerfectMatchPower) {
            // Counts calls for today; for example, the tenth call stores 10, which makes
            // needToShowPromo return true.
            val callAmount = preferences.getInt(preferenceKey(type), 0) + 1
            preferences.edit().putInt(preferenceKey(type), callAmount).apply()
        } else {
            // Hides this type's promo for the rest of the day for the current user; this runs even
            // when coins are disabled.
            preferences.edit().putBoolean(preferenceKey(type), false).apply()
        }
    }

    fun unlockProfile(profile: SearchProfile, callback: NetworkCallback) {
        val body = JSONObject()
        body.put("power", "UNLOCK_MATCH")
        body.put("profileId", profile.id)
        // The request body carries the fixed power name "UNLOCK_MATCH" plus the profile id.
        ApiService.post(ServerURLConstants.powersUnlock, body.toString(), NetworkHelper.getBaseHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                // Any 2xx code counts as success, and the response body is not inspected.
                if (response.code in 200..299) {
                    callback.success()
                } else {
                    val error = parseError(bodyString)
                    // When the body cannot be read as an ErrorModel, the HTTP code is turned into
                    // an IOException and routed through onFailure; otherwise the server's error
                    // list goes to the caller.
                    if (error == null) onFailure(call, IOException("HTTP ${response.code}")) else callback.failure(error.errors)
                }
            }
        })
    }

    /**
     * The power name is sent exactly as passed in; nothing checks it against the loaded
     * superpowers.
     */
    fun activateSuperpower(superpowerType: String, callback: NetworkCallback) {
        val body = JSONObject()
        body.put("power", superpowerType)
        ApiService.post(ServerURLConstants.powersActivate, body.toString(), NetworkHelper.getBaseHeaders(), object : BaseOkHTTPCallback(callback) {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    callback.success()
                } else {
                    val error = parseError(bodyString)
                    if (error == null) onFailure(call, IOException("HTTP ${response.code}")) else callback.failure(error.errors)
                }
            }
        })
    }

    private fun parseError(body: String?): ErrorModel? {
        return try {
            // Gson returns null for a null or empty body, and malformed JSON throws
            // JsonParseException; both end up as null here.
            gson.fromJson<ErrorModel>(body, ErrorModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    private fun loadSuperpowers() {
        // No caller callback is passed, since the only effect of the result is replacing the
        // superpowers list.
        ApiService.get(ServerURLConstants.powersGet, NetworkHelper.getBaseGetHeaders(), object : BaseOkHTTPCallback() {
            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    // The list is replaced only when the response contains both data and
                    // superpowers; otherwise the old list is kept.
                    gson.fromJson<SuperpowersResponseModel>(bodyString, SuperpowersResponseModel::class.java)
                            .data?.superpowers?.let { superpowers = it }
                }
            }

            // Network failures are ignored, which leaves the list empty so that refresh can retry.
            override fun onFailure(call: Call, e: IOException) { }
        })
    }

    companion object {

        /**
         * Uses the application's default SharedPreferences, so promo and registration keys live
         * alongside the app's other default preferences.
         */
        val shared = SuperPowerManager(
                PreferenceManager.getDefaultSharedPreferences(MyApplication.applicationContext())
        )
    }
}
