/*
 * Reads the Play install referrer, stores it through the shared repository, adds the advertising
 * ID to that stored value, and then runs the caller's action. setup opens the connection. getData
 * reads the referrer and forwards it in a broadcast. determineAdvertisingInfo finishes the work on
 * a background thread. setup must run before the other methods because it assigns both lateinit
 * fields.
 */
package com.draverel.utils

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallReferrerHelper {

    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Public, but only setup assigns it; getData and determineAdvertisingInfo read it later.
     */
    lateinit var context: Context

    /**
     * Action runs after the advertising ID step on OK, and directly on any other response
     * code.
     */
    fun setup(ctx: Context, action: () -> Unit) {
        referrerClient = InstallReferrerClient.newBuilder(ctx).build()
        context = ctx

        // The listener runs the chosen branch and then ends the connection. On OK, getData reads
        // the referrer string before endConnection, so the coroutine steps that finish later only
        // use the string already read.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> getData(action)
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> action()
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> action()
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> action()
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> action()
                    else -> action()
                }
                referrerClient.endConnection()
            }

            // A disconnect after setup is ignored, so action is never run from here.
            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    private fun getData(action: () -> Unit) {
        // If the client is not ready, action runs at once and nothing is saved.
        if (referrerClient.isReady) {
            try {
                val referrerUrl: String = referrerClient.installReferrer.installReferrer
                // The advertising id is appended once the referrer is saved, so neither overwrites the other.
                CoroutineScope(Dispatchers.Main).launch {
                    HelperObjectsRepository.shared.saveAffiliateAsync(referrerUrl)
                    determineAdvertisingInfo(action)
                }
                // The broadcast is sent right after the coroutine is launched, so it may arrive
                // before the save has finished.
                val intent = Intent("com.android.vending.INSTALL_REFERRER")
                intent.setPackage("com.galbeto.application")
                intent.putExtra("referrer", referrerUrl)
                context.sendBroadcast(intent)
            } catch (e: RemoteException) {
                e.printStackTrace()
                // On a RemoteException no referrer is saved, but the advertising ID step and
                // action still run.
                determineAdvertisingInfo(action)
            }
        } else action()
    }

    private fun determineAdvertisingInfo(action: () -> Unit) {
        // Action is invoked on an IO thread, not the main thread, so a caller that touches UI must
        // switch back itself.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Without Play services there is no id, and the action still follows.
                val adInfo = try { AdvertisingIdClient.getAdvertisingIdInfo(context) } catch (e: Exception) { null }
                adInfo?.id?.let { HelperObjectsRepository.shared.appendAdIdToAffiliateAndSave(it) }
                action()
            }
        }
    }
}
