/*
 * Shows the first registration page as a RecyclerView list backed by Registration1PageDataSource,
 * which calls back into this fragment to open the city picker and redraw. Each time the fragment
 * resumes, it applies the current user's rejected-validation state and may ask about location
 * access. A granted permission leads to the last known network location, a geocode request and the
 * result being passed to the data source as the user's location. The permission answer is kept
 * both in `status` and in GeoManager preferences under "LocationServiceWasAnswered". Pressing
 * continue validates the page, checks the name on the server and then asks RegistrationActivity to
 * move to the next page.
 */
package com.galbeto.application.fragments.newUI

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draverel.CodeBaseConfig
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.dataSource.Registration1PageDataSource
import com.draverel.dataSource.Registration1PageDataSourceListener
import com.draverel.dataSource.RegistrationDataSource
import com.draverel.dataSource.RegistrationStorage
import com.draverel.managers.GeoManager
import com.draverel.managers.GeoManagerStatus
import com.draverel.models.GeoLocationModel
import com.draverel.models.OptionsModel
import com.draverel.repository.UserRepository
import com.draverel.services.ApiService
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.draverel.utils.UserNameHelper
import com.draverel.views.AlertAction
import com.draverel.views.LocationAlertHelper
import com.galbeto.application.R
import com.galbeto.application.activities.CityPickerActivity
import com.galbeto.application.activities.CountryCodeExtra
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.adapters.RegistrationAdapter
import com.google.gson.Gson
import com.pawegio.kandroid.runOnUiThread

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

class RegistrationFirstPageFragment : BaseRegistrationFragment(), RegistrationAdapter.OnItemClickListener,
    Registration1PageDataSourceListener {
    /**
     * Assigned in onCreateView; onResume and the network callbacks use it, so they must not run
     * before the view exists.
     */
    private lateinit var  adapter: RegistrationAdapter
    private var isTaken = false
    /**
     * Passes this fragment as the listener, so the data source's showCityPicker and updateUI calls
     * land here.
     */
    private val dataSource: Registration1PageDataSource = Registration1PageDataSource(this)
    /**
     * Restored from the int that every permission answer below writes back, with 0 read when
     * nothing was saved yet.
     */
    var status: GeoManagerStatus = GeoManagerStatus.initWith(
        GeoManager.shared.preferences.getInt(
            "LocationServiceWasAnswered",
            0
        )
    )
    /**
     * Defaults to true unless CodeBaseConfig.isNewRegistration is exactly true, so a null flag
     * also counts as not new.
     */
    var wasRequested = GeoManager.shared.preferences.getBoolean(
        "LocationServiceWasRequested",
        CodeBaseConfig.isNewRegistration != true
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_registration_list, container, false)
        adapter = RegistrationAdapter(dataSource, this, context)

        val recyclerView: RecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager


        return view
    }
    /**
     * Posts to the UI thread and passes the code of the country saved under "country", or null
     * when none is stored or it is not a Country.
     */
    override fun showCityPicker() {
        runOnUiThread {
            val intent = Intent(activity, CityPickerActivity::class.java)
            intent.putExtra(CountryCodeExtra, (RegistrationStorage.instance.load("country") as? OptionsModel.Country)?.code)
            // 6234 must match the request code checked in onActivityResult.
            startActivityForResult(intent, 6234)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6234 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing "city" extra still reaches setCity, as an empty string.
            val name = data.getStringExtra("city") ?: ""
            dataSource.setCity(name)
        }
    }


    /**
     * Runs again after the city picker or the settings screen closes; the list is refreshed
     * whether or not the earlier steps changed anything.
     */
    override fun onResume() {
        super.onResume()
        checkUser()
        getLocation(requireActivity())
        adapter.notifyDataSetChanged()
    }

    private fun requestLocationPermission() {
        // Only fine location is requested, with code 123, which onRequestPermissionsResult
        // matches.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 123)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 123) {
            // Only one permission was asked for, so only the first result is read; an empty result
            // array is handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "Permission granted", Toast.LENGTH_SHORT).show()
                status = GeoManagerStatus.Granted
                GeoManager.shared.preferences.edit()
                    ?.putInt("LocationServiceWasAnswered", status.value)
                    ?.apply()

                // Returns early when neither fine nor coarse location is granted, before
                // getLastKnownLocation is called.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) return

                // A null last known location means no geocode request is made and the location
                // field stays unset.
                GeoManager.shared.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    ?.let {
                        reverseLocation(it)
                    }
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                status = GeoManagerStatus.Denied
                GeoManager.shared.preferences.edit()
                    ?.putInt("LocationServiceWasAnswered", status.value)
                    ?.apply()

                // On denial, OK opens the app's settings page so the permission can be granted
                // there; Cancel only closes the dialog.
                val builder = AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogStyle)
                builder.setTitle("")
                    .setMessage(Localizer.localize(Localizer.LocalizationKey.camera_perm_ask))
                    .setPositiveButton(Localizer.localize(Localizer.LocalizationKey.OK)) { _, _ ->
                        openAppSettings()
                    }
                    .setNegativeButton(Localizer.localize(Localizer.LocalizationKey.Cancel)) { _, _ ->
                    }
                    .show()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }


    private fun reverseLocation(location: Location) {
        // Coordinates are sent as decimal strings together with the current locale for the geocode
        // request.
        val params = hashMapOf<String, String>(
            Pair("lat", location.latitude.toString()),
            Pair("long", location.longitude.toString()),
            Pair("lang", Localizer.locale())
        )

        val params2 = hashMapOf<String, String>(
            Pair("lat", "49.9949"),
            Pair("long", "14.1579"),
            Pair("lang", Localizer.locale())
        )

        ApiService.get(ServerURLConstants.geoCode, params, NetworkHelper.getTokenlessHeader(),
            object : BaseOkHTTPCallback(null) {
                override fun onResponse(call: Call, response: Response) {
                    // super.onResponse is called first; the parsed text then comes from the
                    // inherited bodyString.
                    super.onResponse(call, response)

                    // A non-2xx status or a body that cannot be parsed leaves GeoManager's
                    // currentLocation as it was. The UI block below still runs with that value,
                    // which may come from an earlier lookup.
                    if (response.code in 200..299) {
                        try {
                            GeoManager.shared.currentLocation =
                                Gson().fromJson(bodyString, GeoLocationModel::class.java).location
                        } catch (except: Exception) {
                        }
                    }

                    // OkHttp delivers the response off the main thread, so the data source and
                    // adapter are updated on the UI thread.
                    runOnUiThread {
                        GeoManager.shared.currentLocation?.let {
                            dataSource.setupUserLocation(it)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

                // A network failure changes nothing and does not refresh the list.
                override fun onFailure(call: Call, e: IOException) {
                }
            })
    }

    /**
     * With force set, any status other than Granted is reset to Unknown and saved, so the dialog
     * appears again. For example, Denied with force true becomes Unknown and the dialog is shown.
     * onResume passes no force, so there the dialog appears only while the status is Unknown.
     */
    fun getLocation(activity: Activity, force: Boolean = false) {


        if (force && status != GeoManagerStatus.Granted) {
            status = GeoManagerStatus.Unknown
            GeoManager.shared.preferences.edit()
                ?.putInt("LocationServiceWasAnswered", status.value)
                ?.apply()
        }

        if (status == GeoManagerStatus.Unknown) {
            LocationAlertHelper.permissionDialog(activity) {
                wasRequested = true

                // Allow leads to the system prompt, and its result is handled in
                // onRequestPermissionsResult. Deny saves Denied without a system prompt. Any other
                // action leaves the status Unknown, so the dialog shows again on the next resume.
                when (it) {
                    AlertAction.Allow -> requestLocationPermission()

                    AlertAction.Deny -> {
                        status = GeoManagerStatus.Denied
                        GeoManager.shared.preferences.edit()
                            ?.putInt("LocationServiceWasAnswered", status.value)
                            ?.apply()
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun continuePress() {
       val name = dataSource.getName()

        // Moves on only when the page is valid, the host is RegistrationActivity and a name
        // exists; otherwise the list is redrawn so the validation state shows.
        if (dataSource.validate() && activity is RegistrationActivity && name != null) {
            validateName(name)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun validateName(name: String) {
        // The loading indicator stays up until checkName calls back. A null result means the name
        // was accepted, and a non-null result is the error text.
        LoadingHelper.startLoading()
        UserNameHelper.checkName(name) {
            runOnUiThread {
                LoadingHelper.finishLoading()

                if (it == null) {
                    // The request model is filled before moveToNext, so the next page sees this
                    // page's values.
                    dataSource.fillRequestModel()
                    // The interests lookup only picks which size of the activity's list is logged;
                    // both branches reach moveToNext.
                    val interestsProperty = HelperObjectsRepository.shared.profileProperties?.firstOrNull { f -> f.id == RegistrationDataSource.getInterestsID() }

                    if (interestsProperty != null) {
                        Log.d("1234","vvvvvvvvv")

                        if ((activity as RegistrationActivity).adapter.list.size < 4) {
                            Log.d("1234","vvvvvvvvv:" + ((activity as RegistrationActivity).adapter.list.size))
                        }

                    } else {
                        if ((activity as RegistrationActivity).adapter.list.size == 4) {
                            Log.d("1234","vvvvvvvvv2222:" + ((activity as RegistrationActivity).adapter.list.size))
                        }
                    }

                    (activity as RegistrationActivity).moveToNext()
                } else {
                    dataSource.setNameError(it)
                    // Setting the adapter again rebinds every row, so the name error becomes
                    // visible; this needs the fragment's view to exist.
                    val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    private fun checkUser() {
        UserRepository.shared.currentUser?.let {
            if (it.isValidationRejectedRole) {
                // For a user whose validation was rejected, the data source marks the rejected
                // fields and the list is redrawn to show them.
                dataSource.rejectFields()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun updateUI() {
        // Setting the same adapter again forces a full rebind; `view!!` throws if this is called
        // before onCreateView or after the view is destroyed.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
    }
}
