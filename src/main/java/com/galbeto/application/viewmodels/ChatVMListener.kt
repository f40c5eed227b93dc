/*
 * Callbacks ChatListViewModel uses to show error text and to open a chat.
 */
package com.galbeto.application.viewmodels

interface ChatVMListener {
    fun showMessage(message: String)
    fun openChat()
}
