/*
 * Keeps one process-wide ObservableBoolean, initially true, for tab bar visibility. hideTabBar and
 * showTabBar set it only when the state actually changes.
 */
package com.draverel.utils

import androidx.databinding.ObservableBoolean

class TabBarVisibilityHelper {

    companion object {

        private val isShowing = ObservableBoolean(true)

        fun isShowing(): ObservableBoolean {
            return isShowing
        }

        fun hideTabBar() {
            if (isShowing().get()) isShowing().set(false)
        }

        fun showTabBar() {
            if (!isShowing().get()) isShowing().set(true)
        }

    }

}
