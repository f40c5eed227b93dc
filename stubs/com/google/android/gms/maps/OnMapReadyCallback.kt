// Stand-in for Google Maps' OnMapReadyCallback (maps do not run under Robolectric).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
