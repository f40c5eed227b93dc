// Stand-in for Google Maps' LatLng (maps do not run under Robolectric).
package com.google.android.gms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}
