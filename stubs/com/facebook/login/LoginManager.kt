// Stand-in for the Facebook SDK's LoginManager (not run here): logs in through the stub login screen and keeps the current token.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.util.UUID

class LoginManager private constructor() {

    /**
     * The permissions are ignored here; the Facebook SDK asks the user to grant them.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        activity.startActivityForResult(Intent(activity, FacebookActivity::class.java), LOGIN_REQUEST_CODE)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.callbacks[LOGIN_REQUEST_CODE] = { resultCode, data ->
            val email = data?.getStringExtra(SignInHubActivity.EXTRA_EMAIL)
            when {
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                resultCode != Activity.RESULT_OK || email == null -> callback.onError(FacebookException("Login failed"))
                else -> {
                    val userId = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).leastSignificantBits.toULong().toString()
                    val token = AccessToken("EAA" + UUID.randomUUID().toString().replace("-", ""), userId, data.getStringExtra(SignInHubActivity.EXTRA_NAME) ?: "", email)
                    AccessToken.setCurrentAccessToken(token)
                    callback.onSuccess(LoginResult(token))
                }
            }
        }
    }

    /**
     * Only the current token is cleared here; the Facebook SDK's logOut also clears the current
     * profile.
     */
    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 0xface
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
