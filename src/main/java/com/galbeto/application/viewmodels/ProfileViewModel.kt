/*
 * Backs a profile screen for the profile that ProfilesRepository currently has selected, and
 * compares it with the signed-in user from UserRepository. Each action starts the shared loading
 * indicator and calls a repository with a NetworkCallback. On success it updates the local profile
 * copy and notifies the listener or the caller's callback. Failures go through the base class
 * error message. avatar and genderId are re-read from the selected profile at construction, in
 * getUser and in updateProfileData, so those three paths must stay in step.
 */
package com.galbeto.application.viewmodels

import android.app.Application

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.FullProfileResponseModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ZodiacEmojiHelper
import com.galbeto.application.base.BaseProfileViewModel

class ProfileViewModel(application: Application) : BaseProfileViewModel(application) {

    /**
     * Receives layout updates, the mutual match request and error messages; while it is null,
     * those notifications are dropped.
     */
    var listener: ProfileVMListener? = null

    // Setters of the computed flags below are intentionally no-ops
    var isMine: Boolean
        get() = myProfile?.profileID == profile?.id
        set(value) {}

    /**
     * True only when viewing someone else's profile and the signed-in user is not known to be
     * banned; a null isBanned counts as not banned.
     */
    var isReportButtonVisible: Boolean
        get() = myProfile?.profileID != profile?.id && myProfile?.profile?.isBanned != true
        set(value) {}

    /**
     * && binds tighter than ||, so this is true for a non-empty description or for the user's own
     * profile, with or without a description; if both ids are null, isMine treats null == null as
     * a match.
     */
    var isDescription: Boolean
        get() = profile != null && profile?.details?.description?.isNotEmpty() == true || isMine
        set(value) {}

    var avatar: String? = null

    /**
     * Needs both the promo banner switch and the profile's own flag; a null flag counts as false.
     */
    fun hasCovidBadge(): Boolean =
        HelperObjectsRepository.shared.shouldShowPromoBanner() && profile?.hasCovidBadge == true

    var genderId: Int? = null

    val isZeniors: Boolean = true

    /**
     * Read once here and replaced only by getUser and updateProfileData, so later changes to the
     * repository's selection are not seen until one of those runs.
     */
    var profile: FullProfileResponseModel.FullUser? = ProfilesRepository.shared.selectedProfile

    val myProfile: UserResponseModel.UserModel? = UserRepository.shared.currentUser

    /**
     * Kotlin runs initialisers in declaration order, so profile is already set here; the !!
     * requires a selected profile before construction, or it throws.
     */
    init {
        avatar = ProfilesRepository.shared.selectedProfile?.avatar?.url
        genderId = profile!!.genderId
    }

    fun getUser(id: Int, callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()

        // On success the repository is expected to hold the fetched profile as selectedProfile,
        // which is then copied into this view model.
        ProfilesRepository.shared.getProfileData(id, object : NetworkCallback {
            override fun success() {
                profile = ProfilesRepository.shared.selectedProfile

                avatar = ProfilesRepository.shared.selectedProfile?.avatar?.url

                genderId = profile!!.genderId

                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            // The error reaches both the listener, through processError, and the caller's
            // callback.
            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }

    fun addToHotlist() {
        LoadingHelper.startLoading()

        ProfilesRepository.shared.addProfileToHotlist(profile?.id, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()

                profile?.details?.isHotlisted = true
                listener?.updateLayout(Action.AddToHotlist)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    fun deleteFromHotlist() {
        LoadingHelper.startLoading()

        ProfilesRepository.shared.deleteProfileFromHotlist(profile?.id, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()

                profile?.details?.isHotlisted = false
                listener?.updateLayout(Action.RemoveFromHotlist)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    fun updateProfileData() {
        profile = ProfilesRepository.shared.selectedProfile
        avatar = ProfilesRepository.shared.selectedProfile?.avatar?.url
        genderId = profile!!.genderId
    }

    fun getReportReasons(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()

        HelperObjectsRepository.shared.getReportReasons(object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    fun requestDescription(callback: ViewModelNetworkCallback) {
        LoadingHelper.startLoading()

        // Failures here go only to the callback, not to the listener's showMessage.
        ProfilesRepository.shared.requestDescription(profile?.id, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                LoadingHelper.finishLoading()
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }

    fun sendProfileRating(rating: String) {
        LoadingHelper.startLoading()

        ProfilesRepository.shared.rateProfile(profile?.id, rating, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                // The flag is cleared before the match view is shown, so a later rating shows it
                // again only if the repository sets the flag anew.
                if (ProfilesRepository.shared.isMutualProfile) {
                    ProfilesRepository.shared.isMutualProfile = false
                    listener?.showMutualMatchView()
                }
                // Only the exact string "YES" counts as a like; any other value, such as "NO" or
                // "yes", gives Dislike and sets perfectmatch to false.
                val action = if (rating == "YES") Action.Like else Action.Dislike
                profile?.details?.perfectmatch = rating == "YES"
                listener?.updateLayout(action)
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                processError(errors)
            }
        })
    }

    fun blockUser(callback: ViewModelNetworkCallback) {
        ProfilesRepository.shared.blockProfile(profile?.id, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                // Records the blocked id with the user and updates the profiles list before the
                // caller is told.
                UserRepository.shared.addIdToList(profile?.id)
                ProfilesRepository.shared.updateProfilesListAfterBlock()
                callback.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                LoadingHelper.finishLoading()
                createMessageFromErrorList(errors)
                callback.requestFailed(errorMessage)
            }
        })
    }

    /**
     * Shared failure path: builds errorMessage in the base class, then shows it through the
     * listener if one is set.
     */
    fun processError(errors: List<ErrorModel.ErrorObject>) {
        createMessageFromErrorList(errors)
        listener?.showMessage(errorMessage)
    }

    /**
     * Maps a field key to display text. gender, genderSearch, country and area throw
     * NullPointerException if their lookup returns null; city turns a null value into the text
     * "null"; unknown keys give an empty string.
     */
    fun getValueByKey(key: String): String {
        return when (key) {
            "gender" -> genderValue!!
            "genderSearch" -> searchGenderValue!!
            "country" -> countryValue!!
            "city" -> "${profile?.city}"
            "area" -> areaValue!!
            "age" -> profile?.age.toString()
            "zodiac" -> ZodiacEmojiHelper.shared.getZodiac(profile?.birthday)
            "zodiacReversed" -> ZodiacEmojiHelper.shared.getZodiac(profile?.birthday, true)
            else -> ""
        }
    }

    private val genderValue: String?
        get() = HelperObjectsRepository.shared.getKeyValueById(profile?.genderId, "gender")
    private val searchGenderValue: String?
        get() = HelperObjectsRepository.shared.getKeyValueById(profile?.searchID, "genderSearch")
    private val countryValue: String?
        get() = HelperObjectsRepository.shared.getKeyValueById(profile?.country, "country")
    /**
     * Index of the profile's country, which areaValue uses to look up the area within that
     * country.
     */
    private val countryId: Int
        get() = HelperObjectsRepository.shared.getKeyIndexById(profile?.country, "country")

    private val areaValue: String?
        get() = HelperObjectsRepository.shared.getAreaById(profile?.area, countryId)

    enum class Action {
        Like, Dislike, AddToHotlist, RemoveFromHotlist
    }

    interface ProfileVMListener {
        fun updateLayout(action: Action)
        fun showMutualMatchView()
        fun showMessage(message: String)
    }

}
