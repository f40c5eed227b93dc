/*
 * Holds the gender list and two selections, my gender and preferred gender, shared app-wide
 * through the singleton instance. setGenders stores the list and makes its first entry my gender.
 * onItemClick updates the selection for the given GenderType, and getSelectedGender resolves the
 * preferred one through searchGender.
 */
package com.galbeto.application.adapters

import com.draverel.models.Option

class GendersDataSource : GendersAdapter.OnItemClickListener {
    companion object {
        val instance: GendersDataSource = GendersDataSource()
    }

    /**
     * Both selections start as a default Option rather than null, so before any selection the ids
     * come from Option's defaults.
     */
    private var selectedMyGender: Option? = Option()
    private var selectedPreferredGender: Option? = Option()
    private var genders: List<Option>? = null

    override fun onItemClick(gender: Option, type: GenderType) {
        if (type === GenderType.MyGender) {
            selectedMyGender = gender
        } else if (type === GenderType.PreferredGender) {
            selectedPreferredGender = gender
        }
    }

    fun getSelectedGender(type: GenderType): Option? {
        // Every type other than MyGender takes the preferred path, which may overwrite the stored
        // preferred selection.
        return if (type === GenderType.MyGender) selectedMyGender else searchGender()
    }

    val myGenderId: Int?
        get() = selectedMyGender?.id
    val selectedPreferredGenderId: Int?
        get() = selectedPreferredGender?.id

    fun setGenders(apiGenders: List<Option>?) {
        this.genders = apiGenders
        // A null list leaves my gender null; an empty list makes get(0) throw.
        selectedMyGender = apiGenders?.get(0)
    }

    // A preferred gender with id -11 is replaced by the second list entry, or the first when my gender has id 2
    private fun searchGender(): Option? {
        if (selectedPreferredGender != null && selectedPreferredGender!!.id == -11) {
            // This needs at least two entries; for example, with list [A(id 1), B(id 2)] and my
            // gender B, the placeholder resolves to B and then to A.
            selectedPreferredGender = this.genders?.get(1)
            if (selectedMyGender != null && selectedMyGender!!.id == 2) selectedPreferredGender =
                this.genders?.get(0)
        }
        return selectedPreferredGender
    }

    fun getGenderList(): List<Option>? {
        return genders
    }
}
