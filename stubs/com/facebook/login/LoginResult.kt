// Stand-in for the Facebook SDK's LoginResult (not run here).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult internal constructor(val accessToken: AccessToken)
