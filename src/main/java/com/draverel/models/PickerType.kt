/*
 * Lists the picker kinds; ordinals follow declaration order, starting from None.
 */
package com.draverel.models

enum class PickerType {
    None,
    Text,
    Date,
    SingleSelection,
    ViewControl
}
