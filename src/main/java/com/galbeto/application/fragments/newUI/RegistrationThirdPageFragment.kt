/*
 * Drives the registration step where the user sets a profile picture, either preloaded from a
 * social login through the public setupImage(path, context) or picked and cropped to a square with
 * CropImage. The picture's location is kept in UserProfileCreatorHelper.shared, and the private
 * setupImage() reads it back to show the picture or a default drawable chosen by the stored
 * gender. In the social flow a cropped photo is only stored in image and the helper's URL;
 * otherwise it is uploaded at once through UserRepository while LoadingHelper shows progress.
 * handleLoading listens to LoadingHelper.isLoading only between onResume and onPause.
 */
package com.galbeto.application.fragments.newUI

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableBoolean

import com.bumptech.glide.Glide
import com.draverel.dataSource.RegistrationStorage
import com.draverel.interfaces.NetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.Option
import com.draverel.repository.UserRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setLocalizedText
import com.pawegio.kandroid.runOnUiThread
import com.theartofdev.edmodo.cropper.CropImage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegistrationThirdPageFragment: BaseRegistrationFragment() {

    /**
     * Bitmap kept for later use. It is set by the social download or by a crop in the social flow,
     * and cleared by the delete button.
     */
    var image: Bitmap? = null
    val showMessage = ObservableBoolean(false)

    /**
     * Once set by setupImage(path, context) it never resets. It decides whether a new crop is
     * uploaded now or only stored locally.
     */
    private var isFromSocial = false
    /**
     * Decides in onResume whether the delete button is shown. A new crop or a delete clears it.
     */
    private var isImageFromSocial = false

    fun setupImage(imagePath: String, context: Context) {
        isFromSocial = true

        if(imagePath.isNotEmpty()) {
            // Glide's get() blocks, so it runs off the main thread. Any failure is swallowed,
            // which leaves image null and the URL unset.
            GlobalScope.launch {
                try {
                    image = (Glide.with(context)
                        .load(imagePath)
                        .into(500, 500)
                        .get() as BitmapDrawable).bitmap

                    isImageFromSocial = true

                    UserProfileCreatorHelper.shared.setProfilePictureUrl(imagePath)
                } catch (_: Exception) { }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_registration_image_picker, container, false)
        view.findViewById<TextView>(R.id.upload_button).setOnClickListener {
            startPicker()
        }
        view.findViewById<TextView>(R.id.continue_button).setOnClickListener {
            if (activity is RegistrationActivity) (activity as RegistrationActivity).moveToNext()
        }
        // Clears the stored URL and bitmap, then redraws, so the gender default appears.
        view.findViewById<ImageView>(R.id.deleteImage).setOnClickListener {
            UserProfileCreatorHelper.shared.setProfilePictureUrl("")
            isImageFromSocial = false
            requireView().findViewById<ImageView>(R.id.deleteImage).visibility = View.GONE
            this.image = null
            setupImage()
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // The view can't be touched if the fragment is detached.
        if (activity == null) return

        requireView().findViewById<TextView>(R.id.skip_button).visibility = View.GONE

        setupLocalization()
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)

        setupImage()

        requireView().findViewById<ImageView>(R.id.deleteImage).visibility = if (isImageFromSocial) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
    }

    /**
     * Called from the UI, a coroutine and a network callback, so drawing is posted to the UI
     * thread. An empty URL gives the default drawable; otherwise Glide loads the URL with that
     * default as placeholder.
     */
    private fun setupImage() {
        if (activity == null) return

        runOnUiThread {
            // The view may be gone by the time the posted block runs.
            if (view == null) return@runOnUiThread
            if (UserProfileCreatorHelper.shared.getProfilePictureUrl().isNotEmpty()) {
                Glide.with(this)
                    .load(Uri.parse(UserProfileCreatorHelper.shared.getProfilePictureUrl()))
                    .placeholder(detectOrientation())
                    .into(requireView().findViewById<ImageView>(R.id.profilePicture))
            } else {
                requireView().findViewById<ImageView>(R.id.profilePicture).setImageResource(detectOrientation())
            }
        }
    }

    override fun setupLocalization() {
        // Exceptions, such as a missing view, are ignored and the texts are left unchanged.
        try {
            requireView().findViewById<TextView>(R.id.upload_button).setLocalizedText(Localizer.LocalizationKey.lp_bang_page_bang_4_title.toString())
            requireView().findViewById<TextView>(R.id.continue_button).setLocalizedText(Localizer.LocalizationKey.lp_register_submit)
        } catch (_: Exception) {}
    }

    private fun uploadPhoto(photo: Bitmap) {
        LoadingHelper.startLoading()

        // On success this only redraws from the helper's stored URL; it never sets that URL
        // itself.
        UserRepository.shared.uploadPhoto(photo, false, object : NetworkCallback {
            override fun success() {
                LoadingHelper.finishLoading()
                setupImage()
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                showError(errors.toString())
                LoadingHelper.finishLoading()
            }
        })
    }

    private fun detectOrientation(): Int {
        // Reads "gender" with default 1. Anything that isn't an Option, or has id 1, gives the
        // male drawable; for example, id 2 gives the female one.
        val gender = RegistrationStorage.instance.load("gender", 1) as? Option
        if (gender == null || gender.id == 1) { //man
            return R.drawable.ic_default_user_picture_male
        } else { //female
            return R.drawable.ic_default_user_picture_female
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only crop results are handled here; other codes go straight to super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {

                Activity.RESULT_OK -> {
                    val resultUri = result.uri
                    // If decoding fails, this returns before super.onActivityResult is called.
                    val bitmap = BitmapFactory.decodeFile(resultUri.path) ?: return

                    // Repeats the picker's minimum size. For example, a 499×800 result is rejected
                    // with a localized message.
                    if (bitmap.height >= 500 && bitmap.width >= 500) {

                        isImageFromSocial = false

                        requireView().findViewById<ImageView>(R.id.profilePicture)
                            .setImageURI(resultUri)

                        if (isFromSocial) {
                            UserProfileCreatorHelper.shared.setProfilePictureUrl(resultUri.toString())
                            // The bitmap is taken from the ImageView after setImageURI decoded the
                            // crop into it.
                            image = (requireView().findViewById<ImageView>(R.id.profilePicture).drawable as BitmapDrawable).bitmap
                        } else {
                            uploadPhoto((requireView().findViewById<ImageView>(R.id.profilePicture).drawable as BitmapDrawable).bitmap)
                        }
                    } else {
                        (activity as BaseActivity).showMessage(Localizer.localize(Localizer.LocalizationKey.member_form_upload_size_small))
                    }
                }

                // Shows the cropper's own error message.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    (activity as BaseActivity).showMessage(error.message)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A 1:1 ratio and a 500×500 minimum match the size check in onActivityResult.
     */
    private fun startPicker() {
        CropImage
            .activity()
            .setAspectRatio(1, 1)
            .setMinCropResultSize(500, 500)
            .start(requireContext(), this)
    }
}
