/*
 * Lists two payment type values, Google and Huawei, with no extra data.
 */
package com.draverel.netwokring

enum class PaymentType {
    Google,
    Huawei
}
