// Stand-in for Google Maps' Projection (maps do not run under Robolectric).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.VisibleRegion

class Projection internal constructor(val visibleRegion: VisibleRegion)
