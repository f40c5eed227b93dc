// Stand-in for play-services-auth's GoogleSignIn (not served): turns the stub sign-in screen's answer into a GoogleSignInAccount.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

object GoogleSignIn {
    private const val SIGN_IN_CANCELLED = 12501

    /**
     * The options are ignored here, so every account gets an ID token and the email and profile
     * scopes; the real client follows what the options request.
     */
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(activity)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(SignInHubActivity.EXTRA_EMAIL)
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        val name = data.getStringExtra(SignInHubActivity.EXTRA_NAME) ?: ""
        val id = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).mostSignificantBits.toULong().toString()
        val claims = JSONObject().put("iss", "https://accounts.google.com").put("sub", id).put("email", email).put("name", name)
        // The token is unsigned ("alg" is "none"), unlike the ID tokens Google signs.
        val idToken = listOf(JSONObject().put("alg", "none").put("typ", "JWT"), claims)
            .joinToString(".", postfix = ".") { Base64.encodeToString(it.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        val expires = System.currentTimeMillis() / 1000 + 3600
        return Tasks.forResult(GoogleSignInAccount(3, id, idToken, email, name, null, null, expires, id,
            arrayListOf(Scope("email"), Scope("profile")), name.substringBefore(' '), name.substringAfter(' ', "")))
    }
}
