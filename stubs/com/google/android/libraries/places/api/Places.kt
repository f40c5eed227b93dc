// Stand-in for Google Places (the served 6.x does not fit): autocompletes city names from stubs/places-cities.json.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale?) {
        initialized = true
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(initialized) { "Places must be initialized first." }
        return PlacesClient()
    }
}
