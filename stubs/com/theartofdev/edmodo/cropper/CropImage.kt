// Stand-in for Edmodo Android-Image-Cropper (not served here): the same crop screen as the CanHub stand-in, with Edmodo's result API.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.canhub.cropper.options

class CropImageActivity : com.canhub.cropper.CropImageActivity()

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203
    const val CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = com.canhub.cropper.CropImageActivity.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE

    /**
     * Unlike Edmodo, whose getUri and getError return null when the value is absent, these getters
     * throw IllegalStateException.
     */
    class ActivityResult internal constructor(private val resultUri: Uri?, private val resultError: Exception?) {
        val uri: Uri get() = checkNotNull(resultUri)
        val error: Exception get() = checkNotNull(resultError)
    }

    class ActivityBuilder internal constructor() {
        private val options = options()

        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) = apply { options.setAspectRatio(aspectRatioX, aspectRatioY) }
        fun setMinCropResultSize(minCropResultWidth: Int, minCropResultHeight: Int) = apply { options.setMinCropResultSize(minCropResultWidth, minCropResultHeight) }

        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(options.intent(context, CropImageActivity::class.java), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }

    @JvmStatic
    fun activity() = ActivityBuilder()

    /**
     * This is never null here, whereas Edmodo returns null for a null intent. It also reads the
     * uri from the intent's data rather than from a parcelled result.
     */
    @JvmStatic
    fun getActivityResult(data: Intent?) = ActivityResult(data?.data, data?.getSerializableExtra(com.canhub.cropper.CropImageActivity.EXTRA_ERROR) as? Exception)
}
