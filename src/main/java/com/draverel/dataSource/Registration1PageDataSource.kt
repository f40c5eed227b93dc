/*
 * Builds and manages the cells of the first registration page: email (for social sign-ups only),
 * username, birthday, country (when more than one exists), region, city, a gender-search block and
 * a continue block. The init block fills each cell from values saved in storage. It keeps the area
 * and city cells in fields so that later changes can reset them. Edits come back through
 * valueIsUpdated, which clears dependent cells from country down to area and city and asks the
 * listener to redraw; setupUserLocation does the same from a geolocation result. validate marks
 * empty fields, and fillRequestModel copies enabled cell values, the stored country and the gender
 * into UserProfileCreatorHelper.
 */
package com.draverel.dataSource

import android.util.Log
import com.draverel.models.GeoLocationModel
import com.draverel.models.OptionsModel
import com.draverel.models.PickerType
import com.draverel.models.RegistrationCellObject
import com.draverel.models.RegistrationCellType
import com.draverel.repository.UserRepository
import com.draverel.utils.CountryHelper
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper

/**
 * listener receives updateUI whenever a country, area or city change, or a geolocation result,
 * alters the visible cells.
 */
class Registration1PageDataSource(var listener: Registration1PageDataSourceListener): RegistrationDataSource() {

    /**
     * Maps each cell title (the string form of its localization key) to the error key shown when
     * validate finds that cell empty; entries are looked up by cell.title.
     */
    private val errorsHash = hashMapOf(
        Localizer.LocalizationKey.your_email.toString() to Localizer.LocalizationKey.lp_register_emailinvalid,
        Localizer.LocalizationKey.member_form_settings_username.toString() to Localizer.LocalizationKey.incorrect_user_name,
        Localizer.LocalizationKey.member_form_profile_edit_birthday.toString() to Localizer.LocalizationKey.more_than_18,
        Localizer.LocalizationKey.member_form_profile_view_country.toString() to Localizer.LocalizationKey.member_form_profile_regpage_required_country,
        Localizer.LocalizationKey.member_form_profile_view_region.toString() to Localizer.LocalizationKey.member_form_profile_edit_required_region,
        Localizer.LocalizationKey.member_form_profile_edit_city.toString() to Localizer.LocalizationKey.member_form_profile_edit_required_city
    )

    /**
     * areaObj and cityObj are assigned only when the current user has a profile; cityObj is
     * lateinit, so valueIsUpdated and setupUserLocation, which read it, need that init branch to
     * have run.
     */
    private var areaObj: RegistrationCellObject? = null
    private lateinit var cityObj: RegistrationCellObject

    init {
        val listNew = ArrayList<RegistrationCellObject>()
        // Nothing is built when there is no current user profile, and list stays as the base class
        // leaves it.
        UserRepository.shared.currentUser?.profile?.let {
            val defaultCountry = CountryHelper.instance.findCountry(it.country)
            // A country saved earlier takes precedence over the one found from the profile's
            // country.
            val country = storage.load("country", defaultCountry)
            var countryData: OptionsModel.Country? = null
            if (country is OptionsModel.Country)  {
                Log.d("1234", "0000000000")
                countryData = country
                // For a resolved country, its options are requested and a string set holding the
                // tag, the id and the name (empty if null) is written to preferences under
                // "country".
                RegistrationStorage.instance.getOptions(country.id)
                val saveCountry = setOf("country", country.id.toString(), country.name ?: "")
                RegistrationStorage.preferences.edit().putStringSet("country", saveCountry).apply()
            }
            // indexOf yields -1 when countryData is null or is not among all countries.
            UserProfileCreatorHelper.shared.countryIndex = CountryHelper.instance.getAllCountries().indexOf(countryData)

            val area = storage.load("area")

            if (it.isFromSocial) {
                val email = storage.load("email", it.socialEmail)
                // The cell is editable only when nothing usable was loaded; a prefilled social
                // email locks it, so fillRequestModel, which skips disabled cells, leaves it out.
                val isEmpty = (email !is String || email.isEmpty())
                listNew.add(RegistrationCellObject(Localizer.LocalizationKey.your_email, value = email, pickerType = PickerType.Text, listener = this, key = "email", isEnabled = isEmpty))
            }

            val name = storage.load("name")
            listNew.add(RegistrationCellObject(Localizer.LocalizationKey.member_form_settings_username, value = name, pickerType = PickerType.Text, listener = this, key = "name"))

            val birthday = storage.load("birthday")
            listNew.add(RegistrationCellObject(Localizer.LocalizationKey.member_form_profile_edit_birthday, value = birthday, pickerType = PickerType.Date, listener = this, key = "birthday"))

            // The country picker appears only with more than one country; otherwise the first
            // country is used and saved, so the area cell gets its areas and fillRequestModel can
            // still read it from storage.
            if (CountryHelper.instance.getAllCountries().count() > 1)
                listNew.add(RegistrationCellObject(Localizer.LocalizationKey.member_form_profile_view_country, value = countryData, values = CountryHelper.instance.getAllCountries(), pickerType = PickerType.SingleSelection, listener = this, key = "country"))
            else {
                countryData = CountryHelper.instance.getAllCountries()[0]
                storage.save(countryData, "country")
            }

            areaObj = RegistrationCellObject(Localizer.LocalizationKey.member_form_profile_view_region, value = area, values = countryData?.areas, pickerType = PickerType.SingleSelection, listener = this, key = "area")
            listNew.add(areaObj!!)

            val city = storage.load("city")
            cityObj = RegistrationCellObject(Localizer.LocalizationKey.member_form_profile_edit_city, value = city, pickerType = PickerType.ViewControl, listener = this, key = "city")
            listNew.add(cityObj)

            // Gender search defaults to 1 when nothing is stored.
            val search = storage.load("genderUserSearch", 1)
            listNew.add(RegistrationCellObject(Localizer.LocalizationKey.member_form_profile_view_search, RegistrationCellType.GenderBlock, search, listener = this, key = "genderUserSearch"))

            listNew.add(RegistrationCellObject(Localizer.LocalizationKey.lp_register_submit, RegistrationCellType.ContinueBlock, 1))
            list = listNew
        }
    }

    /**
     * Updates the last cell keyed "city" if there is one, and always persists the city so that
     * fillRequestModel and later loads see it.
     */
    fun setCity(city: String) {
        list.lastOrNull { cell -> cell.key == "city" }?.let {
            it.value = city
        }
        storage.save(city, "city")
    }

    /**
     * Returns null when there is no name cell or its value is not a String.
     */
    fun getName(): String? {
        val value = list.firstOrNull { cell -> cell.key == "name" }?.value
        return value as? String
    }

    fun setNameError(error: String) {
        list.firstOrNull { cell -> cell.key == "name" }?.run { this.error = error }
    }

    override fun validate(): Boolean {
        var isValid = true

        list.forEach { cell ->
            if (cell.type == RegistrationCellType.EditField) {
                // Any value whose text form is non-empty counts as filled and returns before
                // isValid is touched.
                if (cell.value != null && cell.value.toString().isNotEmpty()) {
                    when (cell.key) {
                        // a filled email keeps its error state, its value has to be a string
                        "email" -> cell.value as String
                        else -> cell.error = null
                    }
                    return@forEach
                }

                // An empty username gets choose_username, and the inner else covers a non-null
                // value whose text is empty. Every other empty field takes its message from
                // errorsHash; for example, an empty birthday gets more_than_18.
                if (cell.title == Localizer.LocalizationKey.member_form_settings_username.toString()) {
                    if (cell.value == null || ((cell.value as? String)?.isEmpty() == true)) {
                        cell.error = Localizer.LocalizationKey.choose_username.toString()
                    } else {
                        cell.error = errorsHash[cell.title].toString()
                    }
                }
                else
                    cell.error = errorsHash[cell.title].toString()
                // One empty field makes the whole page invalid, but the loop goes on, so every
                // field still gets its error set.
                isValid = false
            }
        }

        return isValid
    }

    override fun fillRequestModel() {
        list.forEach { cell ->
            when(cell.type) {
                RegistrationCellType.ContinueBlock -> null
                else -> {
                    // Disabled cells are not sent, such as a prefilled social email or every cell
                    // after rejectFields.
                    if (cell.isEnabled) {
                        val (key, value) = cell.apiPresentation
                        UserProfileCreatorHelper.shared.setKeyValue(key, value)
                    }
                }
            }
        }

        // This is written after the loop, so the stored country id is the last value set for the
        // key "country".
        val country = storage.load("country", null) as? OptionsModel.Country
        if (country != null)
            UserProfileCreatorHelper.shared.setKeyValue("country", country.id)

        val genderSearch = storage.load("genderUserSearch", 1) as? Int
        genderSearch?.let {
            // The chosen value is sent as gender and its opposite as genderSearch: 1 gives gender
            // 1 and genderSearch 2, while any other value, such as 2, gives genderSearch 1.
            val reverseGender = if (it == 1) 2 else 1
            UserProfileCreatorHelper.shared.setKeyValue("gender", it)
            UserProfileCreatorHelper.shared.setKeyValue("genderSearch", reverseGender)
        }

    }

    /**
     * Disabling every cell makes fillRequestModel send none of their values.
     */
    fun rejectFields() {
        list.forEach { it.isEnabled = false }
    }

    override fun valueIsUpdated(obj: RegistrationCellObject) {
        super.valueIsUpdated(obj)

        var needToUpdate = false

        if (obj.key == "country") {
            // Only a real Country replaces the area options and clears area and city, so a new
            // region has to be picked.
            if (obj.value is OptionsModel.Country) {
                areaObj?.values = (obj.value as OptionsModel.Country).areas
                areaObj?.value = null

                cityObj.value = null
            }
            // This falls back to 0 when the cell has no values; indexOf gives -1 when the value is
            // not among them.
            UserProfileCreatorHelper.shared.countryIndex = obj.values?.indexOf(obj.value) ?: 0
        }
        if (obj.key == "area")
            areaObj?.value = obj.value

        // Any country or area change clears the city and triggers a redraw; a city change only
        // redraws.
        if (obj.key == "country" || obj.key == "area") {
            cityObj.value = null
            needToUpdate = true
        }

        if (obj.key == "city" || needToUpdate) {
            listener.updateUI()
        }
    }

    fun setupUserLocation(location: GeoLocationModel.GeoLocation) {
        // When the location's country id is 62, country id 1 is used instead. Both a country id
        // and a subdivision id are required, and country id -11 is skipped entirely.
        val isThailand = location.country?.id?.equals(62) == true
        val countryId = if (isThailand) 1 else location.country?.id
        val areaId = location.principalSubdivision?.id

        if (countryId != null && areaId != null && countryId != -11) {
            val country = CountryHelper.instance.findCountry(countryId)
            val area = CountryHelper.instance.findArea(country, areaId)

            // indexOfFirst gives -1 if countryId is not in the list.
            val countryIndex = CountryHelper.instance.getAllCountries().indexOfFirst { it.id == countryId }

            UserProfileCreatorHelper.shared.countryIndex = countryIndex
            list.firstOrNull { cell -> cell.key == "country" }?.run { value = country }

            areaObj?.apply {
                value = area
                values = country?.areas
            }

            cityObj.value = location.city


            // The values are saved under the same keys that the init block loads.
            storage.save(country, "country")
            storage.save(area, "area")
            storage.save(location.city, "city")

            listener.updateUI()
        }
    }

}
