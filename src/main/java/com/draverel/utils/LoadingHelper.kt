/*
 * Holds one app-wide loading flag that data-binding layouts can observe. Start and finish just set
 * it, without counting nested calls.
 */
package com.draverel.utils

import androidx.databinding.ObservableBoolean

class LoadingHelper {

    companion object {
        val isLoading = ObservableBoolean(false)

        fun startLoading() {
            isLoading.set(true)
        }

        fun finishLoading() {
            isLoading.set(false)
        }
    }
}
