/*
 * Wraps the payment link object that is parsed from the data field.
 */
package com.draverel.models

class PaymentDataModel {
    var data: PaymentLinkModel? = null
        private set
}
