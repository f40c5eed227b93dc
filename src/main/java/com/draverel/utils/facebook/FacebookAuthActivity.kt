/*
 * Runs a Facebook login in a short-lived activity and turns its outcome into at most one call on
 * the AuthCallback that SimpleAuth put in listener. The login result comes in through
 * onActivityResult, which passes it to the CallbackManager registered in onCreate. On success, a
 * Graph "me" request fetches the e-mail before anything is reported. Every outcome ends in
 * finishWith.
 */
package com.draverel.utils.facebook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.jaychang.sa.AuthCallback
import com.jaychang.sa.SocialUser

/**
 * Screenless activity that logs in with the requested scopes, reads the account's e-mail and hands a SocialUser to
 * SimpleAuth's listener.
 */
class FacebookAuthActivity : Activity() {
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                // A success without an access token is reported as a success with a null user.
                val token = result?.accessToken ?: return finishWith { it.onSuccess(null) }
                val request = GraphRequest.newMeRequest(token) { user, _ ->
                    finishWith {
                        // A failed or empty Graph reply is still reported as success, with an
                        // empty e-mail.
                        it.onSuccess(SocialUser(token.userId, token.token, user?.optString("email") ?: "", ""))
                    }
                }
                request.parameters = Bundle().apply { putString("fields", "id,email") }
                request.executeAsync()
            }

            override fun onCancel() = finishWith { it.onCancel() }

            override fun onError(error: FacebookException) = finishWith { it.onError(error) }
        })
        // Runs only on first creation, so a recreated activity does not start a second login.
        if (savedInstanceState == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, intent.getStringArrayListExtra(SCOPES))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun finishWith(report: (AuthCallback) -> Unit) {
        SimpleAuth.listener?.let(report)
        // Clearing the listener after reporting means a later login result cannot reach the same
        // caller twice.
        SimpleAuth.listener = null
        finish()
    }

    companion object {
        const val SCOPES = "scopes"
    }
}
