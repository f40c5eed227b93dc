/*
 * Two purchase kinds, each paired with a fixed string value.
 */
package com.galbeto.application.helpers

enum class PurchaseType(val stringValue: String) {
    Subscription("repeat"),
    Single("single")
}
