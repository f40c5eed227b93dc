package com.draverel.models

import com.draverel.utils.Localizer

/**
 * Id and name pair; the empty constructor keeps id -11 and the localized undefined name.
 */
open class Option {
    var id: Int = -11
    var name: String = Localizer.localize(Localizer.LocalizationKey.undefined)

    constructor() {}

    constructor(id: Int, name: String) {
        this.id = id
        this.name = name
    }
}
