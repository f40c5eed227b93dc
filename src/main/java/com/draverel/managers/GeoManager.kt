/*
 * Keeps the app's location permission answer and a geocoded current location in one shared
 * instance. Permission status and whether the prompt was shown persist in default shared
 * preferences through property setters, so they survive restarts, while currentLocation lives only
 * in memory. getLocation is the entry point: it shows the permission dialog when status is
 * Unknown, then findLocation checks the permission and reads the last network fix. reverseLocation
 * or testLocation sends coordinates to the geocode endpoint and caches the parsed result. Most
 * paths end by invoking the caller's callback with a status and a location; Cancel in the second
 * dialog and unhandled dialog actions invoke none.
 */
package com.draverel.managers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.draverel.CodeBaseConfig
import com.draverel.R
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.models.GeoLocationModel
import com.draverel.models.OptionsModel
import com.draverel.repository.BaseRepository
import com.draverel.services.ApiService
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.draverel.views.AlertAction
import com.draverel.views.LocationAlertHelper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.util.Locale

/**
 * Process-wide singleton. attachContext must run before shared is read, or the lateinit access
 * throws. Calling it again replaces the instance, dropping currentLocation; status and
 * wasRequested are read back from preferences.
 */
class GeoManager private constructor(context : Context) : BaseRepository() {

    companion object {
        lateinit var shared : GeoManager
        fun attachContext(context : Context) {
            shared = GeoManager(context)
        }
    }

    /**
     * Obtained from the context at construction; findLocation reads the network provider's last
     * known fix through it.
     */
    var locationManager : LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * A missing key reads as 0, which initWith maps to Unknown. Each change is stored under the
     * same key.
     */
    var status : GeoManagerStatus = GeoManagerStatus.initWith(preferences.getInt("LocationServiceWasAnswered", 0))
        set(value) {
            field = value
            preferences.edit().putInt("LocationServiceWasAnswered", value.value).apply()
        }
    /**
     * When the key is absent this defaults to the inverse of isNewRegistration, so only new
     * registrations start as not yet requested.
     */
    var wasRequested : Boolean = preferences.getBoolean("LocationServiceWasRequested", !CodeBaseConfig.isNewRegistration)
        set(value) {
            field = value
            preferences.edit().putBoolean("LocationServiceWasRequested", value).apply()
        }
    /**
     * Held only in memory, so a new instance from attachContext starts with null. reverseLocation
     * and a successful testLocation overwrite it, and most callbacks report this value, which may
     * still be null.
     */
    var currentLocation : GeoLocationModel.GeoLocation? = null

    /**
     * Second confirmation step, reached from getLocation's Allow action while status is still
     * Unknown. OK goes on to findLocation; Cancel leaves status Unknown and never invokes the
     * callback. With any other status it skips the dialog and at once reports the stored status
     * and the cached location.
     */
    fun getLocatiosn(activity : Activity, callback: ((GeoManagerStatus, GeoLocationModel.GeoLocation?) -> Unit)?) {

        if (status == GeoManagerStatus.Unknown) {
            AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
              .setTitle("")
              .setMessage(Localizer.localize(Localizer.LocalizationKey.camera_perm_ask))
              .setPositiveButton(Localizer.localize(Localizer.LocalizationKey.OK)) { _, _ ->
                  findLocation(activity, callback)
              }
              .setNegativeButton(Localizer.localize(Localizer.LocalizationKey.Cancel)) { _, _ ->
              }
              .show()

        } else {
            Log.d("1234", "Permission already granted, returning current location...")
            callback?.invoke(status, currentLocation)
        }

    }

    /**
     * Status picks the path: Unknown shows the permission dialog, Granted with no cached location
     * reads one now, and any other state reports at once.
     */
    fun getLocation(activity : Activity, force : Boolean = false, callback: ((GeoManagerStatus, GeoLocationModel.GeoLocation?) -> Unit)?) {
        // Only a non-granted answer is asked again. Example: stored value 2 (Denied) with force
        // true sets status to Unknown, which the setter persists as 0, so the dialog appears
        // again; Granted is never reset.
        if (force && status != GeoManagerStatus.Granted) {
            status = GeoManagerStatus.Unknown
        }

        if (status == GeoManagerStatus.Unknown) {
            LocationAlertHelper.permissionDialog(activity) {
                // Set for every dialog action, including those not handled below, and persisted by
                // the setter.
                wasRequested = true
                when (it) {
                    // Status is still Unknown here, so getLocatiosn shows its own confirmation
                    // before the location is read.
                    AlertAction.Allow -> getLocatiosn(activity = activity, callback = callback)
                    AlertAction.Deny -> {
                        // Persisted, so later calls without force report Denied without asking
                        // again.
                        status = GeoManagerStatus.Denied
                        callback?.invoke(status, currentLocation)
                    }
                    else -> {
                    }
                }
            }
        } else if (status == GeoManagerStatus.Granted && currentLocation == null) {
            // A grant kept from an earlier start has no location cached yet, so it is read now.
            findLocation(activity, callback)
        } else {
            // Covers Denied, and Granted with a cached location; no request is made.
            callback?.invoke(status, currentLocation)
        }
    }

    /**
     * Reads only the network provider's last known fix. When it is null, status becomes Granted
     * and the callback reports the cached location. Any exception reports Denied.
     */
    private fun findLocation(activity : Activity, callback : ((GeoManagerStatus, GeoLocationModel.GeoLocation?) -> Unit)?) : Any? {
        // The block runs through runWithPermissions, and its result is returned as Any?;
        // getLocation and getLocatiosn ignore it.
        return activity.runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {

            try {
                // This explicit check sets status from the actual permission state, so this method
                // records Granted only while the permission is held.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    status = GeoManagerStatus.Granted
                    val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                    if (location != null) {
                        // reverseLocation answers through the same callback once the geocode
                        // request finishes, always with Granted.
                        reverseLocation(location, callback)
                    } else {
                        callback?.invoke(status, currentLocation)
                    }

                } else {
                    status = GeoManagerStatus.Denied
                    callback?.invoke(status, currentLocation)
                }
            } catch (ex : Exception) {
                status = GeoManagerStatus.Denied
                callback?.invoke(status, currentLocation)
            }
        }
    }

    /**
     * Formats to four decimals with a US locale, so the separator is always a dot; for example,
     * 49.99491 becomes "49.9949" and 14.15786 becomes "14.1579".
     */
    private fun round(value : Double) : String {
        return String.format(Locale.US, "%.4f", value)
    }

    /**
     * Geocodes caller-given coordinates without touching permission status or the location
     * provider, and the callback always reports Granted. On a response it returns the freshly
     * parsed location, which is null for a non-2xx code or an unparsable body. A network failure
     * reports the cached currentLocation instead.
     */
    fun testLocation(location : LatLng, callback : ((GeoManagerStatus, GeoLocationModel.GeoLocation?) -> Unit)?) {
        val params  = HashMap<String, String>()
        params["lat"] = round(location.latitude)
        params["long"] = round(location.longitude)
        params["lang"] = Localizer.locale()

        ApiService.get(ServerURLConstants.geoCode, params, NetworkHelper.getTokenlessHeader(), object : BaseOkHTTPCallback(null) {
            override fun onFailure(call : Call, e : IOException) {
                callback?.invoke(GeoManagerStatus.Granted, currentLocation)
            }

            override fun onResponse(call : Call, response : Response) {
                super.onResponse(call, response)
                var parsedLocation : GeoLocationModel.GeoLocation? = null

                if (response.code in 200..299) {
                    // A body that cannot be parsed skips the update and reports no location
                    run parse@{
                        try {
                            parsedLocation = Gson().fromJson(this.bodyString, GeoLocationModel::class.java).location
                        } catch (e : Exception) {
                            return@parse
                        }

                        try {
                            if (parsedLocation != null) {
                                var country : OptionsModel.Country? = null
                                for (c in (HelperObjectsRepository.shared.appOptions?.countryList ?: listOf())) {
                                    if (c.id == parsedLocation?.country?.id) {
                                        country = c
                                        break
                                    }
                                }
                            }

                            // Reached only after parsing succeeds, so a failed response keeps the
                            // earlier cache, while a parsed body without a location clears it to
                            // null.
                            currentLocation = parsedLocation

                        } catch (e : Exception) {
                        }
                    }
                }

                callback?.invoke(GeoManagerStatus.Granted, parsedLocation)
            }
        })
    }

    /**
     * Unlike testLocation, it sends the coordinates unrounded through Double.toString. On a
     * non-2xx code or an unparsable body it keeps and reports the previous currentLocation rather
     * than null.
     */
    private fun reverseLocation(location : Location, callback : ((GeoManagerStatus, GeoLocationModel.GeoLocation?) -> Unit)?) {
        val params  = HashMap<String, String>()
        params["lat"] = location.latitude.toString()
        params["long"] = location.longitude.toString()
        params["lang"] = Localizer.locale()

        // Unused fixed test coordinates
        hashMapOf("lat" to "49.9949", "long" to "14.1579", "lang" to Localizer.locale())

        ApiService.get(ServerURLConstants.geoCode, params, NetworkHelper.getTokenlessHeader(), object : BaseOkHTTPCallback(null) {
            override fun onFailure(call : Call, e : IOException) {
                // A network failure still reports Granted, with whatever location was cached
                // before.
                callback?.invoke(GeoManagerStatus.Granted, this@GeoManager.currentLocation)
            }

            override fun onResponse(call : Call, response : Response) {
                super.onResponse(call, response)

                if (response.code in 200..299) {
                    try {
                        this@GeoManager.currentLocation = Gson().fromJson(this.bodyString, GeoLocationModel::class.java).location
                    } catch (e : Exception) {
                    }
                }

                // Runs for every HTTP response, so the caller gets an answer even when geocoding
                // fails.
                callback?.invoke(GeoManagerStatus.Granted, this@GeoManager.currentLocation)
            }
        })
    }
}
