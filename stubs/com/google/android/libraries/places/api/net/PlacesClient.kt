// Stand-in for Google Places' PlacesClient: city predictions from stubs/places-cities.json, by query (case-insensitive, prefix first) and country code.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import org.json.JSONArray
import java.io.File

class PlacesClient internal constructor() {
    /**
     * The type filter and session token are ignored, and the task is already complete when it is
     * returned; the Places SDK answers asynchronously over the network.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query?.trim() ?: ""
        val cities = JSONArray(File(CITIES_FILE).readText())
        val matches = (0 until cities.length()).map { cities.getJSONObject(it) }
            .filter { c -> request.countries.isEmpty() || request.countries.any { it.equals(c.getString("country"), true) } }
            .map { it.getString("name") to it.getString("countryName") }
            .filter { query.isNotEmpty() && it.first.contains(query, true) }
            .sortedBy { !it.first.startsWith(query, true) }
            .take(5)
        return Tasks.forResult(FindAutocompletePredictionsResponse(matches.map { AutocompletePrediction("${it.first}, ${it.second}") }))
    }

    private companion object {
        const val CITIES_FILE = "stubs/places-cities.json"
    }
}
