/*
 * Declares navigation actions that take no arguments; only share declares
 * UnsupportedEncodingException, which Java callers must handle.
 */
package com.draverel.interfaces

import java.io.UnsupportedEncodingException

interface NavigationListener {
    fun logout()
    fun openNewMembers()
    fun openWhoWantsMe()
    fun openSettings()
    @Throws(UnsupportedEncodingException::class)
    fun share()
    fun openCoinPurchase()
    fun openSuperpowers()
    fun openVisitors()
    fun openHotlist()
    fun openProfileEdit()
    fun openFAQ()
    fun openSupport()
    fun openPerfectMatchResult()
}
