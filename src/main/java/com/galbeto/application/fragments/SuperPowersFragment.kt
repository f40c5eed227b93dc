/*
 * Shows the list of superpowers with the user's coin count, and activates a superpower when one is
 * tapped. The view model and binding are created in onCreateView, so onResume and the callbacks
 * depend on it having run first. The adapter is built once from the shared superpower list and is
 * attached in onResume. A tap starts the loading indicator and asks the view model to activate the
 * superpower. Its callback then switches to the UI thread to confirm and refresh, to show an
 * error, or to offer a coin purchase.
 */
package com.galbeto.application.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.draverel.interfaces.FragmentListener
import com.draverel.interfaces.SuperpowersNetworkCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.draverel.utils.Localizer.LocalizationKey
import com.galbeto.application.activities.CoinPurchaseActivity
import com.galbeto.application.adapters.SuperpowersAdapter
import com.galbeto.application.base.BaseFragment
import com.galbeto.application.databinding.FragmentSuperpowersBinding
import com.galbeto.application.helpers.SuperPowerManager
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.viewmodels.SuperPowersViewModel
import com.pawegio.kandroid.runOnUiThread

class SuperPowersFragment:
    BaseFragment,
    SuperpowersAdapter.OnItemClickListener {

    constructor() : super()

    /**
     * Keeps the listener whose updateProfileData is called after a successful activation.
     */
    constructor(listener: FragmentListener): this() {
        this.listener = listener
    }

    private lateinit var viewModel: SuperPowersViewModel
    private lateinit var binding: FragmentSuperpowersBinding

    /**
     * Built when the fragment is constructed, from the list held by SuperPowerManager.shared, with
     * this fragment receiving the item clicks.
     */
    private val adapter = SuperpowersAdapter(
        superpowers = SuperPowerManager.shared.superpowers,
        listener = this
    )

    override fun getName() = Localizer.localize("member_base_list_superpowers_page_title")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(SuperPowersViewModel::class.java)
        binding = FragmentSuperpowersBinding.inflate(inflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a coin count changed elsewhere is shown again when the user
        // returns.
        binding.superpowersRv.adapter = adapter
        setupCoinsText()
    }

    private fun setupCoinsText() {
        val coins = viewModel.currentUser?.status?.coins

        val text = Localizer.localize(LocalizationKey.member_base_list_superpowers_page_text)
            .replace("%mark%", "")
            .replace("%end%", "")

        // The localized text holds "|"-separated forms; pick the one matching the coin count
        val parts = text.split("|")
        // The count picks the form: 0 takes the last part, 1 the first, 2 to 4 the second, and 5
        // or more the last. A null count falls to else and takes parts[1], so the text needs at
        // least two parts.
        val correctPart = when (coins) {
            0 -> parts.last()
            1 -> parts[0]
            else -> if ((coins ?: 0) > 4) parts.last() else parts[1]
        }

        // A null coin count is shown as "0".
        binding.currentCoinsTv.text = correctPart.replace("%freeCoins%", (coins ?: 0).toString())
    }

    override fun onItemClick(superpowerType: String) {
        LoadingHelper.startLoading()

        // On success the coin text is rebuilt from the view model's current user, so it reflects
        // the coins spent.
        viewModel.activateSuperpower(superpowerType, object : SuperpowersNetworkCallback {
            override fun requestSuccess() {
                runOnUiThread {
                    LoadingHelper.finishLoading()
                    showSuccess()
                    setupCoinsText()
                    listener.updateProfileData()
                }
            }

            override fun requestFailed(message: String) {
                // A general failure shows the server message through showError.
                runOnUiThread { showError(message) }
            }

            // A lack of coins is reported separately from other failures, so the user can be
            // offered a purchase instead of an error.
            override fun requestFailNotEnoughCoins() {
                runOnUiThread {
                    LoadingHelper.finishLoading()
                    showNotEnoughCoins()
                }
            }
        })
    }

    private fun showSuccess() {
        Toast.makeText(context, Localizer.localize(LocalizationKey.succsess_paument), Toast.LENGTH_LONG).show()
    }

    private fun showNotEnoughCoins() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose Buy or Not
        // now.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(Localizer.localize(LocalizationKey.not_enough_coins))
            .setMessage(Localizer.localize(LocalizationKey.overlay_coin_howto_coin_text1))
            .setPositiveButton(Localizer.localize(LocalizationKey.buy)) { d, _ ->
                d.dismiss()
                // If the fragment has no context, no activity is started. The type extra asks the
                // purchase screen for the banner overlay.
                context?.startActivity(Intent(context, CoinPurchaseActivity::class.java).apply {
                    putExtra("type", VIPOverlayHelper.OverlayType.BANNER)
                })
            }
            .setNegativeButton(Localizer.localize(LocalizationKey.not_now)) { d, _ -> d.dismiss() }
            .create()
            .show()
    }

}
