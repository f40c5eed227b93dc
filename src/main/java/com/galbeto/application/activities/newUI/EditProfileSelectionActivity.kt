/*
 * Writes the value chosen on the selection screen into the selected profile in ProfilesRepository.
 * It sends the same value to UserRepository.updateUser under the screen's key, then leaves. TEXT
 * sets the profile description, INTERESTS sets a property's list of ids and OPTION sets a
 * property's single value.
 */
package com.galbeto.application.activities.newUI

import android.widget.EditText
import com.draverel.models.UserProperty
import com.draverel.repository.ProfilesRepository
import com.draverel.repository.UserRepository
import com.galbeto.application.R

class EditProfileSelectionActivity: OptionSelectionActivity() {

    override fun save() {
        val profile = ProfilesRepository.shared.selectedProfile

        if (currentType == OptionSelectionActivityType.TEXT) {
            val text = findViewById<EditText>(R.id.textChooser).text.toString()
            // Despite its name, description is true when the field is empty. An empty field stores
            // null as the description, yet saveRequest still gets the empty string.
            val description = text.isEmpty()

            profile?.details?.description = if (!description) text else null
            saveRequest(value = text)

        } else {
            // Looks up the property whose categoryId equals key and creates one when it is
            // missing. If the profile or its property list is null, the new property is attached
            // nowhere, but the request is still sent.
            var property = profile?.details?.properties?.find {
                it.categoryId == key
            }

            if (property == null) {
                property = UserProperty()
                property.categoryId = key
                profile?.details?.properties?.add(property)
            }

            if (currentType == OptionSelectionActivityType.INTERESTS) {
                // With a null adapter, nothing is stored or sent for interests, and the screen
                // still closes.
                val interestIds = interestsAdapter?.proceedIntValues()
                interestIds ?.let {
                    property.values = it
                    saveRequest(intValues = it)
                }
            } else {
                property.value = optionValue
                saveRequest(optionId = optionValue)
            }
        }
        onBackPressed()
    }

    /**
     * Only the argument that matches currentType is used; the others keep their defaults. For
     * example, OPTION with optionValue 5 calls updateUser(key, 5).
     */
    private fun saveRequest(optionId: Int = -2, intValues: List<Int> = listOf(), value: String = "") {
        var requestValue: Any? = intValues
        when(currentType) {
            OptionSelectionActivityType.INTERESTS -> requestValue = intValues
            OptionSelectionActivityType.TEXT -> requestValue = value
            OptionSelectionActivityType.OPTION -> requestValue = optionId
        }

        UserRepository.shared.updateUser(key, requestValue)
    }
}
