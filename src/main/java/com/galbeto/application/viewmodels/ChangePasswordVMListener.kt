/*
 * Callbacks ChangePasswordViewModel uses to refresh user data and show titled messages.
 */
package com.galbeto.application.viewmodels

interface ChangePasswordVMListener {
    fun updateCurrentUserData()

    fun showMessage(title: String, message: String)
}
