// Stand-in for the Facebook SDK's FacebookSdk (not run here): holds the application id and context.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var context: Context? = null
    private var applicationId: String? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = context ?: throw FacebookException("The SDK has not been initialized")

    @JvmStatic
    fun setApplicationId(applicationId: String) {
        this.applicationId = applicationId
    }
}
