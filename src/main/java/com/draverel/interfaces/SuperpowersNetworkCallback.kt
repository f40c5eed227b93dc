/*
 * Adds a separate failure for insufficient coins alongside ViewModelNetworkCallback's success and
 * message failure.
 */
package com.draverel.interfaces

interface SuperpowersNetworkCallback : ViewModelNetworkCallback {
    fun requestFailNotEnoughCoins()
}
