/*
 * Each call posts its JSON with the base headers and wraps the caller's callback in a
 * RepositoryCallback, so the caller hears success or failure only after the status check. Only the
 * transaction-id call parses its reply. It stores the id in a shared field that is read later.
 */
package com.draverel.netwokring

import com.draverel.base.RepositoryCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.services.ApiService
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants

/**
 * Payment calls to the server: the transaction id for a purchase, the purchase notification and
 * the purchase validation. Bodies are JSON.
 */
class PurchaseNetworkConnector {

    companion object {
        val shared = PurchaseNetworkConnector()
    }

    /**
     * The id from the last getTransactionIdFromServer reply ({"data":{"transactionId"}}).
     */
    var transactionId: String = ""

    fun getTransactionIdFromServer(json: String, callback: NetworkCallback) {
        ApiService.post(ServerURLConstants.transactionId, json, NetworkHelper.getBaseHeaders(), RepositoryCallback(callback) {
            // A reply with no data or no transactionId leaves an empty string, not the previous
            // id.
            transactionId = data(TransactionData::class.java)?.transactionId ?: ""
        })
    }

    fun sendPurchaseToServer(url: String, json: String, callback: NetworkCallback) {
        ApiService.post(url, json, NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    fun sendAndValidatePurchaseOnServer(json: String, type: PaymentType, callback: NetworkCallback) {
        // The when is an expression with no else branch, so each new PaymentType needs its own
        // validation URL here before the code compiles.
        val url = when (type) {
            PaymentType.Google -> ServerURLConstants.googlePaymentValidate
            PaymentType.Huawei -> ServerURLConstants.huaweiPaymentValidate
        }
        ApiService.post(url, json, NetworkHelper.getBaseHeaders(), RepositoryCallback(callback))
    }

    private class TransactionData {
        var transactionId: String? = null
    }
}
