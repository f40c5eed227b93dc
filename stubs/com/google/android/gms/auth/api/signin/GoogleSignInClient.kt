// Stand-in for play-services-auth's GoogleSignInClient (not served): its sign-in intent opens the stub sign-in screen.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

class GoogleSignInClient internal constructor(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent(activity, SignInHubActivity::class.java)
}
