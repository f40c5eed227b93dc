package com.draverel.models

interface RegistrationCellDataSourceListener {
    /**
     * The argument can be null, so implementations must handle that case.
     */
    fun valueIsUpdated(registrationCellObject: RegistrationCellObject?)
}
