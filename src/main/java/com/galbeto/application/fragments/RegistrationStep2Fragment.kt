/*
 * Builds the second registration step by adding one selector view for each app-option property
 * marked for registration display. getValues later reads the choices back from those views and
 * passes them to UserProfileCreatorHelper. Each row is expected to be a LinearLayout whose tag is
 * the category id and whose third child carries the selected index as an Int tag. getValues and
 * setupLocalization need the view to exist, because they call requireView.
 */
package com.galbeto.application.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.galbeto.application.R
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.google.gson.internal.LinkedTreeMap

class RegistrationStep2Fragment : Fragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout_ attributes on the layout's root element are not applied.
        val view = inflater.inflate(R.layout.fragment_registration_info_step2, null)

        val layout = view.findViewById<LinearLayout>(R.id.additionalInfoContainer)

        populateView(layout, container)

        return view
    }

    override fun onResume() {
        super.onResume()
        // The header text is set again on every resume.
        setupLocalization()
    }

    fun setupLocalization() {
        val textView = requireView().findViewById<TextView>(R.id.header)
        textView.setLocalizedText(Localizer.LocalizationKey.additional_description.toString())
    }

    private fun populateView(containerLayout: LinearLayout, viewGroup: ViewGroup?) {
        // The app options and their properties must already be loaded; the !! below throws
        // otherwise.
        val properties = HelperObjectsRepository.shared.appOptions?.properties

        var usedOnce = false
        for (property in properties!!) {
        if (property.registrationDisplay) {
            var view: View
            // Only the first displayed property gets an orientation argument; later ones use
            // createSelectorView's default.
            if (!usedOnce) {
                usedOnce = true
                val orientation = detectOrientation()
                view = Methods.createSelectorView(
                    context, viewGroup, property.name,
                    property.options, property.id, orientation
                )
            } else {
                view = Methods.createSelectorView(
                    context, viewGroup, property.name,
                    property.options, property.id
                )
            }
            containerLayout.addView(view)
        }
    }}

    private fun detectOrientation(): Int {
        val profileObject = UserProfileCreatorHelper.shared.getProfileObject()
        val gender = profileObject["gender"]
        val searchedGender = profileObject["genderSearch"]

        // Returns 2 when both values give the same Int and 1 otherwise; for example, gender 1 with
        // genderSearch 2 gives 1. If both are missing or are not numbers, both sides are null, so
        // the result is 2.
        return if ((gender as? Number)?.toInt() == (searchedGender as? Number)?.toInt()) 2 else 1
    }

    fun getValues() {
        val properties = LinkedTreeMap<String, Any>()
        val propertiesArray = ArrayList<Any>()

        val childCount = ((requireView().findViewById(R.id.additionalInfoContainer) as LinearLayout).childCount)

        // Only children that are LinearLayouts are treated as property rows; anything else is
        // skipped.
        for (i in 0..childCount){
            val container = (requireView().findViewById(R.id.additionalInfoContainer) as LinearLayout).getChildAt(i)
            if (container is LinearLayout) {
                val propeperty = LinkedTreeMap<String, Any>()
                // A missing third child or a non-Int tag gives a null index, and the row is
                // skipped.
                val selector = container.getChildAt(2)

                val selectedIndex = (selector?.tag as? Int)

                // Rows with no selection, or with a tag of -11, add nothing.
                if ((selectedIndex == null) || (selectedIndex.equals(-11))){
                } else {
                    propeperty["value"] =  selectedIndex
                    // The row's tag must be an Int; any other type makes this cast throw.
                    propeperty["categoryId"] = (container.tag as Int)
                    propertiesArray.add(propeperty)
                }
            }
        }
        // All collected rows go into a list under the "properties" key, handed over as a single
        // map.
        properties["properties"] = propertiesArray
        UserProfileCreatorHelper.shared.setProperties(properties)
    }
}
