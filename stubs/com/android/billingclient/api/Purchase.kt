// Stand-in for Google Play Billing 5's Purchase (no store here): read from the store's JSON form, as the real one.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(originalJson: String, signature: String) {
    private val json = JSONObject(originalJson)
    val purchaseToken: String = json.optString("token", json.optString("purchaseToken"))
    val purchaseTime: Long = json.optLong("purchaseTime")
    val purchaseState: Int = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
    val products: List<String> = json.optJSONArray("productIds")?.let { a -> (0 until a.length()).map { a.getString(it) } }
        ?: listOfNotNull(json.optString("productId").takeIf { it.isNotEmpty() })

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
