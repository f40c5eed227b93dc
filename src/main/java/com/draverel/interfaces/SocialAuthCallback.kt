/*
 * Adds a register callback with no arguments to NetworkCallback's success and failure.
 */
package com.draverel.interfaces

interface SocialAuthCallback : NetworkCallback {
    fun register()
}
