/*
 * Turns a full user profile into a read-only list of label/value rows for a details list.
 * `updateData` rebuilds the whole list from the profile. It uses lookups in `CountryHelper` and in
 * `HelperObjectsRepository`'s profile-property catalogue. `getView` then binds each row into a
 * newly inflated cell, and `height` reports the list's total pixel height from a fixed row size.
 */
package com.galbeto.application.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.draverel.models.FullProfileResponseModel
import com.draverel.utils.CountryHelper
import com.draverel.utils.HelperObjectsRepository
import com.galbeto.application.databinding.CellDetailsDefaultBinding
import com.wooplr.spotlight.utils.Utils

class DetailsDefaultsAdapter(context: Context) : BaseAdapter() {
    private var list = emptyList<UserDetailsData>()
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A null profile leaves the list empty. Otherwise the rows are city, then zodiac, then one row
     * per resolvable profile property, in the profile's own order.
     */
    fun updateData(profile: FullProfileResponseModel.FullUser?, zodiac: String = "") {
        list = mutableListOf<UserDetailsData>().apply {
            profile?.let {
                val cName = CountryHelper.instance.findCountry(it.country)?.name
                // When the country is found, its name is appended after a comma with no space,
                // e.g. city Lyon and country France give "Lyon,France"; otherwise the city appears
                // alone.
                add(UserDetailsData("city" , if (cName != null) "${it.city},$cName" else "${it.city}"))
                add(UserDetailsData("zodiac" , zodiac))
                val interestsPropId = HelperObjectsRepository.shared.appOptions?.interests_prop_id
                val profileProperties = HelperObjectsRepository.shared.profileProperties.orEmpty()
                it.details?.properties?.forEach { prop ->
                    // interest properties are not listed among the details
                    if (interestsPropId == null || prop.categoryId != interestsPropId) {
                        // Resolves a property in two steps: the category by its id, then the
                        // option within that category whose id equals the stored value. If either
                        // lookup fails, the property is silently skipped.
                        profileProperties
                            .firstOrNull { options -> options.id == prop.categoryId }
                            ?.options
                            ?.firstOrNull { option -> option.id == prop.value }
                            ?.let { value ->
                                add(UserDetailsData(prop.categoryId.toString() , value.name.orEmpty()))
                            }
                    }
                }
            }
        }
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Ignores `rowView` and inflates a new binding for every call.
     */
    override fun getView(position: Int, rowView: View?, parent: ViewGroup): View =
        CellDetailsDefaultBinding.inflate(mInflater, parent, false).apply {
            details = list[position]
        }.root

    /**
     * Each row counts as 30 dp, so five rows give 150 dp, converted to pixels.
     */
    fun height(): Int = Utils.dpToPx(list.size * 30)

    /**
     * Every row is disabled, so none can be clicked or selected.
     */
    override fun isEnabled(position: Int): Boolean = false
}
