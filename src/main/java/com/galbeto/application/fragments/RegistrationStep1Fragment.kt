/*
 * Runs the first registration step: birthday, gender, search gender, country and region dropdowns,
 * city and description. onCreateView inflates the layout, gets the view model and adds one
 * picker_view row per option to optionsContainer, and onResume refills the text fields from
 * UserProfileCreatorHelper, wires the city picker and applies localized texts. Each dropdown's
 * listener writes the chosen option id into its spinner's tag (or -11 for the empty region), and
 * getValues later reads those tags back, keyed by each row's tag name. Choosing a country records
 * countryIndex in the shared helper and rebuilds the region spinner. getValues throws when no
 * birthday was chosen, so callers are expected to gate it on isValidData.
 */
package com.galbeto.application.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bruce.pickerview.popwindow.DatePickerPopWin
import com.draverel.models.Option
import com.draverel.models.OptionsModel
import com.draverel.repository.UserRepository
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.draverel.utils.UserProfileCreatorHelper
import com.draverel.utils.setLocalizedHint
import com.galbeto.application.R
import com.galbeto.application.activities.CityPickerActivity
import com.galbeto.application.activities.CountryCodeExtra
import com.galbeto.application.adapters.CustomDropDownAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.RegistrationStep1ViewModel
import com.google.gson.internal.LinkedTreeMap
import kotlinx.android.synthetic.main.fragment_registration_info_step1.*
import kotlinx.android.synthetic.main.fragment_registration_info_step1.view.*
import kotlinx.android.synthetic.main.picker_view.view.*
import java.util.Date

class RegistrationStep1Fragment : Fragment() {

    lateinit var viewModel: RegistrationStep1ViewModel
    /**
     * Set from the date picker or from the stored birthday in onResume; null means no birthday
     * yet, which isValidData reports with the under-18 alert.
     */
    private var selectedDate: Date? = null
    /**
     * Assigned only when createSelectorView builds the "area" row; its tag holds the chosen region
     * id, or -11 for the leading empty entry.
     */
    private lateinit var areasSpinner: Spinner
    /**
     * Its "country" and "area" entries are compared as Double against option ids in
     * updateAreaSpinnerWithCountryAtIndex.
     */
    private val profileObj = UserProfileCreatorHelper.shared.getProfileObject()
    private val cityPickerRequestCode = 299
    /**
     * Stays empty until CityPickerActivity returns a city; a non-empty value stops onResume from
     * overwriting the city field.
     */
    private var cityResult = ""
    private lateinit var birthdayValueTextView: TextView
    /**
     * Read once when the fragment is constructed; when true, the country, region and city inputs
     * are left out and getValues copies those values from the current user's profile.
     */
    private val isCityDating: Boolean = HelperObjectsRepository.shared.appOptions?.isCityDating ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(
            R.layout.fragment_registration_info_step1,
            null
        )

        val containerLayout = rootView.optionsContainer
        birthdayValueTextView = rootView.birthdayRelative.birthdayValueTv

        // Must be obtained before populateView, which reads countries, areas and currentUser from
        // it.
        viewModel = ViewModelProviders.of(this).get(RegistrationStep1ViewModel::class.java)

        prepareValueTv()

        // The parent is passed so createSelectorView can inflate rows with its layout params
        // without attaching them.
        populateView(containerLayout, container)

        return rootView
    }

    override fun onResume() {
        super.onResume()

        view?.let { rootView ->
            rootView.descriptionEditText.setText(UserProfileCreatorHelper.shared.getDescriptionText())

            // A city picked in CityPickerActivity is kept; onResume runs after onActivityResult
            // and must not overwrite it with the stored text.
            if (cityResult == "")
                rootView.cityEditText.setText(UserProfileCreatorHelper.shared.getCityText())

            if (isCityDating)
                rootView.cityRelative.visibility = View.GONE

            // Birthday and city are locked for users with a rejected validation role
            birthdayValueTextView.isEnabled = !(viewModel.currentUser?.isValidationRejectedRole ?: false)

            rootView.cityEditText.isEnabled = !(viewModel.currentUser?.isValidationRejectedRole ?: false)

            rootView.cityEditText.setOnClickListener {
                val selectedCountry = UserProfileCreatorHelper.shared.countryIndex
                // Index 0 is the empty placeholder that populateView inserts, so with more than
                // two entries (placeholder plus at least two countries) a real country must be
                // chosen first; e.g. [empty, A, B] with countryIndex 0 shows the alert.
                if (selectedCountry == 0 && viewModel.countries.size > 2) {
                    showAlert(Localizer.localize(LocalizationKey.member_form_profile_regpage_required_country))
                } else {
                    val intent = Intent(activity, CityPickerActivity::class.java)
                    // With exactly two entries, the placeholder plus one country, index 1 is
                    // passed whatever was selected; getOrNull yields a null code for an
                    // out-of-range index.
                    intent.putExtra(CountryCodeExtra, viewModel.countries.getOrNull(if (viewModel.countries.size == 2) 1 else selectedCountry)?.code)
                    startActivityForResult(intent, cityPickerRequestCode)
                }
            }

            val profileBirthday = UserProfileCreatorHelper.shared.getBirthdayText()
            if (!profileBirthday.isNullOrEmpty()) {
                // The stored birthday uses the dd.MM.yyyy pattern and is shown with slashes, e.g.
                // "05.03.1990" becomes "05/03/1990".
                selectedDate = Methods.getDateFromString(profileBirthday, "dd.MM.yyyy")
                birthdayValueTextView.text = profileBirthday.replace(".", "/")
            }

            setupLocalization()
        }
    }

    /**
     * Called from onResume, so every label and hint is reapplied each time the fragment returns to
     * the foreground.
     */
    private fun setupLocalization() {
        view?.let { rootView ->

            // Header
            header.setLocalizedText(LocalizationKey.member_form_myprofile_title.toString())

            // Birthday
            birthdayTv.setLocalizedText(LocalizationKey.member_form_profile_edit_birthday.toString())

            //city
            cityTv.setLocalizedText(LocalizationKey.member_form_profile_edit_city.toString())
            cityEditText.setLocalizedHint(LocalizationKey.member_form_profile_edit_placeholder_city.toString())

            //description
            description_header.setLocalizedText(LocalizationKey.member_form_profile_descriptions_title.toString())
            descriptionTv.setLocalizedText(LocalizationKey.member_form_profile_view_description.toString())
            descriptionEditText.setLocalizedHint(LocalizationKey.member_form_profile_edit_placeholder_description.toString())

        }
    }

    private fun prepareValueTv() {
        // Placeholder text; onResume replaces it when a stored birthday exists.
        birthdayValueTextView.text = Localizer.localize(LocalizationKey.select_your_birthday)
        birthdayValueTextView.setOnClickListener {
            // The picker is only shown while the fragment is attached to a context.
            context?.let {
                datePickerDialog()
            }
        }
    }

    private fun datePickerDialog() {
        // selectedDate is overwritten with the parsed picker date, and the label and its colour
        // change only when the parse result is non-null.
        DatePickerPopWin.Builder(
                activity
        ) { _, _, _, dateDesc ->
            selectedDate = Methods.getDateFromString(
                dateDesc,
                "yyy-MM-dd"
            )
            selectedDate?.let {
                updateLabel(it)
            }
        }
                .textConfirm("CONFIRM")
                .textCancel(Localizer.localize(LocalizationKey.Cancel))
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(R.color.black_text) //color of cancel button
                .colorConfirm(R.color.black_text) //color of confirm button
                .minYear(1919) //min year in loop
                .maxYear(2021) // max year in loop
                .showDayMonthYear(true) // shows like dd mm yyyy
                .dateChose("2001-01-01") // date chose when init popwindow
                .build()
                .showPopWin(activity)

    }

    /**
     * Builds the rows in the order gender, search gender, country, region. The empty country goes
     * in front only when the list has more than one entry and no equal entry is already there, so
     * [A, B] becomes [empty, A, B], while a single-country list stays at size 1 and getValues
     * fills that country automatically.
     */
    private fun populateView(containerLayout: LinearLayout, viewGroup: ViewGroup?) {

        // EMPTY STRING COUNTRY
        val item = OptionsModel.Country()
        if (!viewModel.countries.contains(item))
            viewModel.countries.let { countryList ->
                if (countryList.size > 1)
                    viewModel.countries.add(0, item)
            }

        //Gender
        val genderView =
            createSelectorView(
                viewGroup,
                "gender",
                Localizer.localize(LocalizationKey.member_form_profile_view_gender),
                HelperObjectsRepository.shared.appOptions?.genderList,
                setFirstGray = false
            )
        containerLayout.addView(genderView)

        //Gender for search
        val genderForSearchView =
            createSelectorView(
                viewGroup,
                "genderSearch",
                Localizer.localize(LocalizationKey.member_form_profile_view_search),
                HelperObjectsRepository.shared.appOptions?.genderList,
                setFirstGray = false
            )
        containerLayout.addView(genderForSearchView)

        // The country row appears only with at least two real countries (more than two entries
        // counting the placeholder) and outside city dating.
        if (viewModel.countries.size > 2 && !isCityDating) {
            //Country
            val countryView =
                viewModel.currentUser?.let {
                    createSelectorView(
                        viewGroup,
                        "country",
                        Localizer.localize(LocalizationKey.member_form_profile_view_country),
                        viewModel.countries,
                        isEnable = !it.isValidationRejectedRole
                    )
                }
            containerLayout.addView(countryView)
        }

        if (!isCityDating) {
            //Area
            viewModel.currentUser?.let {
                val areaView =
                    createSelectorView(
                        viewGroup,
                        "area",
                        Localizer.localize(LocalizationKey.member_form_profile_view_region),
                        viewModel.areas,
                        isEnable = !it.isValidationRejectedRole
                    )
                containerLayout.addView(areaView)
            }
        }
    }

    /**
     * Inflates one picker_view row whose tag is the name, which getValues uses as the server key;
     * the spinner inside keeps the selected option id in its own tag.
     */
    private fun createSelectorView(
        container: ViewGroup?,
        name: String,
        field_name: String?,
        values: List<Option>?,
        setFirstGray: Boolean = true,
        isEnable: Boolean = true
    ): View? {
        val view =
            LayoutInflater.from(context).inflate(R.layout.picker_view, container, false)

        view.tag = name

        view.nameTextView.text = field_name

        val spinner = view.valuesSpinner

        var filtered = java.util.ArrayList<Option>()


        // The region list gets an empty Option at position 0, which is why the listener below
        // subtracts one from the position.
        if (name == "area") {
            // adding nullValue
            filtered.add(Option())
            areasSpinner = spinner
        }

        values?.let {
            filtered.addAll(it)
        }

        // Remove duplicate options
        filtered = java.util.ArrayList(filtered.distinct())

        val adapter = context?.let { CustomDropDownAdapter(it, filtered) }
        adapter?.isFirstGray = setFirstGray
        spinner.adapter = adapter

        spinner.isEnabled = isEnable
        // Selection is restored after a 10 ms delay; the onItemSelected call it triggers writes
        // the spinner tag and, for the country row, rebuilds the region spinner.
        Handler().postDelayed({
            val selected = UserProfileCreatorHelper.shared.getSelectedItemFromList(filtered, name)
            spinner.setSelection(selected)
        }, 10)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {

                adapter!!.selectedItem = position

                if (name == "country") {
                    // Stored in the shared helper so the city click handler in onResume can check
                    // that a country was chosen.
                    UserProfileCreatorHelper.shared.countryIndex = position
                    updateAreaSpinnerWithCountryAtIndex(position)
                }

                if (name == "area") {
                    if (position == 0)
                        // -11 marks the empty region; isValidData checks for this value.
                        spinner.tag = -11
                    else {
                        // Shadows the field; forced to 1 when only one real country exists,
                        // matching the city picker's choice.
                        var selectedCountryIndex = selectedCountryIndex
                        if (viewModel.countries.size == 2)
                            selectedCountryIndex = 1

                        // The id comes from appOptions' areas for the country, not from the
                        // adapter list; position 3 maps to area index 2 because of the leading
                        // empty entry.
                        spinner.tag = HelperObjectsRepository.shared.appOptions?.getCountryAreasForCountryIndex(selectedCountryIndex)?.get(position - 1)?.id
                    }
                } else
                    spinner.tag = filtered[position].id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // HIDING
        if (values != null && values.size == 1) {
            // A list with exactly one value hides the row and presets the tag with that value's id
            // so getValues still sends it.
            view.visibility = View.GONE
            spinner.tag = values[0].id
        }

        return view
    }

    /**
     * Last country position chosen in the country spinner; 0 is the placeholder.
     */
    var selectedCountryIndex = 0

    /**
     * Replaces the region adapter with an empty entry followed by the areas of countryList[index],
     * then preselects the stored region only when this country matches the stored profile country.
     */
    internal fun updateAreaSpinnerWithCountryAtIndex(index: Int) {
        selectedCountryIndex = index

        val list: ArrayList<Option> = ArrayList()
        list.add(Option()) // Adding just empty value
        val country = HelperObjectsRepository.shared.appOptions?.countryList?.get(index)
        country?.areas?.let { areas ->
            list.addAll(areas)
        }

        val adapter = context?.let { CustomDropDownAdapter(it, list) }
        areasSpinner.adapter = adapter

        for (area in list) {
            // When the country differs from the stored one, the loop returns on its first pass and
            // no region is preselected.
            if (country!!.id.toDouble() != profileObj["country"])
                return
            if (area.id.toDouble() == profileObj["area"]) {
                // Same 10 ms delayed selection as in createSelectorView; indexOf counts the empty
                // entry, so the first real area lands at 1.
                Handler().postDelayed({
                    val index = list.indexOf(area)
                    areasSpinner.setSelection(index)
                }, 10)

                break
            }
        }
    }

    private fun updateLabel(date: Date) {
        birthdayValueTextView.text = Methods.getStringFromDate(date)
        context?.let {
            // A birthday failing validateBirthday turns the label red and shows the under-18
            // alert; a passing one turns it black again.
            if (!Methods.validateBirthday(date)) {
                birthdayValueTextView.setTextColor(ContextCompat.getColor(it, R.color.red))
                showAlert(Localizer.localize(LocalizationKey.more_than_18))
            } else {
                birthdayValueTextView.setTextColor(ContextCompat.getColor(it, R.color.black))

            }
        }
    }

    private fun showAlert(message: String) {
        (activity as BaseActivity).showAlert(
            Localizer.localize(LocalizationKey.validation_error),
            message
        )
    }

    /**
     * Shows at most one alert per call and returns true only when the birthday passes
     * validateBirthday and, outside city dating, the city text is non-empty and the region tag is
     * not -11.
     */
    fun isValidData(): Boolean {
        var validBirthday = false
        var cityValid = false

        // A null selectedDate skips this block, and the elvis branch shows the under-18 alert and
        // returns false.
        selectedDate?.let {
            validBirthday = Methods.validateBirthday(it)
            if (!validBirthday)
                showAlert(Localizer.localize(LocalizationKey.more_than_18))
            else
                if (selectedCountryIndex == 0 && viewModel.countries.size > 2)
                    showAlert(Localizer.localize(LocalizationKey.member_form_profile_regpage_required_country))
                else if (!isCityDating) {
                    if (areasSpinner.tag == -11)
                        showAlert(
                            Localizer.localize(LocalizationKey.member_form_profile_edit_required_region)
                        )
                    else {
                        if ((view?.cityEditText?.text?.length) == 0)
                            showAlert(Localizer.localize(LocalizationKey.member_form_profile_edit_required_city))
                    }
                }

            // Checked again independently of the alert chain above, so the result does not depend
            // on which alert was shown.
            cityValid = when (isCityDating) {
                false -> (view?.cityEditText?.text?.length ?: 0) > 0 && Methods.validateBirthday(
                    it
                ) && areasSpinner.tag != -11
                true -> {
                    Methods.validateBirthday(it)
                }
            }
        } ?: showAlert(Localizer.localize(LocalizationKey.more_than_18))

        return (cityValid && validBirthday)
    }

    /**
     * Collects the step's answers into a map for UserProfileCreatorHelper.addValues: the formatted
     * birthday, one entry per option row keyed by row tag, then country, area and city overrides.
     */
    fun getValues() {

        val dictForServer = hashMapOf<String, Any>()
        // Throws when no birthday was chosen, so this runs only after isValidData passes.
        dictForServer["birthday"] = selectedDate?.let {
            Methods.getFromDate(
                it
            )
        }!!

        val childs = view?.optionsContainer?.childCount

        if ((childs!! - 1) >= 0) {
            // The range includes childs, but getChildAt returns null past the last row and the
            // safe cast skips it; four rows give i = 0..4, with i = 4 skipped.
            for (i in 0..childs) {

                val optionContainer = view?.optionsContainer?.getChildAt(i) as? LinearLayout ?: continue
                // The spinner is child 2 of each picker_view row, and its tag holds the selected
                // option id.
                val selectedPos = optionContainer.getChildAt(2)?.tag as Int
                dictForServer[optionContainer.tag.toString()] = selectedPos
            }

        }

        // SINGLE COUNTRY AUTOMATIC SELECTION
        if (viewModel.countries.size == 1){
            // A single country gets no placeholder and no country row, so its id is written
            // directly.
            dictForServer["country"] = viewModel.countries[0].id
        }

        if (isCityDating) {
            // In city dating, country, area and city come from the current user's profile,
            // replacing any row values.
            dictForServer["country"] = UserRepository.shared.currentUser?.profile?.country!!

            dictForServer["area"] = UserRepository.shared.currentUser?.profile?.area!!
        }

        // The description goes into a separate properties map passed to setProperties rather than
        // into the values map.
        val descriptionProperties = LinkedTreeMap<String, Any>()
        descriptionProperties["description"] = view?.descriptionEditText?.text.toString()

        dictForServer["city"] = if (isCityDating)
            UserRepository.shared.currentUser?.profile?.city.toString()
        else
            view?.cityEditText?.text.toString()

        UserProfileCreatorHelper.shared.addValues(dictForServer)
        UserProfileCreatorHelper.shared.setProperties(descriptionProperties)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == cityPickerRequestCode && resultCode == Activity.RESULT_OK) {
            // The picked city is kept in cityResult so the following onResume does not replace it
            // with the stored city text.
            cityResult = data?.getStringExtra("city").toString()
            view?.cityEditText?.setText(cityResult)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
