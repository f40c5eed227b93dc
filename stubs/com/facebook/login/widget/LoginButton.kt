// Stand-in for the Facebook SDK's LoginButton (not run here): a click logs in through the stub login screen.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.Button
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    private var permissions: List<String> = emptyList()

    init {
        FacebookSdk.sdkInitialize(context)
        // A click always starts a login here, even when already signed in; the Facebook SDK's
        // button offers to log out instead.
        setOnClickListener {
            var c = getContext()
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            LoginManager.getInstance().logInWithReadPermissions(c as Activity, permissions)
        }
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = permissions
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }
}
