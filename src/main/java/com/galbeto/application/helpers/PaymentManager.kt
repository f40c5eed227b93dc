/*
 * Runs Google Play Billing purchases, either subscriptions or single products, and reports them to
 * the app's server. setupBilling chooses the product ids and stores two callbacks, then connects a
 * BillingClient and loads product details into mSkuDetailsMap, after which uiCallback fires. The
 * index-based getters read prices from that map through the ordered purchases list. startBilling
 * first asks the server for a transaction id and only then opens the Play purchase flow. The
 * purchase listener consumes single products and sends them to the server, while subscriptions
 * just run paymentCallback; server failures fill errorMessage and reach listener.requestFailed.
 */
package com.galbeto.application.helpers

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel.ErrorObject
import com.draverel.netwokring.PaymentType
import com.draverel.netwokring.PurchaseNetworkConnector
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.LoadingHelper
import com.draverel.utils.ServerURLConstants
import com.draverel.utils.mSkuId1
import com.draverel.utils.mSkuId2
import com.draverel.utils.mSkuId3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class PaymentManager(val activity: Activity,
                     val type: VIPOverlayHelper.OverlayType,
                     val listener: ViewModelNetworkCallback,
                     val purchaseType: PurchaseType = PurchaseType.Subscription) {

    companion object {
        /**
         * Sends purchase JSON stored under "paymentData" to the server for validation. The entry
         * is removed only on success, so after a failure it stays in preferences for a later call.
         */
        fun resendPaymentData() {
            val purchaseData = Methods.preferences.getString("paymentData", "") ?: ""
            if (purchaseData.isNotEmpty()) {
                // Text that is not valid JSON makes the JSONObject constructor throw
                // JSONException.
                val purchaseRequest = JSONObject(purchaseData).toString()

                PurchaseNetworkConnector.shared.sendAndValidatePurchaseOnServer(purchaseRequest, PaymentType.Google, object : NetworkCallback {
                    override fun success() {
                        val editor = Methods.preferences.edit()
                        editor.remove("paymentData")
                        editor.apply()
                    }

                    override fun failure(errors: List<ErrorObject>) {

                    }
                })
            }
        }
    }

    /**
     * Both are assigned in setupBilling before the billing client and its listener exist, so the
     * listener can safely call paymentCallback.
     */
    private lateinit var paymentCallback: (() -> Unit)
    private lateinit var uiCallback: (() -> Unit)
    /**
     * Stays null until setupGoogleBilling runs, and closeBilling dereferences it with !!, so
     * closeBilling must come after setupBilling.
     */
    var mBillingClient: BillingClient? = null
    /**
     * Maps a product id to its loaded details. Only products returned by the details query appear
     * as keys.
     */
    val mSkuDetailsMap: HashMap<String, SkuDetails> = HashMap()
    private var subscriptionTypes = HelperObjectsRepository.shared.appOptions?.subscriptionTypes ?: listOf()
    private var singlePurchaseTypes = HelperObjectsRepository.shared.appOptions?.singlePaymentTypes ?: listOf()
    /**
     * Ordered product ids. A UI index from getPrice or startBilling is resolved against this list,
     * which shrinks to the loaded products once details arrive.
     */
    private var purchases: List<String> = arrayListOf()
    /**
     * Purchase tokens already sent to the server, so a repeated update carrying the same token is
     * not sent twice.
     */
    private var tokenList = arrayListOf<String>()
    private var selectedSubscription = -1

    var errorMessage = ""

    fun setupBilling(paymentCallback: (() -> Unit), uiCallback: (() -> Unit)) {
        LoadingHelper.startLoading()

        var list: ArrayList<String> = arrayListOf(mSkuId1, mSkuId2, mSkuId3)
        if ("com.example.app" == "com.example.testbilling") {
            subscriptionTypes = list.toList()
        }

        // Subscriptions keep the server's order. Single products are sorted by the number before
        // the first underscore, so "10_x" and "5_x" become "5_x", "10_x". A prefix that is not
        // numeric makes toInt throw.
        if (purchaseType == PurchaseType.Subscription) {
            purchases = subscriptionTypes
            list.clear()
            purchases.forEach { list.add(it) }
        } else {
            val sortedPurchases = singlePurchaseTypes.sortedBy { it.split("_").firstOrNull()?.toInt() }
            list.clear()
            purchases = sortedPurchases
            list.addAll(purchases)
        }
        // The callbacks must be stored before setupGoogleBilling, because the listener and the
        // details query read them.
        this.paymentCallback = paymentCallback
        this.uiCallback = uiCallback
        setupGoogleBilling(list)
    }

    /**
     * Returns the formatted store price, or "" when the index is out of range or its details did
     * not load.
     */
    fun getPrice(index: Int): String {
        return getGooglePrice(getKeyFromIndex(index))
    }

    fun getCurrency(index: Int): String {
        return getGoogleCurrency(getKeyFromIndex(index))
    }

    /**
     * The amount is in micros, so a price of 4.99 reads as 4990000.
     */
    fun getPriceAmount(index: Int): Long? {
        return getGooglePriceAmount(getKeyFromIndex(index))
    }

    fun startBilling(index: Int) {
        selectedSubscription = index
        startGoogleBilling(index)
    }

    fun closeBilling() {
        mBillingClient!!.endConnection()
    }

    /**
     * An out-of-range index is printed and turned into "". No product has that key, so every
     * lookup with it misses.
     */
    private fun getKeyFromIndex(index: Int): String {
        return try {
            purchases[index]
        } catch (ex: Exception) {
            print(ex)
            ""
        }
    }

    /**
     * Posts amount, currency, product, provider and method to the server. On success the callback
     * receives the transaction id the connector stored. On failure the error text goes to the
     * listener and loading ends.
     */
    private fun getTransactionIdFromServer(amount: String, currency: String, productId: String, method: String, callback: ((String) -> Unit)) {
        val json = JSONObject()
        json.put("amount", amount)
        json.put("currency", currency)
        json.put("product", productId)
        json.put("provider", "GooglePay")
        json.put("method", method)
        val data = json.toString()

        PurchaseNetworkConnector.shared.getTransactionIdFromServer(data, object : NetworkCallback {
            override fun success() {
                callback(PurchaseNetworkConnector.shared.transactionId)
            }

            override fun failure(errors: List<ErrorObject>) {
                createMessageFromErrorList(errors)
                listener.requestFailed(errorMessage)
            }
        })
    }

    private fun setupGoogleBilling(purchaseItems: ArrayList<String>) {
        LoadingHelper.startLoading()
        // Only OK results with a non-null list are handled; cancelled or failed flows are ignored
        // here.
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
                if (purchaseType == PurchaseType.Single) {
                    // The loading indicator is started again after 200 ms on the IO dispatcher,
                    // without blocking the listener.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(200)
                        LoadingHelper.startLoading()
                    }
                    // Only the first purchase in the update is handled.
                    val purchaseData = purchasesList[0]
                    // Only states coded below PENDING pass, so pending purchases are not sent. A
                    // token already in tokenList is skipped.
                    if (purchaseData.purchaseState < Purchase.PurchaseState.PENDING && !tokenList.contains(purchaseData.purchaseToken)) {
                        tokenList.add(purchaseData.purchaseToken)
                        sendPurchaseDetailsToServer(purchaseData, paymentCallback)
                    }
                } else {
                    paymentCallback()
                }
            }
        }

        mBillingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(purchaseUpdateListener).build()

        // If the client is already ready, details are queried at once; otherwise they are queried
        // once setup reports OK.
        if (mBillingClient!!.isReady) {
            querySkuDetails(purchaseItems, uiCallback)
        } else {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails(purchaseItems, uiCallback)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A dropped connection only hides the loading indicator and does not
                    // reconnect.
                    LoadingHelper.finishLoading()
                }
            })
        }
    }

    private fun querySkuDetails(items: ArrayList<String>, uiCallback: (() -> Unit)) {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        // The query type must match the product kind, or Play returns no details for these ids.
        val skuType = if (purchaseType == PurchaseType.Subscription) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP

        skuDetailsParamsBuilder.setSkusList(items).setType(skuType)
        mBillingClient?.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { billingResult, skuDetailsList ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (skuDetails in skuDetailsList) {
                    mSkuDetailsMap[skuDetails.sku] = skuDetails
                }
                // Labels and purchases index only the products whose details loaded.
                purchases = purchases.filter { mSkuDetailsMap.contains(it) }
                uiCallback()
                LoadingHelper.finishLoading()
            }
        }
    }

    private fun startGoogleBilling(index: Int) {
        val filteredSubs = arrayListOf<String>()
        purchases.forEach {
            if (mSkuDetailsMap.contains(it)) {
                filteredSubs.add(it)
            }
        }
        // Keeps purchases to the products whose details loaded, as querySkuDetails already did
        // for the labels.
        purchases = filteredSubs

        // An index past the end gives "", so nothing is bought.
        val skuDetails = mSkuDetailsMap[getKeyFromIndex(index)]
        if (skuDetails != null) {
            // Micros are converted to major units, so 4990000 becomes 4.99 and is sent as "4.99".
            val price = (skuDetails.priceAmountMicros.toFloat() / 1000000).toString()
            val currency = skuDetails.priceCurrencyCode
            getTransactionIdFromServer(price, currency, skuDetails.sku, purchaseType.stringValue) { transactionId ->
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(transactionId).build()
                mBillingClient?.launchBillingFlow(activity, flowParams)
            }
        }
    }

    private fun sendPurchaseDetailsToServer(purchaseData: Purchase, callback: () -> Unit) {
        if (purchaseType == PurchaseType.Single) {
            // Single products are consumed so they can be bought again. The empty listener means
            // the consume result is not checked and the server call below does not wait for it.
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseData.purchaseToken).build()
            val consumeListener = ConsumeResponseListener { _, _ -> }
            mBillingClient?.consumeAsync(consumeParams, consumeListener)
        }
        val purchaseDataToSend = JSONObject()
        val oneTimeProductNotification = JSONObject()
        purchaseDataToSend.put("version", "1.0")
        purchaseDataToSend.put("packageName", "com.example.app")
        purchaseDataToSend.put("eventTimeMillis", purchaseData.purchaseTime)
        oneTimeProductNotification.put("version", "1.0")
        oneTimeProductNotification.put("notificationType", 1)
        oneTimeProductNotification.put("purchaseToken", purchaseData.purchaseToken)
        // Only the first product id of the purchase is reported.
        oneTimeProductNotification.put("sku", purchaseData.products.first())
        purchaseDataToSend.put("oneTimeProductNotification", oneTimeProductNotification)
        val purchaseRequest = purchaseDataToSend.toString()

        // paymentCallback runs only after the server accepts the purchase.
        PurchaseNetworkConnector.shared.sendPurchaseToServer("${ServerURLConstants.startUrl}/payment/googlepay/init.php", purchaseRequest, object : NetworkCallback {
            override fun success() {
                callback()
            }

            override fun failure(errors: List<ErrorObject>) {
                createMessageFromErrorList(errors)
                listener.requestFailed(errorMessage)
            }
        })
    }

    private fun getGooglePrice(key: String): String {
        return mSkuDetailsMap[key]?.price ?: ""
    }

    private fun getGoogleCurrency(key: String): String {
        return mSkuDetailsMap[key]?.priceCurrencyCode ?: ""
    }

    private fun getGooglePriceAmount(key: String): Long? {
        return mSkuDetailsMap[key]?.priceAmountMicros
    }

    /**
     * Joins every message with a trailing newline, so errors "A" and "B" give "A\nB\n". An empty
     * list leaves "". Loading ends in either case.
     */
    internal fun createMessageFromErrorList(errors: List<ErrorObject>) {
        errorMessage = ""
        errors.toList().forEach {
            errorMessage += it.message + "\n"
        }

        LoadingHelper.finishLoading()
    }
}
