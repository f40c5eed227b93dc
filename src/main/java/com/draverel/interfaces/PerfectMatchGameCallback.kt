/*
 * Adds a success overload that delivers a list of SearchProfile entries, on top of
 * NetworkCallback's methods.
 */
package com.draverel.interfaces

import com.draverel.models.SearchProfile

interface PerfectMatchGameCallback : NetworkCallback {
    fun success(profiles : List<SearchProfile>)
}
