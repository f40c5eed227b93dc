// Stand-in for QuickPermissions-Kotlin's options and headless permission-request fragment (not served here).
package com.livinglifetechway.quickpermissions_kotlin.util

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment

class QuickPermissionsOptions {
    var permanentlyDeniedMessage: String? = null
}

class PermissionCheckerFragment : Fragment() {
    private var permissions: Array<out String> = emptyArray()
    private var options = QuickPermissionsOptions()
    private var callback: (() -> Unit)? = null

    internal fun request(permissions: Array<out String>, options: QuickPermissionsOptions, callback: () -> Unit) {
        this.permissions = permissions
        this.options = options
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) finish() else if (savedInstanceState == null) requestPermissions(permissions.toList().toTypedArray(), REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback?.invoke()
        } else {
            // Unlike QuickPermissions, which can show a rationale dialog and ask again, a denial
            // that is not permanent ends here with no dialog and no callback.
            val message = options.permanentlyDeniedMessage
            val permanentlyDenied = permissions.indices.any { grantResults.getOrNull(it) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[it]) }
            if (permanentlyDenied && message != null) {
                val context = requireContext()
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
        finish()
    }

    private fun finish() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private companion object {
        const val REQUEST_CODE = 19987
    }
}
