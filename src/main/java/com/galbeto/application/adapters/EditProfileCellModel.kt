/*
 * Holds one edit-profile row: its type, id, key, optional chosen value and interests. The icon
 * path comes from id, and the chevron and tint come from whether value is set.
 */
package com.galbeto.application.adapters

import com.galbeto.application.R

data class EditProfileCellModel(
    val type: EditProfileCellType,
    val id: Int = -1,
    val key: String,
    var value: String? = null,
    var valueId: Int? = null,
    var interests: EditProfileInterestsCellModel? = null
) {
    val icon: String = "file:///android_asset/details_icons/${id}.png"
    val itemChevron: Int get() = if (value == null) R.drawable.chevron_right_active else R.drawable.chevron_right_inactive
    val tint get() = value != null
}
