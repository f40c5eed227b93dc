package com.draverel.utils.facebook

import com.draverel.CodeBaseConfig
import com.facebook.FacebookSdk

/**
 * Hands the Facebook SDK the app id from CodeBaseConfig.facebookProvider.
 */
object FacebookInitProvider {
    fun create() {
        FacebookSdk.setApplicationId(CodeBaseConfig.facebookProvider)
    }
}
