// Stand-in for the Facebook SDK's CallbackManager (not run here): hands activity results to the callback registered for their request code.
package com.facebook

import android.content.Intent

class CallbackManager private constructor() {
    internal val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}
