// Stand-in for Google Play Billing 5's BillingClient (no store here): products from stubs/billing-products.json, and no purchase ever completes unless a test sets testPurchaseCompleter.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import java.io.File

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    private val main = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        // Ready at once, with setup always OK here; Play Billing first connects to the Play Store
        // and may report a failure.
        isReady = true
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        // Products are read from a file under the working directory, not fetched from Google Play.
        val products = JSONArray(File(PRODUCTS_FILE).readText())
        val details = (0 until products.length()).map { SkuDetails(products.getJSONObject(it).toString()) }
            .filter { it.type == params.skuType && it.sku in params.skusList }.toMutableList()
        main.post { responseListener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = testPurchaseCompleter?.invoke(activity, params.skuDetails)
        main.post {
            if (purchase != null) listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            else listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, consumeListener: ConsumeResponseListener) {
        main.post { consumeListener.onConsumeResponse(BillingResult(BillingResponseCode.OK), params.purchaseToken) }
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        /**
         * Does nothing here, while Play Billing's build throws unless this was called.
         */
        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates."))
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    companion object {
        private const val PRODUCTS_FILE = "stubs/billing-products.json"

        /** Test-only: when set, launchBillingFlow delivers the Purchase it returns (null: the user cancelled). */
        @JvmStatic
        var testPurchaseCompleter: ((Activity, SkuDetails) -> Purchase?)? = null

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
