/*
 * Holds a payment link string, which stays null when it is absent.
 */
package com.draverel.models

class PaymentLinkModel {
    var link: String? = null
        private set
}
