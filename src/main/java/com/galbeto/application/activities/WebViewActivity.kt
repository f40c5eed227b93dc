/*
 * Shows the URL passed in the "url" extra in a WebView with JavaScript and multiple windows
 * enabled, plus a logo from the shared app options. Its WebViewClient checks each navigation for
 * two markers. A password-changed URL or a logout fragment each opens a dialog whose OK button
 * restarts SplashActivity in a new, cleared task. A missing extra loads an empty URL.
 */
package com.galbeto.application.activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.draverel.utils.DialogHelper
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.base.BaseActivity
import kotlinx.android.synthetic.main.activity_faq.*

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        webView.settings.setSupportMultipleWindows(true);
        webView.settings.setJavaScriptEnabled(true);

        closeWeb.setOnClickListener { onBackPressed() }
        webView.webViewClient = object : WebViewClient() {
            // Checks run in order, so any URL containing "examplesite" loads normally even if it
            // also holds a marker; returning true stops the WebView from loading the URL.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("examplesite"))
                    return false
                if (url.contains("app-password-changed")) {
                    this@WebViewActivity.passwordChanged()
                    return true
                }
                if (url.contains("#logout")) {
                    this@WebViewActivity.securityError()
                    return true
                }
                return false
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
        // Display logo image
        Glide.with(this).load(HelperObjectsRepository.shared.appOptions?.logo ?: "").into(logo)
    }

    private fun securityError() {
        // createDialog may return null, and the safe calls below then show no dialog.
        val builder: AlertDialog.Builder? = DialogHelper.createDialog(this,
            Localizer.localize(Localizer.LocalizationKey.error),
            Localizer.localize(Localizer.LocalizationKey.lp_errors_unknownerror))
        // Restarting SplashActivity with these flags clears the back stack, so the app routes
        // again from its launch screen.
        builder?.setPositiveButton("OK") { _, _ ->
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
        }
        builder?.show()
    }

    private fun passwordChanged() {
        val builder: AlertDialog.Builder? = DialogHelper.createDialog(this,
            Localizer.localize(Localizer.LocalizationKey.overlay_mutual_match_title),
            Localizer.localize(Localizer.LocalizationKey.member_form_profile_password_changed))
        builder?.setPositiveButton("OK") { _, _ ->
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
        }
        builder?.show()
    }
}
