/*
 * Holds a social login's network id, user id, token, email and image, and turns them into API
 * parameters. Separate constructors read Facebook JSON, a generic SocialUser, a Google account or
 * a Huawei JWT. socId stays 1 unless a constructor sets it, and fields a constructor skips stay
 * "".
 */
package com.draverel.models

import android.util.Log
import com.auth0.android.jwt.JWT
import com.draverel.services.SocialNetwork
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.jaychang.sa.SocialUser
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class SocialUserModel : Serializable {
    constructor()

    /**
     * A null object gives an empty userId and email. A missing "id" throws JSONException out of
     * the constructor, while a missing "email" is only logged and email stays "". token is not
     * set, and image is built from userId even when userId is empty.
     */
    constructor(jObject: JSONObject?) {
        socId = SocialNetwork.Facebook.value
        userId = if (jObject != null) jObject.getString("id") else ""
        try {
            email = if (jObject != null) jObject.getString("email") else ""
        } catch (e: JSONException) {
            Log.d("field in is not", "this.userId")
        }

        image = String.format("https://graph.facebook.com/%1\$s/picture?type=large", userId)
    }

    constructor(user: SocialUser, social_id: Int) {
        socId = social_id
        email = user.email
        token = user.accessToken
        userId = user.userId
        image = user.profilePictureUrl
    }

    /**
     * A null email, idToken or id becomes ""; image stays "".
     */
    constructor(user:GoogleSignInAccount){
        socId = SocialNetwork.Google.value
        email = user.email ?: ""
        token = user.idToken ?: ""
        userId = user.id ?: ""

    }
    /**
     * Only the "sub" claim is read, into userId; a malformed token makes the JWT constructor
     * throw.
     */
    constructor(token: String) {
        socId = SocialNetwork.Huawei.value
        val jwt = JWT(token)
        userId = jwt.getClaim("sub").asString() ?: ""
        this.token = token

    }
    /**
     * With true, socId becomes 99; with false it keeps the default 1.
     */
    constructor(test:Boolean){
        if (test) socId = 99
    }

    var socId: Int = 1
    var userId: String = ""
    var image = ""
    var token = ""
    var email = ""

    /**
     * All four keys are always present, empty strings included.
     */
    fun apiParams() : HashMap<String, String> {
        return hashMapOf(Pair("soc_id", socId.toString()), Pair("user_id", userId), Pair("token", token), Pair("email", email) )
    }

    /**
     * Any socId matching none of the three networks gives "".
     */
    val nameOfSocial: String
        get() {
            when (socId) {
                SocialNetwork.Facebook.value -> return "Facebook"
                SocialNetwork.Google.value -> return "Google"
                SocialNetwork.Huawei.value -> return "Huawei"
                else -> return ""
            }

        }
}
