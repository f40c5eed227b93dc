// Stand-in for Google Places' TypeFilter (the stand-in knows cities only).
package com.google.android.libraries.places.api.model

enum class TypeFilter { CITIES }
