/*
 * Holds the option list, name and id that an interests row in the edit-profile list displays.
 */
package com.galbeto.application.adapters

import com.draverel.models.Option

import java.util.ArrayList

data class EditProfileInterestsCellModel(
    var list: ArrayList<Option> = ArrayList(),
    var name: String,
    var id: Int
)
