/*
 * Declares one refresh callback, which takes no arguments and returns nothing.
 */
package com.draverel.interfaces

interface SingleChatInterface {
    fun refresh()
}
