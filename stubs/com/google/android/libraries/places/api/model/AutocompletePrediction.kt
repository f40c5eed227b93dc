// Stand-in for Google Places' AutocompletePrediction: "City, Country".
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(private val fullText: String) {
    fun getFullText(matchStyle: CharacterStyle?) = SpannableString(fullText)
}
