/*
 * Shows the coin packages offered through billing as a list and starts a purchase for the row the
 * user taps. onCreate wires the list adapter, the view model and a PaymentManager. When billing's
 * trailing callback fires, updatePaymentState sorts the products into viewModel.values and hands
 * them to the adapter on the UI thread. The other callback given to setupBilling runs
 * updateProfile, which reloads the profile and closes the screen on success. The terms and privacy
 * links open web intents, and billing is closed in onDestroy.
 */
package com.galbeto.application.activities

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.CoinPurchaseAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.databinding.ActivityCoinPurchaseBinding
import com.galbeto.application.helpers.Methods
import com.galbeto.application.helpers.PaymentManager
import com.galbeto.application.helpers.PurchaseType
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.CoinPurchaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinPurchaseActivity : BaseActivity(), CoinPurchaseAdapter.OnItemClickListener {

    private lateinit var binding: ActivityCoinPurchaseBinding
    private lateinit var paymentManager: PaymentManager

    /**
     * Holds the sorted product list in values, which the adapter shows in the same order.
     */
    internal lateinit var viewModel: CoinPurchaseViewModel

    private lateinit var adapter: CoinPurchaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCoinPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setHasFixedSize tells the RecyclerView that content changes never alter its own size, so
        // list updates skip a full relayout of the view.
        adapter = CoinPurchaseAdapter(this).also { adapter ->
            binding.coinsRv.adapter = adapter
            binding.coinsRv.setHasFixedSize(true)
        }

        // ViewModelProvider returns the same view model across configuration changes, so values
        // survive a rotation while paymentManager is built again in the next onCreate.
        viewModel = ViewModelProvider(this).get(CoinPurchaseViewModel::class.java)

        this.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }

        setupPaymentManager()

        setupLocalization()

        binding.terms.setOnClickListener {
            startActivity(
                Methods.prepareTermsAndPrivacyWebIntent(
                    this@CoinPurchaseActivity,
                    "terms"
                )
            )
        }

        binding.privacy.setOnClickListener {
            startActivity(
                Methods.prepareTermsAndPrivacyWebIntent(
                    this@CoinPurchaseActivity,
                    "privacy"
                )
            )
        }

    }

    override fun onResume() {
        super.onResume()

        // ORing keeps any paint flags already set, so running this on every resume changes nothing
        // after the first time.
        binding.terms.paintFlags = binding.terms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onDestroy() {
        // Billing is closed when the activity is destroyed (it is set up only in onCreate), and the
        // loading callback is removed so it does not outlive the activity.
        paymentManager.closeBilling()
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        super.onDestroy()
    }

    override fun onItemClick(position: Int) {
        // The adapter position is handed on unchanged, so it counts rows in the order that
        // updatePaymentState produced.
        paymentManager.startBilling(position)
    }

    private fun setupPaymentManager() {
        // Errors reported by PaymentManager go to showError; requestSuccess needs no action
        // because results reach this screen through the callbacks given to setupBilling.
        paymentManager = PaymentManager(
            this@CoinPurchaseActivity,
            VIPOverlayHelper.OverlayType.BANNER,
            object : ViewModelNetworkCallback {
                override fun requestSuccess() {}
                override fun requestFailed(message: String) {
                    showError(message)
                }
            },
            PurchaseType.Single
        )
        // The first lambda starts the profile reload; the trailing one rebuilds the product list
        // from mSkuDetailsMap.
        paymentManager.setupBilling({ updateProfile() }) {
            updatePaymentState()
        }
    }

    private fun updatePaymentState() {
        // order the SKUs by the number in front of the first "_"
        viewModel.values = paymentManager.mSkuDetailsMap.keys.toList().sortedBy {
            it.split("_").firstOrNull()?.toInt()
        }.map {
            // Each key comes from the same map, so the lookup finds it as long as the map is not
            // changed in between.
            paymentManager.mSkuDetailsMap[it]!!
        }.toList()

        // Adapter and view changes are posted to the UI thread, so this method can be called from
        // any thread.
        runOnUiThread {
            adapter.updatePurchases(viewModel.values)
            adapter.notifyDataSetChanged()

            binding.coinsRv.visibility = View.VISIBLE
            // The list is shown only once products are in, and is scrolled so the row at index 3
            // is in view.
            binding.coinsRv.scrollToPosition(3)
        }
    }

    // reloads the profile once the server has taken the purchase, so the new coin count shows
    internal fun updateProfile() {
        // Runs in a new IO scope, 300 ms after the call, before asking the view model to reload
        // the profile.
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            viewModel.updateProfile(object : ViewModelNetworkCallback {
                // On success the loading indicator is cleared and onBackPressed closes this
                // screen.
                override fun requestSuccess() {
                    runOnUiThread {
                        LoadingHelper.finishLoading()
                        onBackPressed()
                    }
                }

                // On failure the indicator is cleared and the message is shown, and the screen
                // stays open.
                override fun requestFailed(message: String) {
                    LoadingHelper.finishLoading()
                    showError(message)
                }
            })
        }
    }

    private fun setupLocalization() {

        binding.titleTop.text = Localizer.localize(Localizer.LocalizationKey.buy)

        binding.coinExplanation.text =
            Localizer.localize(Localizer.LocalizationKey.overlay_coin_howto_coin_title)
        // Three localized paragraphs are joined with blank lines into one description text.
        binding.coinDescription.text =
            Localizer.localize(Localizer.LocalizationKey.overlay_coin_howto_coin_text1) +
                    "\n\n" +
                    Localizer.localize(Localizer.LocalizationKey.overlay_coin_howto_coin_text2) +
                    "\n\n" +
                    Localizer.localize(Localizer.LocalizationKey.overlay_coin_howto_coin_text3)

        binding.privacy.setLocalizedText(Localizer.LocalizationKey.member_base_privacy_title)
        binding.terms.setLocalizedText(Localizer.LocalizationKey.member_base_agb_title)
    }

}
