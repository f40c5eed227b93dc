/*
 * Declares one callback, with no arguments, for refreshing the user interface.
 */
package com.draverel.interfaces

interface ViewModelUpdateInterface {
    fun updateUI()
}
