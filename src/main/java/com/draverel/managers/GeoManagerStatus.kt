/*
 * Maps persisted integers to location permission states: initWith turns 1 into Granted, 2 into
 * Denied and any other value into Unknown.
 */
package com.draverel.managers

enum class GeoManagerStatus(val value : Int) {
    Granted(1),
    Denied(2),
    Unknown(0);

    companion object {
        fun initWith(value : Int) : GeoManagerStatus {
            return when(value) {
                1 -> Granted
                2 -> Denied
                else -> Unknown
            }
        }
    }
}
