/*
 * Declares request outcome callbacks: success without data, or failure with a message string.
 */
package com.draverel.interfaces

interface ViewModelNetworkCallback {
    fun requestSuccess()
    fun requestFailed(message : String)
}
