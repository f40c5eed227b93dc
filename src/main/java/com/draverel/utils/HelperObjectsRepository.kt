/*
 * Caches server-supplied app data (general options, report reasons, languages, per-country profile
 * properties) in one shared instance and mirrors most of it into shared preferences as JSON. Each
 * cached getter rebuilds its model from preferences when the in-memory field is null. Each network
 * method goes through ApiService.get and parses a 2xx body into a model. The callback-taking
 * methods store the model, persist it with saveDataToPreference and then call the NetworkCallback,
 * while failures become ErrorModel lists. It also keeps an affiliate query string, filled from the
 * install response or set by callers, from which a referral user id is read and to which an ad id
 * can be added, each change written to preferences at once. The lookup helpers turn gender,
 * country and area ids into names or list positions and need appOptions to be loaded already.
 */
package com.draverel.utils

import android.content.res.Resources
import android.util.Log

import androidx.core.os.ConfigurationCompat

import com.draverel.CodeBaseConfig
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.dataSource.RegistrationStorage
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.LanguagesResponseModel
import com.draverel.models.Option
import com.draverel.models.OptionsModel
import com.draverel.models.ReportReasonResponseModel
import com.draverel.models.SimpleOptions
import com.draverel.services.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import kotlinx.coroutines.coroutineScope

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class HelperObjectsRepository {

    companion object {
        /**
         * The single instance through which every caller shares the cached fields below.
         */
        val shared = HelperObjectsRepository()
    }

    var appOptions: OptionsModel.Options? = null
        get() {
            // Gson returns null for an empty string, so with nothing stored the field stays null
            // and the next read tries preferences again.
            if (field == null) {
                val appOptionSreing = CodeBaseConfig.preferences.getString("appOptions", "")
                field = Gson().fromJson(appOptionSreing, OptionsModel.Options::class.java)
            }
            return field
        }

    var appValues: ArrayList<Option>? = null
        get() {
            if (field == null) {
                val appOptionSreing = CodeBaseConfig.preferences.getString("profileProperties", "")
                // The TypeToken keeps the Option element type; a plain class literal would leave
                // Gson building generic maps for the elements.
                field = Gson().fromJson<ArrayList<Option>>(appOptionSreing, object : TypeToken<ArrayList<Option>>() {}.type)
            }
            return field
        }

    /**
     * Not persisted: it is set only by getOptions(countryId) and is null until that request
     * succeeds.
     */
    var profileProperties: List<OptionsModel.Property>? = null

    var reportReasonsModel: ReportReasonResponseModel.ReportReasons? = null
        get() {
            if(field == null) {
                val reasonsString = CodeBaseConfig.preferences.getString("reportReasons", "")
                field = Gson().fromJson(reasonsString, ReportReasonResponseModel.ReportReasons::class.java)
            }

            // Fallback when nothing is stored: the reasons come from appOptions, so appOptions and
            // its reportReasons must be loaded or the !! throws.
            if(field == null) {
                field = ReportReasonResponseModel.ReportReasons()
                field?.reportReasons = appOptions?.reportReasons!!
            }

            return field
        }

    var languagesModel: LanguagesResponseModel.LanguagesModel? = null
        get() {
            if(field == null) {
                val languagesString = CodeBaseConfig.preferences.getString("languages", "")
                field = Gson().fromJson(languagesString, LanguagesResponseModel.LanguagesModel::class.java)
            }

            if(field == null) {
                field = LanguagesResponseModel.LanguagesModel()
                // Same fallback as report reasons, taking the list from appOptions.languages with
                // the same need for appOptions.
                field?.languages = appOptions?.languages!!
            }

            return field
        }
    var affiliateString: String? = null
        get() {
            if (field == null) {
                // getAffiliateFromPreferences returns "" rather than null, so after the first read
                // the field is non-null and preferences are not read again.
                field = getAffiliateFromPreferences()
            }
            return field
        }

    val gson = Gson()

    private val langArray = arrayListOf<String>("de_DE", "de_CH", "en_GB", "es_ES", "es_MX", "es_AR", "pt_BR", "hr_HR",
        "it_IT", "fr_FR", "pl_PL", "pt_PT", "ro_RO", "sk_SK", "sr_BA", "cs_CZ", "ru_RU", "fi_FI",
        "no_NO", "nb_NO", "nn_NO", "hi_IN"
    )
    /**
     * Taken once, when the instance is created, from the first system locale, in the form
     * language_COUNTRY such as "en_US".
     */
    private var deviceLanguage: String = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).toString()
    var referralUserId: String = ""

    fun getInitialLanguage(): String {
        // Substring match that also overwrites deviceLanguage: "en_US" becomes "en_GB" and "nb_NO"
        // becomes "no_NO", while "fr_CA" stays as it is, is not in langArray and so yields
        // CodeBaseConfig.firebaseLanguage.
        deviceLanguage = when {
            deviceLanguage.contains("en") -> "en_GB"
            deviceLanguage.contains("de") -> "de_DE"
            deviceLanguage.contains("es") -> "es_ES"
            deviceLanguage.contains("pt") -> "pt_PT"
            deviceLanguage.contains("NO") -> "no_NO"
            deviceLanguage.contains("hi") -> "hi_IN"
            else -> {
                deviceLanguage
            }
        }
        return if(containsDeviceLanguage()) deviceLanguage else CodeBaseConfig.firebaseLanguage
    }

    private fun containsDeviceLanguage(): Boolean {
        return langArray.contains(deviceLanguage)
    }

    // region Networking

    fun getOptions(callback: NetworkCallback) {
        // Sends the cached options hash, which is null when no options are loaded yet.
        ApiService.get(ServerURLConstants.options, NetworkHelper.getOptionsHeader(appOptions?.hash), object : BaseOkHTTPCallback(callback) {
            override fun onFailure(call: Call, e: IOException) {
                val error = ErrorModel.ErrorObject()
                val errors = ArrayList<ErrorModel.ErrorObject>()
                errors.add(error)
                callback.failure(errors)
            }

            override fun onResponse(call: Call, response: Response) {
                // Called first so the base callback can supply bodyString, which is read below.
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    val optionsCombined = gson.fromJson(bodyString, OptionsModel::class.java)
                    appOptions = optionsCombined.options
                    // The hash arrives on the wrapper, not inside options; copying it in makes it
                    // persist with the options and go out on the next call, and a missing hash
                    // becomes "".
                    appOptions?.hash = optionsCombined.hash ?: ""
                    saveDataToPreference("appOptions", appOptions)
                    callback.success()
                } else {
                    processFailResponse(bodyString, callback)
                }
            }
        })
    }

    fun getOptions(countryId: Int) {
        // The id is appended as text, so id 12 adds "12" to the URL; with no NetworkCallback, the
        // only effect of success is setting profileProperties.
        ApiService.get(ServerURLConstants.countryOptions + countryId, NetworkHelper.getTokenlessHeader(), object : BaseOkHTTPCallback(null) {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("1234", "onFailure getOptions")
            }

            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    val simpleOptions = RegistrationStorage.gson.fromJson(bodyString, SimpleOptions::class.java)
                    Log.d("1234", "onResponse getOptions 222222")

                    HelperObjectsRepository.shared.profileProperties = simpleOptions.dataPref?.profileProperties

                        Log.d("1234", "onResponse 12121")
                } else {
                    Log.d("1234", "ERROROROOOROROROROORORORORO")
                }
            }
        })
    }

    fun getReportReasons(callback: NetworkCallback) {
        ApiService.get(ServerURLConstants.reportReasons, NetworkHelper.getTokenlessHeader(reportReasonsModel?.hash), object : BaseOkHTTPCallback(callback) {
            override fun onFailure(call: Call, e: IOException) {
                processFailure(callback)
            }

            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    // A body whose data.result is "OK" means the cached reasons stand; both
                    // branches report success.
                    if(needUpdate(bodyString)) {
                        val optionsCombined = gson.fromJson(bodyString, ReportReasonResponseModel::class.java)
                        reportReasonsModel = optionsCombined.data
                        saveDataToPreference("reportReasons", reportReasonsModel)
                        callback.success()
                    } else {
                        callback.success()
                    }
                } else {
                    processFailResponse(bodyString, callback)
                }
            }
        })
    }

    fun getLanguages(callback: NetworkCallback) {
        // Unlike report reasons, no hash is sent, so whether data comes back depends on the server
        // alone.
        ApiService.get(ServerURLConstants.languages, NetworkHelper.getTokenlessHeader(), object : BaseOkHTTPCallback(callback) {
            override fun onFailure(call: Call, e: IOException) {
                processFailure(callback)
            }

            override fun onResponse(call: Call, response: Response) {
                super.onResponse(call, response)
                if (response.code in 200..299) {
                    if(needUpdate(bodyString)) {
                        val optionsCombined = gson.fromJson(bodyString, LanguagesResponseModel::class.java)
                        languagesModel = optionsCombined.data
                        saveDataToPreference("languages", languagesModel)
                        callback.success()
                    } else {
                        callback.success()
                    }
                } else {
                    processFailResponse(bodyString, callback)
                }
            }
        })
    }

    // endregion

    // region Network Helpers
    // Retries of the install request, counted across the recursive calls
    private var counter = 0
    fun sendAppInstalledRequest() {

        // With no affiliate stored the getter gives "", so the URL ends in a bare "?".
        ApiService.get(ServerURLConstants.install + "?$affiliateString", NetworkHelper.getBaseGetHeaders(), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Failures are ignored
            }

            override fun onResponse(call: Call, response: Response) {
                val data = response.body?.string() ?: ""
                if (response.code in 200..299) {
                    try {
                        // Each key of data becomes key=value&: {"afid":5,"sub":"x"} gives
                        // "afid=5&sub=x&", and the trailing & is then cut. An empty data object
                        // reaches the catch, since cutting one character from "" throws.
                        val affiliateData = JSONObject(data).getJSONObject("data")
                        val iterator = affiliateData.keys()
                        var queryString = ""
                        while (iterator.hasNext()){
                            val key = iterator.next()
                            queryString += "$key="+affiliateData[key]+"&"
                        }
                        queryString = queryString.substring(0, queryString.length - 1)
                        affiliateString = ""
                        saveAffiliateStringAndSaveToPreferences(queryString)
                    } catch (e: Exception) {
                        Log.e("CRASH", data)
                        e.printStackTrace()
                    }
                }
                else if(counter < 5){
                    // Only a non-2xx response is retried, by calling this method again.
                    counter++
                    sendAppInstalledRequest()
                }
            }


        })
    }

    fun shouldShowPromoBanner(): Boolean {
        // False when options are not loaded or the flag is absent.
        return appOptions?.covidPromoEnabled ?: false
    }

    // endregion

    // region Helper Functions

    private fun needUpdate(data: String?): Boolean {
        // Returns false only when data.result equals "OK"; a missing result key is caught and
        // means true. A body with no data object throws from this line, which is outside the try.
        val result = JSONObject(data ?: "").getJSONObject("data")
        try {
            val status = result.getString("result")
            if (status == "OK") {
                return false
            }
        } catch (e: JSONException) {
            return true
        }
        return true
    }

    private fun processFailure(callback: NetworkCallback) {
        val error = ErrorModel.ErrorObject()
        val errors = ArrayList<ErrorModel.ErrorObject>()
        errors.add(error)
        callback.failure(errors)
    }

    /**
     * An empty body yields a single localized server error; otherwise the errors are parsed from
     * the body.
     */
    private fun processFailResponse(data: String?, callback: NetworkCallback) {
        if (data.isNullOrEmpty()) {
            val error = ErrorModel.ErrorObject()
            error.message = Localizer.localize(Localizer.LocalizationKey.legacy_iframe_registration_server_error)
            callback.failure(listOf(error))
        } else {
            callback.failure(ErrorModel.errorsIn(data))
        }
    }

    // endregion

    // region AffiliateString
    suspend fun saveAffiliateAsync(afString: String) = coroutineScope {
        saveAffiliateStringAndSaveToPreferences(afString)
    }

    fun saveAffiliateStringAndSaveToPreferences(afString: String) {
        if (affiliateString?.contains("afid=127") == true)
            affiliateString = ""
        affiliateString = afString
        // The referral id is read from the new string before it is written to preferences.
        determineReferralUserId()
        saveAffiliateToPreference()
    }

    /**
     * "afid=5" with id "abc" becomes "afid=5&gaid=abc". A gaid already in the string takes the new
     * id in its place, and an empty string becomes "gaid=abc" alone.
     */
    fun appendAdIdToAffiliateAndSave(adId: String) {
        if(adId.isEmpty()) return

        val currentAffiliate = affiliateString

        if (!currentAffiliate.isNullOrEmpty() && !currentAffiliate.contains("gaid")) {
            affiliateString =  currentAffiliate + "&gaid=" + adId
        } else if (!currentAffiliate.isNullOrEmpty()) {
            // The pattern stops at the next &, so "afid=5&gaid=old&x=1" becomes
            // "afid=5&gaid=new&x=1"; every gaid= pair is replaced.
            affiliateString = currentAffiliate.replace(Regex("gaid=[^&]*"), "gaid=$adId")
        } else {
            affiliateString = "gaid=$adId"
        }
        saveAffiliateToPreference()
    }

    private fun determineReferralUserId() {
        val currentAffiliate = affiliateString
        // "afid=5&profileId=42" sets referralUserId to "42"; if several parts match, the last
        // wins, and with no match the old id is kept.
        if (!currentAffiliate.isNullOrEmpty() && currentAffiliate.contains("profileId")) {
            val affiliateStringArray = currentAffiliate.split("&")
            affiliateStringArray.forEach {
                if(it.contains("profileId")) {
                    val split = it.split("=")
                    referralUserId = split[1]
                }
            }
        }
    }


    fun saveLocalizationToPreferences(value: Any?) {
        saveDataToPreference("firebase_localization", value)
    }

    /**
     * Serialized with the shared Gson and written synchronously by commit; null data is stored as
     * the text "null", which reads back as null.
     */
    fun <T> saveDataToPreference(key: String, data: T?) {
        val editor = CodeBaseConfig.preferences.edit()
        val translationString = gson.toJson(data)
        editor.putString(key, translationString)
        editor.commit()
    }

    /**
     * Reified so T::class.java is available; generic types lose their type arguments here, so it
     * fits only plain model classes.
     */
    private inline fun <reified T> getDataFromPreference(key: String): T {
        val pref = Gson()
        val translationString = CodeBaseConfig.preferences.getString(key, "")
        return pref.fromJson(translationString, T::class.java)
    }

    private fun saveAffiliateToPreference() {
        CodeBaseConfig.preferences.edit().putString("affiliateString", affiliateString).commit()
    }

    private fun getAffiliateFromPreferences(): String {
        return CodeBaseConfig.preferences.getString("affiliateString", "") ?: ""
    }
    // endregion

    // region Options
    fun getKeyValueById(valueId: Int?, valueKey: String): String {
        // "genderSearch" uses the same gender list as "gender"; any other key gives "".
        return when (valueKey) {
            "gender" -> getGenderById(valueId)
            "genderSearch" -> getGenderById(valueId)
            "country" -> getCountryById(valueId)
            else -> ""
        }
    }

    fun getKeyIndexById(valueId: Int?, valueKey: String): Int {
        return when (valueKey) {
            "gender" -> getGenderIndexById(valueId)
            "genderSearch" -> getGenderIndexById(valueId)
            "country" -> getCountryIndexFromId(valueId)
            else -> 0
        }
    }

    /**
     * Returns 0 both for the first gender and for an id not found, so callers cannot tell the two
     * apart.
     */
    private fun getGenderIndexById(genderId: Int?): Int {
        appOptions?.genderList!!.forEach {
            if (it.id == genderId)
                return appOptions?.genderList!!.indexOf(it)
        }
        return 0
    }


    private fun getGenderById(genderId: Int?): String {
        appOptions?.genderList!!.forEach {
            if (it.id == genderId)
                return it.name
        }
        return ""
    }

    fun getAreaIndexById(countryIndex: Int, areaId: Int?): Int {
        // countryIndex is a position in countryList, not an id; the !! throws if options or that
        // country's areas are null.
        val countryAreas = appOptions?.countryList?.get(countryIndex)?.areas!!
        countryAreas.forEach {
            if (it.id == areaId)
                return countryAreas.indexOf(it)
        }
        return 0
    }

    fun getAreaIndexById(countryIndex: Int, areaId: Int?, firstOption: Option): Int {
        val countryAreas = appOptions?.countryList?.get(countryIndex)?.areas ?: arrayListOf<Option>()
        if (countryAreas.size == 0)
            return 0
        // Puts firstOption at the front of the areas list unless it is already there, so positions
        // shift by one: with areas [A, B, C] and C's id, the result is 3.
        if (countryAreas.first().id != firstOption.id) {
            countryAreas.add(0, firstOption)
        }
        countryAreas.forEach {
            if (it.id == areaId)
                return countryAreas.indexOf(it)
        }
        return 0
    }

    private fun getCountryIndexFromId(countryId: Int?): Int {
        // The list position of the matching country, or 0 when none matches.
        appOptions?.countryList!!.forEachIndexed { index, country ->
            if(country.id == countryId)
                return appOptions?.countryList!!.indexOf(country)
        }
        return 0
    }

    private fun getCountryById(countryId: Int?): String {
        appOptions?.countryList!!.forEach {
            if (it.id == countryId)
                return it.name
        }
        return ""
    }

    fun getAreaById(areaId: Int?, countryId: Int?): String {
        // A null countryId, or no areas returned for it, throws through the !!.
        val countryAreas = (if (countryId != null) appOptions?.getCountryAreasForCountryIndex(countryId) else null)!!
        countryAreas.forEach {
            if (it.id == areaId)
                return it.name
        }
        return ""
    }

     //endregion

    // region Localization Helpers
    fun getLocalizationFromPreferences(): HashMap<*, *>? {
        val pref = Gson()
        val translationString = CodeBaseConfig.preferences.getString("firebase_localization", "")
        // Read back as an untyped HashMap; with nothing stored the empty string gives null.
        return pref.fromJson(translationString, HashMap::class.java)
    }
    // endregion

}
