// Stand-in for Google Places' FindAutocompletePredictionsResponse.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)
