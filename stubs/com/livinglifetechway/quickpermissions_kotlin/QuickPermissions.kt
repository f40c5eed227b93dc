// Stand-in for QuickPermissions-Kotlin (not served here): runs the callback at once or after the permissions are granted.
package com.livinglifetechway.quickpermissions_kotlin

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.livinglifetechway.quickpermissions_kotlin.util.PermissionCheckerFragment
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

fun Context.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
): Any? {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        return callback()
    }
    val activity = this as? FragmentActivity ?: return null
    val fragment = PermissionCheckerFragment()
    fragment.request(permissions, options, callback)
    activity.supportFragmentManager.beginTransaction().add(fragment, PermissionCheckerFragment::class.java.name).commitAllowingStateLoss()
    return null
}
