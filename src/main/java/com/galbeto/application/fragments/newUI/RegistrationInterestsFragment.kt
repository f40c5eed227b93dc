/*
 * Lists the interest options of the profile property whose id equals
 * RegistrationDataSource.getInterestsID(), with the ids kept in RegistrationStorage shown as
 * already chosen. The continue button writes the adapter's chosen values both to that storage and
 * to UserProfileCreatorHelper, then asks RegistrationActivity for the next step. Localized texts
 * are set again on every resume.
 */
package com.galbeto.application.fragments.newUI

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draverel.dataSource.RegistrationDataSource
import com.draverel.dataSource.RegistrationStorage
import com.draverel.models.OptionsModel
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.activities.newUI.RegistrationActivity
import com.galbeto.application.helpers.setLocalizedText

class RegistrationInterestsFragment : BaseRegistrationFragment() {

    private lateinit var adapter: InterestsAdapter
    val v: OptionsModel.Property? =
        HelperObjectsRepository.shared.profileProperties?.find { it.id == RegistrationDataSource.getInterestsID() }

    private val storage = RegistrationStorage.instance

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_registration_interests,
            container, false
        )
        view.findViewById<TextView>(R.id.skip_button).visibility = View.GONE
        var result =
            HelperObjectsRepository.shared.profileProperties?.find { it.id == RegistrationDataSource.getInterestsID() }
        // No matching property, or one without options, gives an empty list, so the adapter is
        // still built but shows nothing.
        var options = result?.options ?: arrayListOf()
        context?.let { ctx ->
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager =
                InterestsAdapter.prepareManager(ctx)
            val values = storage.loadInterests()
            // Keeps option order and drops stored ids with no matching option: options 1, 2, 3
            // with stored ids 3 and 9 give only option 3 as selected.
            val items = options.filter { values.contains(it.id) }
            // adapter is assigned only here, inside the context block, and the continue listener
            // below reads it.
            adapter = InterestsAdapter(options,
                ArrayList(items), ctx, true, true, false,
                view.findViewById(R.id.recycler))
            view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            view.findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        }

        Log.d("TAGSSS", "V result =" + result)
        view.findViewById<TextView>(R.id.continue_button).setOnClickListener {
            storage.saveInterests(adapter.proceedValues())
            // proceedValues() is called again here rather than reused, and -1 is sent as the
            // property id when no interests property was found.
            UserProfileCreatorHelper.shared.setInterests(result?.id ?: -1, adapter.proceedValues())
            (activity as? RegistrationActivity)?.moveToNext()
        }
        return view
    }

    override fun setupLocalization() {
        try {
            // If the view is gone, view!! throws and the empty catch leaves both texts unchanged.
            var button = view!!.findViewById<TextView>(R.id.continue_button)

            button.setLocalizedText(Localizer.LocalizationKey.lp_register_submit)
            button = view!!.findViewById<TextView>(R.id.header)

            button.setLocalizedText(Localizer.LocalizationKey.what_are_interest)
        } catch (e: Exception) {

        }

    }

    override fun onResume() {
        super.onResume()
        setupLocalization()
    }
}
