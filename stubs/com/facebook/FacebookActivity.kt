// Stand-in for the Facebook login screen (Facebook SDK not run here): the same e-mail and name form as the Google stub screen.
package com.facebook

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

class FacebookActivity : SignInHubActivity() {
    override val provider = "Facebook"
}
