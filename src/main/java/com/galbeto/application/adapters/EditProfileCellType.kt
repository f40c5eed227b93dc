/*
 * Gives each edit-profile cell kind a fixed integer, used as the RecyclerView view type.
 */
package com.galbeto.application.adapters

enum class EditProfileCellType(val value: Int) {
    HEADER(1),
    VALUE(2),
    DESCRIPTION(3),
    INTERESTS(4),
    SETTINGS_VALUE(5),
    HEADER_BIG(6),
    FILTER_VALUE(7)
}
