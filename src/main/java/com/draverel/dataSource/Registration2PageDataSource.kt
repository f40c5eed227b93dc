/*
 * Builds the second registration page: a description area, then one cell per profile property
 * flagged for registration, then a continue block. updateDS must run before the other methods,
 * because it is what fills list. validate flags empty edit cells. fillRequestModel packs the
 * description and each chosen option into a properties map that it hands to
 * UserProfileCreatorHelper.
 */
package com.draverel.dataSource

import com.draverel.models.Option
import com.draverel.models.PickerType
import com.draverel.models.RegistrationCellObject
import com.draverel.models.RegistrationCellType
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.Localizer
import com.draverel.utils.UserProfileCreatorHelper
import com.google.gson.internal.LinkedTreeMap

class Registration2PageDataSource: RegistrationDataSource() {

    /**
     * Localization key used as the title of the description cell.
     */
    var tmp = Localizer.LocalizationKey.member_form_profile_edit_placeholder_description

    fun updateDS() {
        val listNew = ArrayList<RegistrationCellObject>()

        // A missing property list yields only the description and continue cells.
        val registrationProperties = (HelperObjectsRepository.shared.profileProperties ?: emptyList()).filter { item -> item.registrationDisplay }

        listNew.add(RegistrationCellObject(tmp, RegistrationCellType.EditArea, storage.load("description"), pickerType = PickerType.Text, listener = this, key = "description"))

        registrationProperties.forEach {
            // Property 1001 and the interests property are left off this page.
            if (it.id != 1001 && it.id != RegistrationDataSource.getInterestsID()) {
                // Each property's saved value is read under its name, or under prop_<id> when the
                // name is null.
                listNew.add(RegistrationCellObject(it, storage.load(it.name ?: "prop_${it.id}"), this))
            }
        }
        listNew.add(RegistrationCellObject(Localizer.LocalizationKey.lp_register_submit, RegistrationCellType.ContinueBlock, 2))
        list = listNew
    }

    override fun validate(): Boolean {
        var isValid = true

        list.forEach { cell ->
            if (cell.type == RegistrationCellType.EditField || cell.type == RegistrationCellType.EditArea)
                // A non-null value that is not a String, such as a chosen option, counts as
                // filled.
                if (cell.value == null || (cell.value is String && (cell.value as String).isEmpty())) {
                    cell.error = Localizer.LocalizationKey.error.toString()
                    isValid = false
                }
                else
                    cell.error = null
        }

        return isValid
    }

    override fun fillRequestModel() {
        val properties = LinkedTreeMap<String, Any?>()

        val propertiesIDs = ArrayList<LinkedTreeMap<String, Any?>>()

        var descriptionValue = ""

        list.forEach { cell ->
            if (cell.type == RegistrationCellType.EditArea)
                // Only the last EditArea's text is kept, and its value is cast to String.
                descriptionValue = cell.apiPresentation.second as String
            else if (cell.type == RegistrationCellType.EditField && cell.value != null && cell.property != null) {
                val prop = LinkedTreeMap<String, Any?>()
                // Each chosen field becomes a map of value (the option id) and categoryId (the
                // property id); for example, option 5 in property 3 gives value 5 and categoryId
                // 3. The cast assumes that field values are Option.
                prop["value"] = (cell.value as Option).id
                prop["categoryId"] = cell.property!!.id

                propertiesIDs.add(prop)
            }
        }

        properties["properties"] = propertiesIDs
        properties["description"] = descriptionValue

        UserProfileCreatorHelper.shared.setProperties(properties as LinkedTreeMap<String, Any>)
    }

    fun updateGender() {
        // When the stored gender and gender-search ids match, including when both are missing, the
        // option with id 2 is chosen for property 1001, and otherwise option 1. Nothing happens if
        // no cell has that property.
        list.firstOrNull { cell -> cell.property?.id == 1001 }?.let {
            val genderValue = storage.load("gender") as Option?
            val genderSearchValue = storage.load("genderSearch") as Option?

            if (genderValue?.id == genderSearchValue?.id)
                it.value = it.values?.firstOrNull { v -> v.id == 2 }
            else
                it.value = it.values?.firstOrNull { v -> v.id == 1 }
        }
    }

    /**
     * Clears the error of every cell.
     */
    fun invalidateAllErrors() {
        list.forEach { it.error = null }
    }

}
