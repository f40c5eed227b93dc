/*
 * Adds startActivity overloads to Activity and Fragment that launch an activity by its Kotlin
 * class, optionally clearing the current task so the new activity starts a fresh one.
 */
package com.draverel.extensions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun <T : Any> Activity.startActivity(cls: KClass<T>, asTopActivity: Boolean = false) {
    val intent = Intent(this, cls.java)
    if (asTopActivity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun <T : Any> Fragment.startActivity(cls: KClass<T>, asTopActivity: Boolean = false) {
    // Any exception, such as requireContext throwing when the fragment is not attached, is
    // swallowed and nothing starts.
    try {
        val intent = Intent(requireContext(), cls.java)
        if (asTopActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (_: Exception) {}
}
