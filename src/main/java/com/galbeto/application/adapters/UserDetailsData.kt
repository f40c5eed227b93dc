/*
 * Builds icon on every read as an asset URL from imageIdString, e.g. details_icons/abc.png;
 * assigned values are ignored.
 */
package com.galbeto.application.adapters

data class UserDetailsData(private val imageIdString: String, val name: String)  {
    var icon: String = ""
    get() {
        return "file:///android_asset/details_icons/${imageIdString}.png"
    }
}
