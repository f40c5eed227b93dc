/*
 * A language entry that can name its flag image file.
 */
package com.draverel.models

import java.util.Locale

class Language {
    var id: Int = 0
        private set
    val code: String = ""
    val name: String = ""

    fun flagName(): String {
        // "English (GB)" gives "GB.PNG".
        return if (name.contains("(")) {
            name.split("(").toTypedArray()[1].replace(")", "") + ".PNG"
        } else {
            // "en_us" gives "EN.PNG".
            code.split("_").toTypedArray()[0].uppercase(Locale.ROOT) + ".PNG"
        }
    }
}
