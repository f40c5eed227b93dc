// Stand-in for the Google sign-in screen (play-services-auth is not served): asks for an e-mail and a name and returns them.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

open class SignInHubActivity : Activity() {
    protected open val provider = "Google"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Sign in with $provider"
        val email = EditText(this).apply { id = EMAIL_ID; hint = "E-mail"; inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }
        val name = EditText(this).apply { id = NAME_ID; hint = "Name" }
        val ok = Button(this).apply { id = OK_ID; text = "OK" }
        ok.setOnClickListener {
            if (email.text.isBlank()) {
                email.error = "E-mail"
            } else {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL, email.text.toString().trim()).putExtra(EXTRA_NAME, name.text.toString().trim()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(email); addView(name); addView(ok)
        })
    }

    companion object {
        const val EMAIL_ID = 0x5e1001
        const val NAME_ID = 0x5e1002
        const val OK_ID = 0x5e1003
        const val EXTRA_EMAIL = "email"
        const val EXTRA_NAME = "name"
    }
}
