/*
 * Runs social sign-in for Facebook, Google, Huawei and a test account, then hands the resulting
 * user to UserRepository and reports the outcome to the listener. Each public entry point records
 * the network in use before calling the private auth. Its register branch reads that network to
 * decide whether a Facebook profile picture must be fetched before Register is reported. Outcomes
 * reach the caller as ResultModel values, or as a request to retry Google sign-in.
 */
package com.draverel.services

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.draverel.interfaces.SocialAuthCallback
import com.draverel.models.ErrorModel
import com.draverel.models.SocialUserModel
import com.draverel.repository.UserRepository
import com.draverel.utils.facebook.SimpleAuth
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.jaychang.sa.AuthCallback
import com.jaychang.sa.SocialUser

class SocialService(val listener: SocialServiceListener) {

    /**
     * Lateinit: reading it before an auth overload has set it throws, so each path into the
     * private auth assigns it first.
     */
    lateinit var network: SocialNetwork

    val googleRequestCode = 6666
    val huaweiRequestCode = 4012

    /**
     * Asks for an ID token for the given client ID and for the email address, so the returned
     * GoogleSignInAccount carries both.
     */
    private val googleSignOptions: GoogleSignInOptions =   GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
        .requestEmail()
        .build()

    fun googleSignIntent(activity: Activity): Intent {
        return GoogleSignIn.getClient(activity, googleSignOptions).signInIntent
    }

    fun auth(network: SocialNetwork) {
        this.network = network

        when (network) {
            SocialNetwork.Facebook -> {
                // Clears any earlier Facebook session so each call starts a fresh login; the
                // outcome arrives in socialCallback.
                SimpleAuth.disconnectFacebook()

                val permissions = listOf("")
                SimpleAuth.connectFacebook(permissions, socialCallback)
            }
            SocialNetwork.Test -> auth(SocialUserModel(true))
            else -> {}
        }
    }

    /**
     * getResult throws ApiException when sign-in failed, so failures land in the catch block
     * rather than as a null account.
     */
    fun auth(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                network = SocialNetwork.Google
                auth(SocialUserModel(account))
            } else {
                listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Error, null, null))
            }
        } catch (e: Exception) {
            // The message carries the status code; 12502 means sign-in is already in progress, so retry.
            val errorCode = e.message?.trim()?.replace(":", "")?.toIntOrNull()
            // Example: the message "12502: " trims to "12502:", loses the colon and parses to
            // 12502; any text that is not a bare number after this gives null and is reported as
            // an error.
            if (errorCode == 12502) {
                listener.retryGoogleSignIn()
            } else {
                listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Error, null, e.message))
            }
        }
    }

    fun auth(huaweiJWTToken: String) {
        network = SocialNetwork.Huawei
        auth(SocialUserModel(huaweiJWTToken))
    }

    fun auth(user: SocialUserModel, network: SocialNetwork) {
        this.network = network
        auth(user)
    }

    /**
     * success means the social account is already known and logs in; register means no account
     * exists yet; failure joins the server errors into one message.
     */
    private fun auth(user: SocialUserModel) {
        UserRepository.shared.authThroughSocial(user, object: SocialAuthCallback {
            override fun success() {
                listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Login, null, null))
            }

            override fun register() {
                when (network) {
                    // Only Facebook fetches a profile picture before reporting Register; the other
                    // listed networks report at once, and an unlisted network reports nothing.
                    SocialNetwork.Facebook -> getImageFromFacebook(user)
                    SocialNetwork.Google -> { processRegistration(user) }
                    SocialNetwork.Huawei -> { processRegistration(user) }
                    SocialNetwork.Test -> { processRegistration(user) }
                    else -> {}
                }
            }

            override fun failure(errors: List<ErrorModel.ErrorObject>) {
                listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Error, null, stringify(errors)))
            }
        })
    }

    private fun processRegistration(user: SocialUserModel) {
        listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Register, user, null))
    }

    /**
     * Joins messages with the default ", " separator, so messages "a" and "b" become "a, b"; an
     * empty list gives an empty string.
     */
    private fun stringify(errors: List<ErrorModel.ErrorObject>): String {
        return errors.map { it.message }.joinToString()
    }

    // Facebook
    private fun getImageFromFacebook(user: SocialUserModel) {
        // redirect=false makes the Graph picture endpoint return JSON with a data object instead
        // of redirecting to the image; height and width ask for a 600x600 picture.
        val parameters = Bundle()
        parameters.putString("redirect", "false")
        parameters.putString("type", "normal")
        parameters.putString("height", "600")
        parameters.putString("width", "600")

        GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/${user.userId}/picture",
            parameters,
            HttpMethod.GET, {
                // Reset first so a default silhouette, a missing field or a parse error leaves the
                // image empty, and registration still goes ahead below.
                user.image = ""

                try {
                    val jsonObject = it.jsonObject.getJSONObject("data")
                    val isSilhouette = jsonObject.getBoolean("is_silhouette")
                    if (!isSilhouette) {
                        val url = jsonObject.getString("url")
                        user.image = url
                    }
                } catch (e: Exception) {}

                processRegistration(user)
            }
        ).executeAsync()
    }

    private val socialCallback = object: AuthCallback {
        override fun onSuccess(socialUser: SocialUser?) {
            // A null user ends the flow without any result reaching the listener.
            if (socialUser != null) {
                val socialUserModel = SocialUserModel(socialUser, network.value)
                auth(socialUserModel)
            }
        }

        override fun onCancel() {
            listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Cancel, null, null))
        }

        override fun onError(error: Throwable?) {
            listener.processSocialServiceResult(ResultModel(SocialServiceActionType.Error, null, error?.localizedMessage))
        }
    }
}
