// Stand-in for Google Maps' SupportMapFragment (maps do not run under Robolectric): a blank map centred on the string resource stub_map_center ("lat,lng").
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val id = context.resources.getIdentifier("stub_map_center", "string", context.packageName)
        val (lat, lng) = (if (id != 0) context.getString(id) else "0,0").split(",").map { it.trim().toDouble() }
        map = GoogleMap(LatLng(lat, lng))
        waiting.forEach(::getMapAsync)
        waiting.clear()
        return View(context)
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map ?: run { waiting.add(callback); return }
        Handler(Looper.getMainLooper()).post { callback.onMapReady(ready) }
    }
}
