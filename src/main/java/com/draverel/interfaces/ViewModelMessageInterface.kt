/*
 * Declares one callback that passes on a message string to be shown.
 */
package com.draverel.interfaces

interface ViewModelMessageInterface {
    fun showViewModelMessage(message : String)
}
