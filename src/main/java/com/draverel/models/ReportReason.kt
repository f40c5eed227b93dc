/*
 * An Option that also carries the Gson-mapped "required_description" flag.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

class ReportReason : Option() {
    @SerializedName("required_description")
    var requiredDescription:Boolean = false

}
