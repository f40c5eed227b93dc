/*
 * Reuses the registration wizard for accounts that come from a social login. The SocialUserModel
 * passed in the intent fills a fresh current user. If that model has an image, the image goes to
 * the photo picker page and the page total is cut by one. When moveToNext runs past the last
 * counted page, it sends the profile together with the social ids and affiliate string through
 * updateSocialProfile. After that, the photo picker uploads its photos, the login is refreshed,
 * and finishSignUp opens ContainerActivity.
 */
package com.galbeto.application.activities.newUI

import android.content.Intent
import android.os.Bundle
import com.draverel.dataSource.RegistrationStorage
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.SimpleCallBack
import com.draverel.models.ErrorModel
import com.draverel.models.SocialUserModel
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.activities.ContainerActivity
import com.galbeto.application.fragments.newUI.RegistrationPhotoPickerFragment
import com.galbeto.application.views.DotHelper
import com.galbeto.application.views.LockPager
import org.json.JSONObject

class RegistrationFromSocialActivity: RegistrationActivity() {
    private var pictureFragment: RegistrationPhotoPickerFragment? = null
    private var socialUser = SocialUserModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Replaces the current user with an empty model before the base setup runs; it is filled
        // from the social profile only when the extra is a SocialUserModel, and stays empty
        // otherwise.
        UserRepository.shared.currentUser = UserResponseModel.UserModel()
        val extracted = intent.getSerializableExtra("socialUser")
        if (extracted is SocialUserModel) {
            socialUser = extracted
            UserRepository.shared.currentUser?.setSocialProfile(socialUser)
        }
        RegistrationPhotoPickerFragment.isFromSocial = true
        super.onCreate(savedInstanceState)
        // Set again because the base onCreate resets the flag to false.
        RegistrationPhotoPickerFragment.isFromSocial = true
        pictureFragment = adapter.list.filterIsInstance<RegistrationPhotoPickerFragment>().firstOrNull()
        if (socialUser.image.isNotEmpty()) {
            // With 4 pages this gives 3, so moveToNext submits from page index 2 and the photo
            // page is not reached.
            DotHelper.counter = DotHelper.counter - 1
            pictureFragment?.addSocialImage(socialUser.image)
        }
    }

    override fun moveToNext() {
        // Relies only on DotHelper.counter, not on the base class's interests check. Example: with
        // counter 3 and currentItem 2, 2 < 2 is false, so the profile is submitted.
        if (findViewById<LockPager>(R.id.pager).currentItem < DotHelper.counter - 1) {
            findViewById<LockPager>(R.id.pager).currentItem += 1
        } else {
            LoadingHelper.startLoading()
            val profile = UserProfileCreatorHelper.shared.getProfileObject()
            profile["email_activated"] = "Y"
            profile["user_id"] = socialUser.userId
            profile["soc_id"] = socialUser.socId
            val affiliate = HelperObjectsRepository.shared.affiliateString
            // A null affiliate string and an empty one both become an empty string.
            profile["affiliateQuery"] = if (affiliate != null) {
                if (affiliate.isNotEmpty()) affiliate else ""
            } else { "" }

            val json = JSONObject(profile.toMap())
            UserRepository.shared.updateSocialProfile(json, object : NetworkCallback {
                override fun success() {
                    uploadImage()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    showErrorFromList(errors)
                    LoadingHelper.finishLoading()
                }
            })
        }
    }

    /**
     * Runs after the social profile update succeeds; finishSignUp is reached whether the login
     * refresh succeeds or fails.
     */
    fun uploadImage() {
        pictureFragment?.uploadAllPhoto(object : SimpleCallBack {
            override fun done() {
                UserRepository.shared.getLogin(false, object : NetworkCallback {
                    override fun success() {
                        finishSignUp()
                    }

                    override fun failure(errors: List<ErrorModel.ErrorObject>) {
                        finishSignUp()
                    }
                })
            }
        })
    }

    /**
     * Unlike the base version, this one stops loading itself, because uploadImage does not. It
     * registers the FCM token only for user or VIP roles, just before starting ContainerActivity.
     */
    override fun finishSignUp() {
        val user = UserRepository.shared.currentUser
        RegistrationStorage.clearData()
        LoadingHelper.finishLoading()
        if (user != null && (user.isUserRole || user.isVIPRole)) {
            val intent = Intent(this, ContainerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            UserRepository.shared.registerFCMToken()
            startActivity(intent)
        }
    }
}
