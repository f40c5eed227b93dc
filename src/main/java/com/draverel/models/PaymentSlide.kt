/*
 * Holds one payment slide; createSlide fills this instance and returns it, so creation and setup
 * can be chained.
 */
package com.draverel.models

class PaymentSlide {
    var header: String = ""
    var description: String = ""
    var imageId: Int = -1

    fun createSlide(header: String, description: String, imageId: Int): PaymentSlide {
        this.header = header
        this.description = description
        this.imageId = imageId
        return this
    }
}
