/*
 * A single callback that receives the registration cell whose value changed.
 */
package com.draverel.models

interface RegistrationCellDataSourceListener {
    fun valueIsUpdated(registrationCellObject: RegistrationCellObject)
}
