/*
 * Runs a paid-subscription screen with a swipeable slide carousel, page dots and three buy
 * buttons. onCreate reads the overlay type from the intent and builds the carousel. It then
 * creates a PaymentManager for subscriptions, whose billing setup gets two callbacks. One callback
 * fills the button prices and discount labels, and the other starts polling the user profile. Each
 * buy button starts billing for one product index, in reverse order: button 1 uses index 2 and
 * button 3 uses index 0. lastPage ties the scroll listener to the dots, and userUpdateCounter
 * limits the profile polling.
 */
package com.galbeto.application.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.utils.LoadingHelper
import com.draverel.utils.Localizer
import com.galbeto.application.R
import com.galbeto.application.adapters.PaymentSlidesAdapter
import com.galbeto.application.base.BaseActivity
import com.galbeto.application.helpers.PaymentManager
import com.galbeto.application.helpers.PurchaseType
import com.galbeto.application.helpers.VIPOverlayHelper
import com.galbeto.application.helpers.setLocalizedText
import com.galbeto.application.viewmodels.PaymentViewModel
import kotlinx.android.synthetic.main.activity_payment.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaymentActivity : BaseActivity() {

    lateinit var viewModel: PaymentViewModel
    private lateinit var paymentManager: PaymentManager

    /**
     * Taken from the intent extra "type" in onCreate and passed to PaymentManager, so it must be
     * set before setupPaymentManager runs.
     */
    lateinit var type: VIPOverlayHelper.OverlayType

    /**
     * Counts profile refreshes that came back without the VIP role. It goes back to 0 when polling
     * stops after a success.
     */
    var userUpdateCounter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        setupLocalization()
        viewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        type = intent.extras?.get("type") as VIPOverlayHelper.OverlayType
        // The callback is removed again in onDestroy, so the shared LoadingHelper observable keeps
        // no reference to a finished activity.
        LoadingHelper.isLoading.addOnPropertyChangedCallback(handleLoading)

        val adapter = PaymentSlidesAdapter(viewModel.slideList)
        // Snapping stops the list on whole slides, so the scroll offset divided by the list width
        // gives a page index.
        PagerSnapHelper().attachToRecyclerView(this.slides_rv)
        this.slides_rv.adapter = adapter

        setupPaymentManager()
    }

    override fun onDestroy() {
        LoadingHelper.isLoading.removeOnPropertyChangedCallback(handleLoading)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the dots from the saved page when the screen comes back to the front.
        setupDotsForPosition(lastPage)
        this.setupListeners()
        this.webContainer.visibility = View.GONE
        point6.visibility = View.GONE
        this.paymentContentView.visibility = View.VISIBLE

        this.slides_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Integer division rounds down. With a width of 1080, an offset of 2160 gives page
                // 2, and a mid-swipe offset of 1600 gives page 1.
                val currentPosition: Int =
                    recyclerView.computeHorizontalScrollOffset() / recyclerView.width

                // Redraws the dots only when the page index changes, not on every scroll event.
                if (currentPosition != lastPage) {
                    lastPage = currentPosition
                    setupDotsForPosition(lastPage)
                }
            }
        })
    }

    /**
     * Index of the slide shown last. It starts at 0, the first slide.
     */
    var lastPage = 0;
    private fun setupPaymentManager(){
        // A success from the manager needs no action here. A failure shows the message.
        paymentManager = PaymentManager(
            this,
            type,
            object : ViewModelNetworkCallback{
                override fun requestSuccess() {
                }

                override fun requestFailed(message: String) {
                    showError(message)
                }
            },
            PurchaseType.Subscription
        )
        // The first lambda starts the profile polling in updateProfile. The second fills in prices
        // through updatePaymentState.
        paymentManager.setupBilling({
            updateProfile()
        }, {
            updatePaymentState()
        })
    }

    private fun updatePaymentState(){
        LoadingHelper.finishLoading()
        // Button and label text is set inside runOnUiThread, so the billing callback may arrive on
        // any thread.
        runOnUiThread {
            // Each template gets the formatted price in place of %d, and %s is replaced with an
            // empty string. The product indexes run 2, 1, 0 so they match the indexes the buy
            // buttons pass to startBilling.
            val buttonText1 = Localizer.localize(Localizer.LocalizationKey.payment_price_1).replace("%d",paymentManager.getPrice(2)).replace("%s", "")
            buy_1btn.text = buttonText1
            val buttonText2 = Localizer.localize(Localizer.LocalizationKey.payment_price_2).replace("%d",paymentManager.getPrice(1)).replace("%s", "")
            buy_2btn.text = buttonText2
            val buttonText3 = Localizer.localize(Localizer.LocalizationKey.payment_price_3).replace("%d",paymentManager.getPrice(0)).replace("%s", "")
            buy_3btn.text = buttonText3

            // Integer division of the raw price amounts. For example, 60000000 / 12000000 gives 5.
            // A null amount skips the division and leaves the saving null.
            val saving1 = paymentManager.getPriceAmount(2)?.let { it / 12000000 }
            val saving2 = paymentManager.getPriceAmount(1)?.let { it / 3000000 }

            // %d takes the computed saving and %s takes the currency of the same product index
            // used for that saving.
            promo1.text = Localizer.localize(Localizer.LocalizationKey.payment_discount_1).replace("%d", saving1.toString()).replace("%s", paymentManager.getCurrency(2))
            promo2.text = Localizer.localize(Localizer.LocalizationKey.payment_discount_2).replace("%d", saving2.toString()).replace("%s", paymentManager.getCurrency(1))
        }

    }

    /**
     * Waits three seconds on an IO coroutine and then refreshes the profile. Each non-VIP success
     * increases the counter and calls this method again, which calls startLoading again. Starting
     * from 0, the seventh refresh sees the counter at 6 and stops, so there are at most seven
     * refreshes and about 21 seconds of delay.
     */
    fun updateProfile(){
        LoadingHelper.startLoading()
        CoroutineScope(Dispatchers.IO).launch {
            delay(3000L)
            viewModel.updateProfile(object : ViewModelNetworkCallback {
                override fun requestSuccess() {
                    val user = viewModel.currentUser

                    // Poll until the user has the VIP role or the retries run out
                    if (user?.isVIPRole == true || userUpdateCounter > 5) {
                        userUpdateCounter = 0
                        // Closing the screen runs on the main thread. If onBackPressed throws,
                        // finish is tried instead, and any exception from that is ignored.
                        runOnUiThread {
                            LoadingHelper.finishLoading()
                            try {
                                onBackPressed()
                            } catch (_: Exception) {
                                try {
                                    finish()
                                }catch (_: Exception){

                                }
                            }
                        }
                    } else {
                        userUpdateCounter += 1
                        updateProfile()
                    }
                }

                override fun requestFailed(message: String) {
                    // A failed refresh stops the loading indicator and shows the error, and no
                    // further poll is scheduled.
                    LoadingHelper.finishLoading()
                    showError(message)
                }

            })
        }
    }

    /**
     * Called from onResume, so the click handlers are set again each time the screen returns.
     * Setting a listener replaces the previous one.
     */
    private fun setupListeners() {
        this.close_button.setOnClickListener {
            onBackPressed()
        }

        this.backButton.setOnClickListener {
            onBackPressed()
        }

        this.closeWeb.setOnClickListener {
            this.webContainer.visibility = View.GONE
        }

        // Each buy button passes the same product index that updatePaymentState used for that
        // button's price.
        this.buy_1btn.setOnClickListener {
            paymentManager.startBilling(2)
        }

        this.buy_2btn.setOnClickListener {
            paymentManager.startBilling(1)
        }

        this.buy_3btn.setOnClickListener {
            paymentManager.startBilling(0)
        }

    }

    /**
     * Sets the starting texts before prices are known. updatePaymentState later overwrites the
     * texts of buy_1btn, buy_2btn and promo1.
     */
    private fun setupLocalization() {
        title_top.setLocalizedText(key = Localizer.LocalizationKey.payment_title)
        buy_1btn.setLocalizedText(key = Localizer.LocalizationKey.payment_price_1)
        promo1.setLocalizedText(key = Localizer.LocalizationKey.payment_discount_1)
        buy_2btn.setLocalizedText(key = Localizer.LocalizationKey.payment_price_2)
    }

    /**
     * Colours the dot for page 0–4 orange and the other four grey. Position 5 makes all five dots
     * grey, and any other value leaves the dots unchanged.
     */
    private fun setupDotsForPosition(position: Int) {
        when (position) {
            0 -> {
                this.point1.setBackgroundResource(R.drawable.orange_circle)
                this.point2.setBackgroundResource(R.drawable.grey_circle)
                this.point3.setBackgroundResource(R.drawable.grey_circle)
                this.point4.setBackgroundResource(R.drawable.grey_circle)
                this.point5.setBackgroundResource(R.drawable.grey_circle)
            }
            1 -> {
                this.point1.setBackgroundResource(R.drawable.grey_circle)
                this.point2.setBackgroundResource(R.drawable.orange_circle)
                this.point3.setBackgroundResource(R.drawable.grey_circle)
                this.point4.setBackgroundResource(R.drawable.grey_circle)
                this.point5.setBackgroundResource(R.drawable.grey_circle)
            }
            2 -> {
                this.point1.setBackgroundResource(R.drawable.grey_circle)
                this.point2.setBackgroundResource(R.drawable.grey_circle)
                this.point3.setBackgroundResource(R.drawable.orange_circle)
                this.point4.setBackgroundResource(R.drawable.grey_circle)
                this.point5.setBackgroundResource(R.drawable.grey_circle)
            }
            3 -> {
                this.point1.setBackgroundResource(R.drawable.grey_circle)
                this.point2.setBackgroundResource(R.drawable.grey_circle)
                this.point3.setBackgroundResource(R.drawable.grey_circle)
                this.point4.setBackgroundResource(R.drawable.orange_circle)
                this.point5.setBackgroundResource(R.drawable.grey_circle)
            }
            4 -> {
                this.point1.setBackgroundResource(R.drawable.grey_circle)
                this.point2.setBackgroundResource(R.drawable.grey_circle)
                this.point3.setBackgroundResource(R.drawable.grey_circle)
                this.point4.setBackgroundResource(R.drawable.grey_circle)
                this.point5.setBackgroundResource(R.drawable.orange_circle)
            }
            5 -> {
                this.point1.setBackgroundResource(R.drawable.grey_circle)
                this.point2.setBackgroundResource(R.drawable.grey_circle)
                this.point3.setBackgroundResource(R.drawable.grey_circle)
                this.point4.setBackgroundResource(R.drawable.grey_circle)
                this.point5.setBackgroundResource(R.drawable.grey_circle)
            }
        }
    }
}
