/*
 * Routes a deep link string to one listener callback by matching substrings, usually through the
 * shared instance. If no listener is set, links are dropped.
 */
package com.draverel.utils

class LinkHandler {

    var listener: LinkHandlerListener? = null

    fun handleLink(link: String) {
        when {
            // Checks run in order and the first match wins, so a link containing both "show" and
            // "payment" opens a profile. The ID is the text after the first "=", for example
            // "x/show?id=42" gives "42". A link with no "=" does nothing.
            link.contains("show") -> {
                link.split("=").getOrNull(1)?.let { listener?.openProfile(it) }
            }
            link.contains("search") -> {
                listener?.openNearby()
            }
            link.contains("profile/me") -> {
                listener?.openMyProfile()
            }
            link.contains("support") -> {
                listener?.openLinkSupport()
            }
            link.contains("payment") -> {
                listener?.openLinkPayment()
            }
        }
    }

    companion object {
        val shared = LinkHandler()
    }
}
