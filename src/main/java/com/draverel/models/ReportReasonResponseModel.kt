/*
 * Gson response for report reasons under "data"; the JSON "list" key fills reportReasons, which
 * defaults to empty.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class ReportReasonResponseModel:BaseResponseModel() {
    var data:ReportReasons? = null
        private set

    class ReportReasons {
        @SerializedName("list")
        var reportReasons:ArrayList<ReportReason> = ArrayList()
        val hash:String = ""
    }
}
