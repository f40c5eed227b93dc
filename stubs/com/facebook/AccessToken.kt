// Stand-in for the Facebook SDK's AccessToken (not run here): the token of an account signed in on the stub login screen.
package com.facebook

class AccessToken internal constructor(val token: String, val userId: String, internal val name: String, internal val email: String) {
    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
