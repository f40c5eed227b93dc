package com.draverel.utils.facebook

import android.content.Intent
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.jaychang.sa.AuthCallback

/**
 * Facebook connect for callers without an activity: FacebookAuthActivity runs the login and reports to the listener.
 */
object SimpleAuth {
    internal var listener: AuthCallback? = null

    fun connectFacebook(scopes: List<String>, listener: AuthCallback) {
        this.listener = listener
        val context = FacebookSdk.getApplicationContext()
        context.startActivity(Intent(context, FacebookAuthActivity::class.java)
            .putStringArrayListExtra(FacebookAuthActivity.SCOPES, ArrayList(scopes))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun disconnectFacebook() {
        LoginManager.getInstance().logOut()
    }
}
