/*
 * Base for registration data sources: each updated cell value is saved straight into the shared
 * RegistrationStorage under its key, while subclasses build the request model and validate.
 */
package com.draverel.dataSource

import com.draverel.models.RegistrationCellDataSourceListener
import com.draverel.models.RegistrationCellObject
import com.draverel.utils.HelperObjectsRepository

abstract class RegistrationDataSource(): RegistrationCellDataSourceListener {

    protected val storage = RegistrationStorage.instance

    var list = listOf<RegistrationCellObject>()

    override fun valueIsUpdated(obj: RegistrationCellObject) {
        storage.save(obj.value, obj.key)
    }

    abstract fun fillRequestModel()

    abstract fun validate(): Boolean

    companion object {
        fun getInterestsID(): Int {
            // Falls back to -1 when app options are unavailable or lack the interests id.
            return HelperObjectsRepository.shared.appOptions?.interests_prop_id ?: -1
        }
    }

}
