// Stand-in for Google Maps' LatLngBounds (maps do not run under Robolectric).
package com.google.android.gms.maps.model

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)
}
