/*
 * Declares top-level time-unit factors: 60, 60, 24 and 1000.
 */
package com.draverel.utils

const val NUMBER_OF_SECONDS = 60
const val NUMBER_OF_MINUTES = 60
const val NUMBER_OF_HOURS = 24
const val NUMBER_OF_MILLIS = 1000
