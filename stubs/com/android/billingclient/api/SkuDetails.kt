// Stand-in for Google Play Billing's SkuDetails (no store here): read from the store's JSON form.
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String = json.getString("productId")
    val type: String = json.getString("type")
    val title: String = json.getString("title")
    val price: String = json.getString("price")
    val priceAmountMicros: Long = json.getLong("price_amount_micros")
    val priceCurrencyCode: String = json.getString("price_currency_code")
}
