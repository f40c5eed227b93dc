/*
 * Provides a test screen with a Google map whose save button reverse-geocodes the map centre. The
 * map reference stays null until onMapReady, so taps before then do nothing. On a tap, the visible
 * region's centre is shown in a toast and passed to GeoManager.shared.testLocation. Its callback
 * shows country, region and city in a second toast.
 */
package com.galbeto.application.activities.newUI

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.draverel.managers.GeoManager
import com.galbeto.application.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

class GeoTestActivity : AppCompatActivity(), OnMapReadyCallback {

    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geo_test)

        val fragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)

        findViewById<Button>(R.id.save).setOnClickListener {
            // Using the visible region's bounds centre means the coordinate follows the current
            // pan and zoom.
            map?.let {
                val position = it.projection.visibleRegion.latLngBounds.center
                findCenter(position)
            }
        }
    }

    private fun findCenter(coords: LatLng) {
        val activity = this
        Toast.makeText(activity, "Coords: $coords", Toast.LENGTH_LONG).show()
        // The status argument is ignored; a null location or missing fields simply yield empty
        // strings, and the toast is posted back to the main thread.
        GeoManager.shared.testLocation(coords) { status, location ->
            val city = location?.city ?: ""
            val country = location?.country?.name ?: ""
            val region = location?.principalSubdivision?.name ?: ""
            val title = "country: $country \n area: $region \n city: $city"
            runOnUiThread {
                Toast.makeText(activity, title, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onMapReady(p0: GoogleMap) {
        map = p0
    }
}
