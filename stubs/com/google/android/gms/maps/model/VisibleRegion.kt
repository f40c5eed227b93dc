// Stand-in for Google Maps' VisibleRegion (maps do not run under Robolectric).
package com.google.android.gms.maps.model

class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)
