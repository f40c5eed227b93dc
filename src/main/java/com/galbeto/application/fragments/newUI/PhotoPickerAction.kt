/*
 * Tells a photo picker whether to add or delete a photo.
 */
package com.galbeto.application.fragments.newUI

enum class PhotoPickerAction {
    Add,
    Delete
}
