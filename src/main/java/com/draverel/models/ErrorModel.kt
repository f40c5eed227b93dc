package com.draverel.models

import com.draverel.utils.Localizer
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ErrorModel : BaseResponseModel() {
    /**
     * Empty list when the response carries no errors.
     */
    @SerializedName("errors")
    val errors: List<ErrorObject> = emptyList()

    companion object {
        /**
         * The errors of a reply body. A body that is no error object, such as a proxy's HTML
         * page, gives one default error.
         */
        fun errorsIn(body: String?): List<ErrorObject> =
            runCatching { Gson().fromJson(body, ErrorModel::class.java).errors }.getOrNull() ?: listOf(ErrorObject())
    }

    class ErrorObject {
        @SerializedName("code")
        var code: Int = 0
            private set
        // Keeps the localized unknown-error text when an error omits message.
        @SerializedName("message")
        var message: String = Localizer.localize(Localizer.LocalizationKey.lp_errors_unknownerror)
    }
}
