/*
 * Manages the current user's photo list. Upload, make-avatar and delete requests each re-fetch the
 * selected profile on success, rebuild the local photos list and tell updateListener to redraw,
 * while listener receives the localized result or error text. Indexes passed in by the UI refer to
 * the list built by updateImage.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import android.graphics.Bitmap

import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelMessageInterface
import com.draverel.interfaces.ViewModelUpdateInterface
import com.draverel.models.ErrorModel
import com.draverel.models.PhotoObject
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.base.BaseViewModel

class UserPhotosViewModel(application: Application) : BaseViewModel(application) {

    var listener: ViewModelMessageInterface? = null
    var updateListener: ViewModelUpdateInterface? = null

    val profile = UserRepository.shared.currentUser
    /**
     * Rebuilt from scratch by updateImage, with the avatar first and then the profile's other
     * photos.
     */
    var photos = ArrayList<PhotoObject>()

    val maxPhotosCount: Int

    init {
        val appOptions = HelperObjectsRepository.shared.appOptions
        val maxPhotoCount = appOptions?.maxPhotoCount

        // Requires app options with maxPhotoCount to be loaded before construction; if either is
        // null, !! throws here.
        maxPhotosCount = maxPhotoCount!!

        // Fills photos right away, so the list can be used as soon as the view model exists.
        updateImage()
    }

    fun uploadPhoto(photo: Bitmap) {
        LoadingHelper.startLoading()
        UserRepository.shared.uploadPhoto(photo, false, object : NetworkCallback{
            override fun success() {
                updateProfileData()
                listener?.showViewModelMessage(Localizer.localize(Localizer.LocalizationKey.member_form_upload_uploaded))
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun setAvatar(photoIndex: Int) {
        // photoIndex must fall within photos; when an avatar is present, index 0 is the avatar and
        // index 1 is the first other photo.
        val photoId = photos[photoIndex].id

        UserRepository.shared.setImageAvatar(photoId, object : NetworkCallback{
            override fun success() {
                updateProfileData()
               listener?.showViewModelMessage(Localizer.localize(Localizer.LocalizationKey.member_form_upload_made_default))
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun deletePhoto(photoIndex: Int) {
        LoadingHelper.startLoading()

        val photoId = photos[photoIndex].id

        UserRepository.shared.deleteImage(photoId, object : NetworkCallback{
            override fun success() {
                updateProfileData()
               listener?.showViewModelMessage(Localizer.localize(Localizer.LocalizationKey.member_form_upload_deleted))
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    fun updateProfileData() {
        ProfilesRepository.shared.getProfileData(ProfilesRepository.shared.selectedProfile?.id, object : NetworkCallback{
            override fun success() {
                // Photos are rebuilt before updateUI so the redraw sees the new list, and the
                // loading indicator is ended last.
                updateImage()
                updateListener?.updateUI()
                LoadingHelper.finishLoading()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                handleErrors(errors)
            }
        })
    }

    private fun updateImage() {
        // Cleared first so that repeated refreshes do not pile up duplicate entries.
        photos.clear()

        //update user
        UserRepository.shared.currentUser?.updateProfile(ProfilesRepository.shared.selectedProfile)

        ProfilesRepository.shared.selectedProfile?.avatar?.let { photos.add(it) }
        ProfilesRepository.shared.selectedProfile?.details?.photos?.let { photos.addAll(it) }
    }

    /**
     * Shared failure path for all four requests, so the loading indicator ends and the message is
     * shown whichever call failed; the message is dropped if listener is null.
     */
    fun handleErrors(errors: List<ErrorModel.ErrorObject>) {
        createMessageFromErrorList(errors)
        LoadingHelper.finishLoading()
        listener?.showViewModelMessage(errorMessage)
    }
}
