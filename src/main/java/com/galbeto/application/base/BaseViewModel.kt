/*
 * A base view model that turns a server error list into a single message plus a list of codes that
 * screens can check.
 */
package com.galbeto.application.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.draverel.models.ErrorModel
import com.draverel.utils.LoadingHelper

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    var errorMessage: String = ""
    var codes: List<Int> = emptyList()

    /**
     * Joins the error messages into errorMessage, keeps their codes and ends loading.
     */
    fun createMessageFromErrorList(errors: List<ErrorModel.ErrorObject>) {
        // An empty list gives an empty message and no codes, and loading still ends.
        errorMessage = errors.joinToString("\n") { it.message }
        codes = errors.map { it.code }
        LoadingHelper.finishLoading()
    }
}
