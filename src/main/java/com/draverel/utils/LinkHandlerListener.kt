/*
 * Callbacks invoked by LinkHandler; openProfile receives the text after the first "=".
 */
package com.draverel.utils

interface LinkHandlerListener {

    fun openProfile(profileId: String)

    fun openNearby()

    fun openMyProfile()

    fun openLinkSupport()

    fun openLinkPayment()
}
