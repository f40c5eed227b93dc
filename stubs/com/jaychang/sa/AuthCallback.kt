// Stand-in for jaychang SimpleAuth's AuthCallback (not served).
package com.jaychang.sa

interface AuthCallback {
    fun onSuccess(socialUser: SocialUser?)
    fun onCancel()
    fun onError(error: Throwable?)
}
