// Stand-in for Kandroid (not served here): main-thread and background runners and a lambda TextWatcher.
package com.pawegio.kandroid

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}

fun runDelayedOnUiThread(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}

fun runAsync(action: () -> Unit) {
    Thread(action).start()
}

class KTextWatcher : TextWatcher {
    private var after: ((Editable?) -> Unit)? = null
    private var changed: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    fun afterTextChanged(fn: (Editable?) -> Unit) { after = fn }

    fun onTextChanged(fn: (CharSequence?, Int, Int, Int) -> Unit) { changed = fn }

    /**
     * Always a no-op here. Unlike Kandroid's KTextWatcher, this stub has no setter for a
     * beforeTextChanged handler.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { changed?.invoke(s, start, before, count) }

    override fun afterTextChanged(s: Editable?) { after?.invoke(s) }
}
