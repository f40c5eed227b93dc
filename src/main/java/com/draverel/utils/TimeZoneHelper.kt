package com.draverel.utils

import java.util.TimeZone

/**
 * The zone the daily 06:00 countdowns are computed in: read once and kept until cleared.
 */
class TimeZoneHelper {

    companion object {
        val instance = TimeZoneHelper()
    }

    private var zone: TimeZone? = null

    val timeZone: TimeZone
        get() = zone ?: TimeZone.getDefault().also { zone = it }

    fun clearTimeZone() {
        zone = null
    }
}
