/*
 * Exercises paid features against the stub server: the VIP subscription and coin packs bought
 * through the billing client, superpowers and hidden likers unlocked with coins, the VIP benefits
 * dialog, the review prompt after becoming VIP, and the tutorial tips. Purchases complete only
 * through BillingClient.testPurchaseCompleter. The tests show that before storePays sets it, a buy
 * tap leaves the screen open and the server state unpaid. The @After method clears it, so no test
 * inherits a paying store. Views are found by text through row and menuRow, and tom(key) reads one
 * field of Tom's server record.
 */
package com.galbeto.application

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.draverel.netwokring.PurchaseNetworkConnector
import com.draverel.utils.Localizer
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.activities.CoinPurchaseActivity
import com.galbeto.application.activities.PaymentActivity
import android.preference.PreferenceManager
import android.widget.EditText
import com.draverel.managers.GeoManager
import com.galbeto.application.helpers.VIPBenefitsHelperKEY
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

class PaidTest : AppTest() {
    /**
     * The completer is a static field, so leaving it set would let purchases in later tests
     * succeed.
     */
    @After
    fun unpaid() { BillingClient.testPurchaseCompleter = null }


    private fun tom(key: String) = StubServer.user("tom@example.com")[key]

    /** Signs in and opens the menu. */
    private fun menu(email: String = "tom@example.com"): FragmentActivity {
        val a = AppHost.signedIn(email) as FragmentActivity
        AppHost.await(2.0)
        // menuButton opens the menu whose rows menuRow clicks.
        a.byId("menuButton").performClick()
        AppHost.await(1.0)
        return a
    }

    /** Scrolls the list until the row with the text shows, and returns that row. */
    private fun row(rv: RecyclerView, text: String): View {
        // Scrolls one position at a time and stops as soon as the text is bound, so there are at
        // most itemCount scrolls; the short wait lets each scroll bind its rows.
        for (i in 0 until rv.adapter!!.itemCount) {
            if (find(rv, text) != null) break
            rv.scrollToPosition(i)
            AppHost.await(0.2)
        }
        var v = find(rv, text) ?: error("no '$text' in ${AppHost.texts(rv)}")
        // Climbs to the RecyclerView's direct child, which is the row itself.
        while (v.parent !== rv) v = v.parent as View
        return v
    }

    private fun menuRow(a: Activity, text: String) {
        // Starts at the label and climbs to the nearest view with a click listener, since the
        // label may not take clicks; the !! throws if no ancestor has one.
        var v: View? = find(row(a.byId("recyclerView") as RecyclerView, text), text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppHost.await(2.0)
    }

    /**
     * Dialogs can be the AppCompat or the framework AlertDialog; both have getButton but share no
     * type that declares it, so the dialog is cast to whichever it is.
     */
    private fun button(d: Dialog, which: Int) = when (d) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(which)
        else -> (d as android.app.AlertDialog).getButton(which)
    }

    /** Plays the store: the purchase completes; for a subscription, the store tells the server (by the transaction id). */
    private fun storePays(notifyServer: Boolean) {
        // The completer builds a Purchase from the requested SKU and a token made from the
        // connector's current transaction id. With notifyServer it first opens the server's
        // googlepay init link carrying that id, which the VIP test needs before Tom turns VIP.
        // Coin packs pass false and are still credited.
        BillingClient.testPurchaseCompleter = { _, sku ->
            val tx = PurchaseNetworkConnector.shared.transactionId
            if (notifyServer) StubServer.openLink("${ServerURLConstants.startUrl}/payment/googlepay/init.php?obfuscatedAccountId=$tx")
            Purchase(JSONObject().put("productId", sku.sku).put("purchaseToken", "token-$tx").put("purchaseTime", 1L).toString(), "")
        }
    }

    @Test
    fun vipPurchaseStaysUnpaidUntilTheStorePays() {
        val a = menu()
        fingerTap(a.byId("banner_text"))
        val p = AppHost.follow() as PaymentActivity
        AppHost.await(2.0)
        // Three tiers, with buy_1btn the dearest at €59.99.
        assertEquals(listOf("Buy for €59.99", "Buy for €24.99", "Buy for €9.99"), listOf("buy_1btn", "buy_2btn", "buy_3btn").map { (p.byId(it) as TextView).text.toString() })
        assertTrue(AppHost.texts(p.byId("slides_rv")).isNotEmpty())
        // With no completer, the cheapest tier must leave the screen open and Tom not VIP.
        p.byId("buy_3btn").performClick()
        AppHost.await(4.0)
        assertFalse(p.isFinishing)
        assertEquals(false, tom("vip"))

        storePays(notifyServer = true)
        p.byId("buy_1btn").performClick()
        // The result of await is ignored here; the assertTrue that follows reports a timeout.
        AppHost.await(10.0) { p.isFinishing }
        assertTrue(p.isFinishing)
        assertEquals(true, tom("vip"))
        assertEquals("VIP", (tom("status") as Map<*, *>)["status"])
    }

    @Test
    fun coinPurchaseStaysUnpaidUntilTheStorePays() {
        val a = menu()
        fingerTap(a.byId("coin_count_tv"))
        val c = AppHost.follow() as CoinPurchaseActivity
        AppHost.await(2.0)
        val rows = c.byId("coins_rv") as RecyclerView
        assertEquals(3, rows.adapter!!.itemCount)
        // The 50-coin row must show its price of €7.99.
        assertTrue(AppHost.texts(row(rows, "50 coins")).contains("€7.99"))
        // With no completer the balance stays at 50.
        row(rows, "50 coins").performClick()
        AppHost.await(3.0)
        assertEquals(50, tom("coins"))

        // The store pays without notifying the server, and the pack still takes Tom from 50 to 100
        // coins without making him VIP.
        storePays(notifyServer = false)
        row(rows, "50 coins").performClick()
        AppHost.await(5.0) { c.isFinishing }
        assertEquals(100, tom("coins"))
        assertEquals(false, tom("vip"))
        assertTrue(c.isFinishing)
    }

    @Test
    fun superpowerSpendsCoinsThenOffersToBuyMore() {
        val a = menu()
        menuRow(a, Localizer.localize("member_base_list_superpowers_page_title"))
        val list = a.byId("superpowers_rv") as RecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        fun activateNearby() {
            row(list, Localizer.localize("nearby_promo_header")).byId("activateButton").performClick()
            AppHost.await(3.0)
        }
        // The first activation shows the success toast and leaves 10 coins: 50 minus the 40-coin
        // nearby price that PromoTest reads from its promo.
        activateNearby()
        assertEquals(Localizer.localize("succsess_paument"), ShadowToast.getTextOfLatestToast())
        assertEquals(10, tom("coins"))
        assertEquals("You have 10 coins", (a.byId("current_coins_tv") as TextView).text.toString())

        // 10 coins cannot pay again, so the balance stays and the positive button of the offer
        // dialog opens CoinPurchaseActivity.
        activateNearby()
        assertEquals(10, tom("coins"))
        val d = ShadowDialog.getLatestDialog()
        assertTrue(d.isShowing)
        button(d, DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.follow() is CoinPurchaseActivity)
    }

    @Test
    fun hiddenLikerUnlocksWithCoinsThenOffersToBuyMore() {
        val a = menu()
        menuRow(a, Localizer.localize("member_base_profile_perfect_match_like_me"))
        val rv = a.byId("profiles_rv") as RecyclerView
        assertEquals(3, rv.adapter!!.itemCount)
        fun open(i: Int) {
            // lockerNotVip is the lock on a liker's row; tapping it opens the unlock dialog.
            rv.getChildAt(i).byId("lockerNotVip").performClick()
            AppHost.await(1.0)
        }
        open(0)
        val coinButton = ShadowDialog.getLatestDialog().window!!.decorView.byId("coin_button")
        assertTrue(coinButton.isShown)
        assertEquals(listOf("40 coins"), AppHost.texts(coinButton))
        // The button holds its layout once, with no empty copy drawn over it.
        assertEquals(1, (coinButton as ViewGroup).childCount)
        // Paying 40 coins leaves 10 and hides only the first row's lock.
        coinButton.performClick()
        AppHost.await(3.0)
        assertEquals(10, tom("coins"))
        assertEquals(View.GONE, rv.getChildAt(0).byId("lockerNotVip").visibility)
        assertEquals(View.VISIBLE, rv.getChildAt(1).byId("lockerNotVip").visibility)

        // The second row's unlock cannot be paid from 10 coins, so the balance stays and the
        // dialog offering coins appears.
        open(1)
        ShadowDialog.getLatestDialog().window!!.decorView.byId("coin_button").performClick()
        AppHost.await(3.0)
        assertEquals(10, tom("coins"))
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.follow() is CoinPurchaseActivity)
    }

    /**
     * Default preferences of the Robolectric application, looked up on each access.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun benefitsDialogShowsTwoDaysAfterTheFirstStartAndLeadsToVip() {
        // 49 × 3,600,000 ms is 49 hours, just past two days, so the dialog is due when Tom signs
        // in.
        prefs.edit().putLong(VIPBenefitsHelperKEY, System.currentTimeMillis() - 49 * 3600_000L).commit()
        AppHost.signedIn("tom@example.com")
        // single fails unless exactly one shown dialog contains activate_vip.
        val d = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.activate_vip) != null }
        assertTrue(d.isShowing)
        d.findViewById<View>(R.id.activate_vip).performClick()
        assertTrue(AppHost.follow() is PaymentActivity)
        // After the dialog leads to payment, the key must hold a time within the last 60,000 ms.
        assertTrue(prefs.getLong(VIPBenefitsHelperKEY, 0) > System.currentTimeMillis() - 60_000)
    }

    /** Tom, who answered the location question, becomes VIP and is back on the start screen: the review prompt shows. */
    private fun vipBackHome(): Dialog {
        // Marks the location question answered and gives GeoManager a context before sign-in.
        prefs.edit().putInt("LocationServiceWasAnswered", 1).commit()
        GeoManager.attachContext(RuntimeEnvironment.getApplication())
        val a = menu()
        a.byId("vip_button").performClick()
        val p = AppHost.follow() as PaymentActivity
        AppHost.await(2.0)
        storePays(notifyServer = true)
        p.byId("buy_1btn").performClick()
        AppHost.await(10.0) { p.isFinishing }
        // Returns from the finished PaymentActivity to the menu activity; the review prompt is
        // then the latest dialog.
        AppHost.back(a, p)
        AppHost.await(1.0)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Taps the named view in the dialog and waits, so the next dialog has appeared before the
     * caller reads it.
     */
    private fun Dialog.tap(name: String) { window!!.decorView.byId(name).performClick(); AppHost.await(1.0) }

    @Test
    fun reviewPromptNoSendsFeedbackToSupport() {
        // Denying opens a second dialog with a text field; its allow button sends the text as the
        // one and only support ticket.
        vipBackHome().tap("deny_button")
        val negative = ShadowDialog.getLatestDialog()
        (negative.window!!.decorView.byId("alertMessage") as EditText).setText("Too few members")
        negative.tap("allow_button")
        assertEquals("Too few members", StubServer.tickets().single()["body"])
        // Closing with not-now must still set AppReviewHelperKEY.
        ShadowDialog.getLatestDialog().tap("alertMessageNotNow")
        assertTrue(prefs.getBoolean("AppReviewHelperKEY", false))
    }

    @Test
    fun reviewPromptYesAsksPlayForAReview() {
        vipBackHome().tap("allow_button")
        ShadowDialog.getLatestDialog().tap("allow_button")
        AppHost.await(5.0) { prefs.getBoolean("AppReviewHelperKEY", false) }
        // The review request shows as a bound service connection on the application, and this path
        // sends no ticket.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.isNotEmpty())
        assertTrue(StubServer.tickets().isEmpty())
    }

    @Test
    fun tutorialTipsFollowEachOtherAcrossScreens() {
        val a = AppHost.signedIn("tom@example.com")
        AppHost.await(2.0)
        a.byId("manualButton").performClick()
        AppHost.await(1.0)
        // Reads the newest popup window's texts. Tapping its content moves from the first nearby
        // tip to the second, then to the perfect-match tip.
        fun tip() = AppHost.texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertEquals(listOf(Localizer.localize("NearbyTip1")), tip())
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        AppHost.await(1.0)
        assertEquals(listOf(Localizer.localize("NearbyTip2")), tip())
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        AppHost.await(2.0)
        assertEquals(listOf(Localizer.localize("PerfectMatchTip1")), tip())
    }
}
