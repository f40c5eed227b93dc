/*
 * Defines the intent extra keys that CityPickerActivity reads when it starts.
 */
@file:JvmName("CityPickerActivityKt")

package com.galbeto.application.activities

const val CountryCodeExtra = "CountryCodeExtra"
const val CurrentCityExtra = "CurrentCityExtra"
