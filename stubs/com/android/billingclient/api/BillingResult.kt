// Stand-in for Google Play Billing's BillingResult (no store here).
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int)
