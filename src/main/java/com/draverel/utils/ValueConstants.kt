/*
 * Holds two integer constants, reached through the companion object.
 */
package com.draverel.utils

class ValueConstants {
    companion object {
        const val heightNormal = 80
        const val heightBiggerNormal = 110
    }
}
