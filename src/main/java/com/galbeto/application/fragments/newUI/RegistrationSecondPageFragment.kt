/*
 * Shows the second registration page as a RecyclerView list whose rows come from a
 * Registration2PageDataSource through RegistrationAdapter, with this fragment as the adapter's
 * click listener. Each resume refreshes the data source and redraws. Continuing validates the data
 * source, copies it into the request model and advances RegistrationActivity, while a failed check
 * only redraws the rows.
 */
package com.galbeto.application.fragments.newUI

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draverel.dataSource.Registration2PageDataSource
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.adapters.RegistrationAdapter

class RegistrationSecondPageFragment : BaseRegistrationFragment(), RegistrationAdapter.OnItemClickListener {
    private lateinit var adapter: RegistrationAdapter
    private val dataSource = Registration2PageDataSource()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_registration_list, container, false)
        adapter = RegistrationAdapter(dataSource, this, context)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("1234", "22222222")
    }

    override fun continuePress() {
        // validate() runs first; if it fails, or the host is not a RegistrationActivity, nothing
        // is filled and the list is redrawn so the row errors appear.
        if (dataSource.validate() && activity is RegistrationActivity) {
            dataSource.fillRequestModel()
            (activity as RegistrationActivity).moveToNext()
        } else adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        Log.d("1234", "qwqwq111wqwqw")
        // updateGender runs before updateDS, and both run before the redraw, so the rows reflect
        // the refreshed data.
        dataSource.updateGender()
        dataSource.updateDS()
        adapter.notifyDataSetChanged()
        if (!view!!.findViewById<RecyclerView>(R.id.recyclerView).isComputingLayout)
            adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        Log.d("1234", "qwqwq222wqwqw")
    }

    /**
     * Unlike continuePress, no validation runs here: errors are cleared, the model is filled and
     * the flow moves on.
     */
    override fun showCityPicker() {
        if (activity is RegistrationActivity) {
            dataSource.invalidateAllErrors()
            adapter.notifyDataSetChanged()
            dataSource.fillRequestModel()
            (activity as RegistrationActivity).moveToNext()
        }
    }
}
