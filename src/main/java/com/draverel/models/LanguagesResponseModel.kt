/*
 * Reply model whose data holds the language list, read from the list key, and a hash string.
 */
package com.draverel.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LanguagesResponseModel : BaseResponseModel() {
    var data: LanguagesModel? = null
        private set

    class LanguagesModel {
        @SerializedName("list")
        var languages: java.util.ArrayList<Language> = ArrayList()
        val hash: String? = ""
    }
}
