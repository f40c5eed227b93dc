/*
 * Lets the user pick, crop and upload a square profile photo during registration, showing a
 * gender-dependent default picture until one exists. onCreateView sets the default image. onResume
 * gets the view model and wires the upload button to the cropper. When the shared profile helper
 * already holds a picture URL, onResume also loads it with Glide over the same default. The
 * cropped result returns through onActivityResult, which checks its size, shows it and passes its
 * bitmap to the view model's uploadPhoto.
 */
package com.galbeto.application.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.RegistrationStep3ViewModel
import com.theartofdev.edmodo.cropper.CropImage

@SuppressLint("InflateParams")
class RegistrationStep3Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_registration_info_step3, null)

        view.findViewById<ImageView>(cz.easywebsro.zeniors.R.id.profilePicture).setImageResource(
            this.detectOrientation()
        )

        return view
    }

    private lateinit var viewModel: RegistrationStep3ViewModel

    override fun onResume() {
        super.onResume()

        // The view model is created here rather than in onCreateView, so onActivityResult depends
        // on an earlier onResume having set it; the picker button only works after that call.
        viewModel = ViewModelProviders.of(this).get(RegistrationStep3ViewModel::class.java)

        requireView().findViewById<Button>(R.id.uploadPhoto).setOnClickListener {
            startPicker()
        }

        // An empty URL means no stored photo, so the default image set in onCreateView stays in
        // place.
        if(UserProfileCreatorHelper.shared.getProfilePictureUrl().isNotEmpty()) {
            Glide.with(this).load(Uri.parse(UserProfileCreatorHelper.shared.getProfilePictureUrl()))
                .placeholder(this.detectOrientation())
                .into(requireView().findViewById(R.id.profilePicture) as ImageView)
        }

        setupLocalization()
    }

    private fun setupLocalization() {
        val header = requireView().findViewById<TextView>(R.id.header)
        header.setLocalizedText(Localizer.LocalizationKey.member_form_upload_title.toString())

        val button = requireView().findViewById<Button>(R.id.uploadPhoto)
        button.setLocalizedText(Localizer.LocalizationKey.lp_bang_page_bang_4_title.toString())

    }

    /**
     * Picks the default picture resource from the profile's gender entry: a missing entry gives
     * the female image, and so does any value that is not a Number, such as the string "1".
     */
    private fun detectOrientation(): Int {
        val userSex: Any = UserProfileCreatorHelper.shared.getProfileObject()["gender"] ?: return R.drawable.ic_default_user_picture_female
        // Gender value 1 selects the male placeholder
        return if((userSex as? Number)?.toInt() == 1) R.drawable.ic_default_user_picture_male
        else R.drawable.ic_default_user_picture_female
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri: Uri = result.uri
                // A file that cannot be decoded ends handling here with no message and no upload.
                val bitmap = BitmapFactory.decodeFile(resultUri.path) ?: return
                // Both sides must be at least 500 pixels; for example, a 500x499 result is
                // rejected with the size message instead of being uploaded.
                if(bitmap.height >= 500 && bitmap.width >= 500) {
                    requireView().findViewById<ImageView>(R.id.profilePicture)
                        .setImageURI(resultUri)
                    // The bitmap is read back from the ImageView, so setImageURI must run first,
                    // and the cast expects that call to have produced a BitmapDrawable.
                    val profileImageDrawable =
                        requireView().findViewById<ImageView>(R.id.profilePicture).drawable as BitmapDrawable
                    val imageBitmap = profileImageDrawable.bitmap
                    viewModel.uploadPhoto(imageBitmap)
                } else {
                    (activity as BaseActivity).showMessage(Localizer.localize(Localizer.LocalizationKey.member_form_upload_size_small))
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop failures show the library's error text through the host BaseActivity.
                val error: Exception = result.error
                (activity as BaseActivity).showMessage(error.localizedMessage)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startPicker() {
        // The 1:1 ratio and 500x500 minimum match the size check in onActivityResult, and passing
        // this fragment makes the result come back to its onActivityResult.
        CropImage.activity().setAspectRatio(1,1)
            .setMinCropResultSize(500, 500)
            .start(requireContext(), this)
    }

}
