// Stand-in for Google Maps' GoogleMap (maps do not run under Robolectric): a map whose camera stays on one centre, showing 0.1 degrees around it.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion

class GoogleMap internal constructor(private val center: LatLng) {
    val projection: Projection
        get() = Projection(VisibleRegion(LatLngBounds(LatLng(center.latitude - 0.05, center.longitude - 0.05),
            LatLng(center.latitude + 0.05, center.longitude + 0.05))))
}
