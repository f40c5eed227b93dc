/*
 * Extends ViewModelNetworkCallback with a separate message-carrying failure for the registered
 * case.
 */
package com.draverel.interfaces

interface RegistrstionViewModelCallback : ViewModelNetworkCallback {
    fun requestFailedForRegistered(message : String)
}
