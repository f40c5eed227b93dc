/*
 * Holds the signed-in user's state and sends account, photo, settings, support and push-token
 * requests to the server. Each request method builds a parameter map or a JSON string, picks
 * tokenless or token-bearing headers from NetworkHelper, and hands everything to ApiService with a
 * callback object, most of which also receive this repository. The current user, reported profile
 * ids and description-request ids load from shared preferences on first read and are written back
 * there as JSON. parseUserResult turns a server response into currentUser, moves its blacklist
 * into the reported ids and saves the user.
 */
package com.draverel.repository

import android.graphics.Bitmap
import android.util.Base64
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.draverel.CodeBaseConfig
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.NetworkPhotoCallback
import com.draverel.interfaces.SocialAuthCallback
import com.draverel.models.CountersModel
import com.draverel.models.PhotoObject
import com.draverel.models.SocialUserModel
import com.draverel.models.UserResponseModel
import com.draverel.models.UserResponseModel.Role
import com.draverel.models.UserResponseModel.UserModel
import com.draverel.models.UserSettings
import com.draverel.services.ApiService
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import org.json.JSONException
import org.json.JSONObject

class UserRepository: BaseRepository() {

    companion object {
        /**
         * Created once with the companion object; the state below lives on this instance, so code
         * using UserRepository.shared sees one current user.
         */
        val shared: UserRepository = UserRepository()
    }

    var userSettings: UserSettings? = null
    var currentUser: UserModel? = null
        get() {
            // While the field is null every read goes back to preferences; when nothing is stored
            // it stays null and the next read tries again.
            if (field == null) {
                // Assigning through the property runs the default setter, which stores the loaded
                // user in the backing field.
                currentUser = getUserFromPreferences()
                return field
            }
            return field
        }

    var reportedProfileIds: ArrayList<String>? = null
        get() {
            // Once loaded this holds a non-null list, even when nothing is stored, because
            // getReportedProfiles returns an empty list. Only an explicit null assignment makes
            // the next read reload.
            if (field == null) {
                reportedProfileIds = ArrayList(getReportedProfiles())
                return field
            }
            return field
        }


    /**
     * Same lazy loading as reportedProfileIds, but through an explicit getter and setter.
     */
    private var descriptionRequestedProfileIds: ArrayList<String>? = null

    fun getDescriptionRequestedProfileIds() : ArrayList<String>? {
        if(descriptionRequestedProfileIds == null){
            descriptionRequestedProfileIds = ArrayList(getRequestDescriptionProfile())
        }
        return descriptionRequestedProfileIds
    }

    /**
     * Does not persist. Passing null makes the next getDescriptionRequestedProfileIds call reload
     * the list from preferences.
     */
    fun setDescriptionRequestedProfileIds(descriptionRequestedProfileIds: ArrayList<String>?){
        this.descriptionRequestedProfileIds = descriptionRequestedProfileIds
    }

    val userGender: Int?
        get() = currentUser?.profile?.genderId

    val userRole: Role?
        get() = currentUser?.status?.role

    /**
     * The count values below fall back to 0 when there is no user or status, so with no user both
     * messageCount and maxMessageCount read 0.
     */
    val messageCount: Int
        get() = currentUser?.status?.flirtsCount ?: 0

    val maxMessageCount: Int
        get() = currentUser?.status?.maxFlirtCount ?: 0

    val rateCount: Int
        get() = currentUser?.status?.ratesCount ?: 0

    val maxRateCount: Int
        get() = currentUser?.status?.maxPerfectMatchRates ?: 0

    var photoObject: PhotoObject? = null

    val gson: Gson = Gson()
    val updateCounters: ObservableBoolean = ObservableBoolean(false)

    var counters: CountersModel = CountersModel()

    var noTokenError: MutableLiveData<String> = MutableLiveData()

    var heightOfScreen: Int = 4000

    /**
     * Does nothing when there is no current user or status.
     */
    fun setRateCount(){
        this.currentUser?.status?.setRatesCount()
    }

    fun register(myGender: Int?,
                 preferredGender: Int?,
                 email: String,
                 password: String?,
                 emailActivated:String = "N",
                 callback: NetworkCallback) {
        // Gender fields and the password are optional and left out of the request when null. The
        // gender ints are sent as strings, so 2 becomes "2".
        val params: MutableMap<String, Any> = HashMap()
        params["email"] = email
        if (myGender != null) {
            params["gender"] = myGender.toString()
        }
        if (preferredGender != null) {
            params["search"] = preferredGender.toString()
        }
        if (password != null) {
            params["password"] = password
        }
        // Slashes are stripped from the suffix, so a suffix of "/de/" is sent as "de".
        val languageSuffix = ServerURLConstants.languageSuffix.replace("/", "")
        params["lang_ui"] = languageSuffix
        params["email_activated"] = emailActivated
        val affiliateString = HelperObjectsRepository.shared.affiliateString
        // The affiliate key is always sent, as an empty value when no affiliate string is set.
        params["affiliateQuery"] = if (affiliateString != null && affiliateString.isNotEmpty()) affiliateString.toString() else ""
        ApiService.post(
            ServerURLConstants.registration,
            params,
            NetworkHelper.getTokenlessHeader(),
            RegisterCallback(callback, this))
    }

    /**
     * Sent with the tokenless header. The same URL is used by getLogin as a GET.
     */
    fun login(email: String, password: String, callback: NetworkCallback) {
        val params: MutableMap<String, Any> = HashMap()
        params["email"] = email
        params["password"] = password
        ApiService.post(
            ServerURLConstants.login,
            params,
            NetworkHelper.getTokenlessHeader(),
            LoginCallback(callback, this))
    }

    fun authThroughSocial(user: SocialUserModel, callback: SocialAuthCallback) {
        ApiService.post(
            ServerURLConstants.socialAuth,
            user.apiParams(),
            NetworkHelper.getTokenlessHeader()
            , AuthThroughSocialCallback(callback, this))
    }

    fun forgetPassword(email: String, callback: NetworkCallback) {
        val params: MutableMap<String, Any> = HashMap()
        params["email"] = email
        ApiService.post(
            ServerURLConstants.remind,
            params,
            NetworkHelper.getTokenlessHeader(),
            ForgetPasswordCallback(callback, this))
    }

    /**
     * Unlike the other calls that take only an email, this one sends the base headers rather than
     * the tokenless header.
     */
    fun resend(email: String, callback: NetworkCallback) {
        val params: MutableMap<String, Any> = HashMap()
        params["email"] = email
        ApiService.post(
            ServerURLConstants.resend,
            params,
            NetworkHelper.getBaseHeaders(),
            ResendCallback(callback, this))
    }

    /**
     * Each bitmap is compressed as JPEG at quality 70 and Base64-encoded. The results are joined
     * with commas, which the Base64 alphabet never uses, so they can be split apart again. An
     * empty list sends an empty "pictures" value.
     */
    fun uploadMultiplePhoto(bitmapArray: List<Bitmap>, callback: NetworkCallback) {

        val params: MutableMap<String, Any> = hashMapOf()

        val paramsArray: List<String> = bitmapArray.map {
            val byteOutputStream = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 70, byteOutputStream)
            val bytes = byteOutputStream.toByteArray()
            byteOutputStream.close()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        params["pictures"] = paramsArray.joinToString(",")

        ApiService.post(
            ServerURLConstants.photoMulti,
            params,
            NetworkHelper.getBaseHeaders(),
            UploadMultiplePhotoCallback(callback,this))
    }

    /**
     * setAsAvatar is sent only when isAvatar is true; otherwise the key is absent.
     */
    fun uploadPhoto(bitmap: Bitmap, isAvatar: Boolean, callback: NetworkCallback) {
        val byteOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteOutputStream)
        val bytes = byteOutputStream.toByteArray()
        byteOutputStream.close()

        val encodedStringImage = Base64.encodeToString(bytes, Base64.DEFAULT)
        val params: MutableMap<String, Any> = HashMap()
        params["picture"] = encodedStringImage
        if (isAvatar) {
            params["setAsAvatar"] = "1"
        }

        ApiService.post(
            ServerURLConstants.photo,
            params,
            NetworkHelper.getBaseHeaders(),
            UploadPhotoCallback(callback, this)
        )

    }

    /**
     * Sends the same request as the NetworkCallback overload. Kotlin picks the overload from the
     * callback's type, which decides which callback class handles the reply.
     */
    fun uploadPhoto(bitmap: Bitmap, isAvatar: Boolean, callback: NetworkPhotoCallback) {

        val byteOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteOutputStream)
        val bytes = byteOutputStream.toByteArray()

        val encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT)
        val params: MutableMap<String, Any> = HashMap()
        params["picture"] = encodedImage
        if (isAvatar) {
            params["setAsAvatar"] = "1"
        }
        ApiService.post(
            ServerURLConstants.photo,
            params,
            NetworkHelper.getBaseHeaders(),
            UploadPhotoPhotoCallback(callback, this))
    }

    fun setImageAvatar(imageId: Int, callback: NetworkCallback) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = imageId
        ApiService.post(
            ServerURLConstants.setAvatar,
            params,
            NetworkHelper.getBaseHeaders(),
            SetImageAvatarCallback(callback, this))
    }

    /**
     * Uses the same URL as uploadPhoto. The HTTP DELETE method and the {"id": imageId} JSON body
     * select the removal.
     */
    fun deleteImage(imageId: Int, callback: NetworkCallback) {
        val jsonObject = JSONObject()
        jsonObject.put("id", imageId)
        val jsonString = jsonObject.toString()

        ApiService.delete(
            ServerURLConstants.photo,
            jsonString,
            NetworkHelper.getBaseHeaders(),
            DeleteImageCallback(callback, this))
    }

    /**
     * The caller's JSONObject is serialized as the whole PUT body.
     */
    fun updateProfile(profileObject: JSONObject, callback: NetworkCallback) {

        val jsonString = profileObject.toString()

        ApiService.put(
            ServerURLConstants.profile,
            jsonString,
            NetworkHelper.getBaseHeaders(),
            UpdateProfileCallback(callback, this))
    }

    /**
     * Posted with the tokenless header, like the other social sign-in call.
     */
    fun updateSocialProfile(profileObject: JSONObject, callback: NetworkCallback) {

        val jsonString = profileObject.toString()

        ApiService.post(
            ServerURLConstants.registrationFromSocial,
            jsonString,
            NetworkHelper.getTokenlessHeader(),
            UpdateSocialProfileCallback(callback, this))
    }

    fun getStatus(callback: NetworkCallback) {
        ApiService.get(
            ServerURLConstants.getStatus,
            NetworkHelper.getBaseHeaders(),
            GetStatusCallback(callback, this)
        )
    }

    fun getLogin(isInitial:Boolean = false, callback: NetworkCallback) {
        // Adds the query "?initial=1" only for the initial call, so the login URL gets no query
        // otherwise.
        val params = if (isInitial) "?initial=1" else ""
        ApiService.get(
            ServerURLConstants.login + params,
            NetworkHelper.getBaseHeaders(),
            GetLoginCallback(callback, this))
    }

    fun changePassword(oldPassword: String, newPassword: String?, callback: NetworkCallback){

        val params: MutableMap<String, Any?> = HashMap()
        if(oldPassword.isNotEmpty())
            params["password"] = oldPassword
        params["passwordNew"] = newPassword

        // Only this JSON object is sent. With org.json, putting a null newPassword removes that
        // key, and an empty oldPassword is left out entirely.
        val jsonObject = JSONObject()
        jsonObject.put("passwordNew", newPassword)
        if(oldPassword.isNotEmpty())
            jsonObject.put("password", oldPassword)
        val jsonString = jsonObject.toString()
        ApiService.put(
            ServerURLConstants.passwordChange,
            jsonString,
            NetworkHelper.getBaseHeaders(),
            ChangePasswordCallback(callback, this))
    }

    /**
     * Declared for Java callers, because JSONObject.put is declared to throw JSONException.
     */
    @Throws(JSONException::class)
    fun sendDeeplink(deeplinkString: String, callback: NetworkCallback) {
        val jsonObject = JSONObject()
        jsonObject.put("url", deeplinkString)
        val jsonString = jsonObject.toString()
        ApiService.post(
            ServerURLConstants.deepLink,
            jsonString,
            NetworkHelper.getBaseHeaders(),
            SendDeeplinkCallback(callback, this))
    }

    /**
     * Reads use getBaseGetHeaders, while updateSettings writes to the same URL with
     * getBaseHeaders.
     */
    fun getProfileSettings(callback: NetworkCallback) {
        ApiService.get(
            ServerURLConstants.profileSettings,
            NetworkHelper.getBaseGetHeaders(),
            GetProfileSettingsCallback(callback, this))
    }

    /**
     * data is passed through as the raw PUT body, so the caller must already have serialized it.
     */
    fun updateSettings(data: String, callback: NetworkCallback) {
        ApiService.put(
            ServerURLConstants.profileSettings,
            data, NetworkHelper.getBaseHeaders(),
            UpdateSettingsCallback(callback, this)
        )
    }

    fun getCounters(callback: NetworkCallback) {
        ApiService.get(
            ServerURLConstants.getCounters,
            NetworkHelper.getBaseGetHeaders(),
            GetCountersCallback(callback, this))
    }

    fun changeLanguage(language: String, callback: NetworkCallback){

        val jsonObject = JSONObject()
        jsonObject.put("language", language)

        val jsonString = jsonObject.toString()
        ApiService.put(
            ServerURLConstants.language,
            jsonString, NetworkHelper.getBaseHeaders(),
            ChangeLanguageCallback(callback, this))
    }

    fun sendSupport(
        subject: String,
        description: String,
        base64Image:String="",
        type:String = "png",
        callback: NetworkCallback)
    {
        val params: MutableMap<String, Any> = HashMap()
        params["subject"] = subject
        params["body"] = description
        // The image and its type are sent only together and only when an image is given; otherwise
        // the type argument is ignored.
        if(!base64Image.isEmpty()){
            params["imgType"] = type
            params["img"] = base64Image
        }
        ApiService.post(
            ServerURLConstants.supportLink,
            params,
            NetworkHelper.getBaseHeaders(),
            SendSupportCallback(callback, this))
    }

    /**
     * Sends the token stored under "token" via localToken. The callback takes no reference to this
     * repository.
     */
    fun registerFCMToken() {

        val jsonObject = JSONObject()
        jsonObject.put("token", this.localToken)

        val jsonString = jsonObject.toString()
        ApiService.put(
            ServerURLConstants.notification,
            jsonString, NetworkHelper.getBaseHeaders(),
            RegisterFcmTokenCallback())
    }

    /**
     * Called only from logout. It reads the same stored token that registerFCMToken sends.
     */
    private fun unregisterFCMToken() {
        val jsonObject = JSONObject()
        jsonObject.put("token", this.localToken)

        val jsonString = jsonObject.toString()
        ApiService.delete(
            ServerURLConstants.notification,
            jsonString, NetworkHelper.getBaseHeaders(),
            UnregisterFcmTokenCallback())
    }

    /**
     * Gson serializes the map to {"categoryId": category, "value": value}. If that throws, the PUT
     * still goes out with the empty string set above.
     */
    fun updateUser(category: Int, value: Any) {

        val params: MutableMap<String, Any> = HashMap()
        params["categoryId"] = category
        params["value"] = value
        var jsonString = ""
        try {
            jsonString = Gson().toJson(params)
        } catch (e: Exception){}
        ApiService.put(
            ServerURLConstants.updateUser,
            jsonString,
            NetworkHelper.getBaseHeaders(),
            UpdateUserCallback()
        )
    }

    /**
     * With SharedPreferences, putting a null string removes the key. apply writes in the
     * background.
     */
    fun saveTokenLocally(token: String?) {
        CodeBaseConfig.preferences.edit().apply {
            putString("token", token)
            apply()
        }
    }

    /**
     * The stored token is not cleared here, so unregisterFCMToken can still read it. The "user"
     * entry must go too, because the currentUser getter reloads from it whenever the field is
     * null. commit writes synchronously, so the entry is gone when logout returns.
     */
    fun logout() {
        unregisterFCMToken()
        currentUser = null
        CodeBaseConfig.preferences.edit().remove("user").commit()
    }

    /**
     * Reads currentUser through its getter, so a null field is first refilled from preferences
     * before being saved again.
     */
    fun saveUserToPreferences() {
        CodeBaseConfig.preferences.edit().apply {
            putString("user", Gson().toJson(currentUser))
            apply()
        }
    }

    /**
     * The id is stored as a string, so 42 becomes "42" and a null id becomes "null". The whole
     * list is then rewritten to preferences.
     */
    fun addIdToList(userId: Int?){
        reportedProfileIds?.add(userId.toString())
        saveReportedIdsToPreferences()
    }

    fun addIdToDescriptionRequestList(userId: Int?){
        // Calling the getter first makes sure stored ids are loaded before adding, so the
        // serialized list keeps them. The key written here is the one getRequestDescriptionProfile
        // reads.
        getDescriptionRequestedProfileIds()?.add(userId.toString())
        CodeBaseConfig.preferences.edit().putString("getRequestDescriptionProfile", Gson().toJson(descriptionRequestedProfileIds)).apply()
    }

    private fun getUserFromPreferences(): UserModel? {
        val gson = Gson()
        val userJson: String? = CodeBaseConfig.preferences.getString("user", "")
        // The "" default means getString returns non-null when the key is absent, which the !!
        // relies on. An empty string means no saved user.
        if(userJson!!.isEmpty())
            return null
        return gson.fromJson(userJson, UserModel::class.java)
    }



    private fun saveReportedIdsToPreferences() {
        CodeBaseConfig.preferences.edit().apply {
            putString("reportedIds", Gson().toJson(reportedProfileIds))
            apply()
        }
    }

    private fun getReportedProfiles(): List<String> {
        val gson = Gson()
        val reportedIdsJson: String? = CodeBaseConfig.preferences.getString("reportedIds", "")

        // Gson returns null for an empty string, so a missing key gives an empty list.
        return gson.fromJson(reportedIdsJson, Array<String>::class.java)?.asList() ?: emptyList()
    }

    private fun getRequestDescriptionProfile(): List<String> {
        val gson = Gson()
        val requestedIdsJson: String? = CodeBaseConfig.preferences.getString("getRequestDescriptionProfile", "")

        return gson.fromJson(requestedIdsJson, Array<String>::class.java)?.asList() ?: emptyList()
    }

    private val localToken: String?
        get() = CodeBaseConfig.preferences.getString("token", "")


    /**
     * Internal so the callback classes in this module can call it with the response body.
     */
    internal fun parseUserResult(dataString: String) {

        val userResponseModel = gson.fromJson(dataString, UserResponseModel::class.java)
        currentUser = userResponseModel.userModel

        // Reading reportedProfileIds loads the stored ids first. addAll appends blacklist ids
        // without checking for duplicates, and this path does not write the list back to
        // preferences.
        currentUser?.apply {
            blacklist?.let {
                reportedProfileIds?.addAll(it)
            }
        }

        // The blacklist is cleared after being copied, so the user saved below carries no
        // blacklist ids.
        currentUser?.apply {
            blacklist?.clear()
        }

        saveUserToPreferences()
    }

}
