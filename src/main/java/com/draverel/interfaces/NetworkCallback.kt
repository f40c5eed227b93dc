/*
 * Declares a two-way result: success without data, or failure carrying a list of error objects.
 */
package com.draverel.interfaces

import com.draverel.models.ErrorModel

interface NetworkCallback {
    fun success()
    fun failure(errors : List<ErrorModel.ErrorObject>)
}
