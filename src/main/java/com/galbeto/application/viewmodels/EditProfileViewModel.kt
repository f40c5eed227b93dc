/*
 * Backs a profile editing screen. It turns fields of the selected profile into display text and
 * picker indexes, sends profile edits, and uploads, deletes or picks avatar photos through
 * UserRepository. Every request starts the shared loading indicator. The photo calls all go
 * through updateProfileData, which refetches the current user's profile, replaces profile and
 * reports to listener. On failure, createMessageFromErrorList runs before listener.requestFailed
 * gets errorMessage, and a result arriving while listener is null is dropped.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import android.graphics.Bitmap

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ZodiacEmojiHelper
import com.galbeto.application.base.BaseViewModel
import com.pawegio.kandroid.runDelayedOnUiThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class EditProfileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the profile selected when the view model was built. updateProfileData reassigns it
     * after each photo change, so later reads see the refetched data.
     */
    var profile = ProfilesRepository.shared.selectedProfile
    var listener: ViewModelNetworkCallback? = null
    val maxPhotosCount = HelperObjectsRepository.shared.appOptions?.maxPhotoCount!!

    fun saveProfile(json: JSONObject) {
        LoadingHelper.startLoading()

        UserRepository.shared.updateProfile(json, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                listener?.requestSuccess()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                createMessageFromErrorList(errors)
                listener?.requestFailed(errorMessage)
            }
        })
    }

    /**
     * Maps a field key to the text shown for it, and keys not listed give an empty string. Gender,
     * search gender and country are looked up by their ids in HelperObjectsRepository, and zodiac
     * is worked out from the birthday.
     */
    fun getValueByKey(key: String): String {
        return when (key) {
            "age" -> profile?.age.toString()
            "zodiac" -> return ZodiacEmojiHelper.shared.getZodiac(profile?.birthday)
            "genderSearch" -> getSearchGenderValue()!!
            "city" -> profile?.city.toString()
            "country" -> getCountryValue()!!
            "gender" -> getGenderValue()!!
            "birthday" -> profile?.birthdayString.toString()
            else -> ""
        }
    }

    /**
     * Gives the list position a picker should preselect, and unknown keys give 0.
     */
    fun getValueIndexByKey(key: String): Int {
        return when (key) {
            "country" -> getCountryId()
            "area" -> getArea()
            "genderSearch" -> getSearchGenderIndex()
            else -> 0
        }
    }

    private fun getGenderValue(): String? {
        return HelperObjectsRepository.shared.getKeyValueById(profile?.genderId, "gender")
    }

    private fun getSearchGenderIndex(): Int {
        return HelperObjectsRepository.shared.getKeyIndexById(profile?.searchID, "genderSearch")
    }

    private fun getSearchGenderValue(): String? {
        return HelperObjectsRepository.shared.getKeyValueById(profile?.searchID, "genderSearch")
    }

    private fun getCountryValue(): String? {
        return HelperObjectsRepository.shared.getKeyValueById(profile?.country, "country")
    }

    private fun getCountryId(): Int {
        return HelperObjectsRepository.shared.getKeyIndexById(profile?.country, "country")
    }

    private fun getArea(): Int {
        // The area index is looked up under the country's index, so the area result depends on the
        // country lookup.
        val id = getCountryId()
        return HelperObjectsRepository.shared.getAreaIndexById(id, profile?.area)
    }

    //Images methods
    fun uploadPhoto(photo: Bitmap) {
        LoadingHelper.startLoading()

        // On success the whole profile is fetched again rather than changed locally, and setAvatar
        // and deletePhoto below do the same.
        UserRepository.shared.uploadPhoto(photo, false, object : NetworkCallback {
            override fun success() {
                updateProfileData()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun setAvatar(photoId: Int) {
        LoadingHelper.startLoading()

        UserRepository.shared.setImageAvatar(photoId, object : NetworkCallback {
            override fun success() {

                updateProfileData()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun deletePhoto(photoId: Int) {
        LoadingHelper.startLoading()

        UserRepository.shared.deleteImage(photoId, object : NetworkCallback {
            override fun success() {
                updateProfileData()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun updateProfileData() {
        // Photo changes need the current user's profile id. If that is not there yet, the method
        // runs itself again after 500 ms on the UI thread, and repeats until profileID is set.
        if (UserRepository.shared.currentUser?.profileID != null) {
            ProfilesRepository.shared.getProfileData(UserRepository.shared.currentUser?.profileID, object : NetworkCallback {
                override fun success() {
                    profile = ProfilesRepository.shared.selectedProfile
                    // The loading indicator is dismissed 300 ms later on the Default dispatcher,
                    // while requestSuccess below runs at once, so the listener hears of success
                    // before the indicator goes away.
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(300)
                        LoadingHelper.finishLoading()
                    }
                    listener?.requestSuccess()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    handleErrors(errors)
                }

            })
        } else {
            // Current user not loaded yet; retry shortly
            runDelayedOnUiThread(500) {
                updateProfileData()
            }
        }
    }

    /**
     * This is the failure path for the photo and refresh calls. errorMessage is read only after
     * createMessageFromErrorList has run on these errors, and loading is ended before the listener
     * is told.
     */
    fun handleErrors(errors: List<ErrorModel.ErrorObject>) {
        createMessageFromErrorList(errors)
        LoadingHelper.finishLoading()
        listener?.requestFailed(errorMessage)
    }
}
