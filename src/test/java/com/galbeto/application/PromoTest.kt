/*
 * One long scenario checks the superpower promos against the stub server. The perfect-match promo
 * comes after the tenth rating of the day, the chat promo after the first chat message, and the
 * nearby promo on opening nearby; each is bought with coins from Tom's balance. Preferences are
 * seeded before sign-in, so the app counts Tom as registered days ago and nine ratings into the
 * day. Promos are found among shown dialogs by their localized header and prices are read from
 * their cost label. coins() reads the balance after each step: 50, then 20, then 10, and the
 * nearby promo Tom cannot afford leads to an offer of coins.
 */
package com.galbeto.application

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draverel.utils.Localizer
import com.galbeto.application.activities.CoinPurchaseActivity
import com.galbeto.application.fragments.SingleChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Date

/** The superpower promos. */
class PromoTest : AppTest() {
    private fun coins() = StubServer.user("tom@example.com")["coins"]

    /** The promo with the header that shows, or null. */
    private fun promo(header: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && header in AppHost.texts(it.window!!.decorView) }
    /**
     * Text of the promo's cost label, for example "30 coins".
     */
    private fun price(d: Dialog) = (d.window!!.decorView.byId("cost_label") as TextView).text.toString()

    /**
     * Pays with coins, then waits for the promo to close; if it stays open the wait simply ends,
     * and the caller's balance check reports the failure.
     */
    private fun activate(d: Dialog) {
        d.window!!.decorView.byId("coin_button").performClick()
        AppHost.await(5.0) { !d.isShowing }
    }

    /**
     * The stack's last child is drawn on top; it is the card whose own like and dislike buttons
     * the test presses.
     */
    private fun top(a: Activity): View = (a.byId("stackView") as ViewGroup).let { it.getChildAt(it.childCount - 1) }

    @Test
    fun promosAfterARatingAMessageAndOnNearbyActivateTheirOwnPowerOnceADay() {
        // Tom signed up on this phone long ago, and has rated nine members today.
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        AppHost.launcherIntent()
        // Both keys end in _101. userRegister is set three days back, and the counter keyed by
        // today's dd.MM.yyyy date is set to 9, so the next rating is the tenth.
        prefs.edit().putLong("userRegister_101", System.currentTimeMillis() - 3 * 86_400_000L)
            .putInt("${SimpleDateFormat("dd.MM.yyyy").format(Date())}_pfm_promo_101", 9).commit()
        val a = AppHost.signedIn("tom@example.com") as FragmentActivity
        // Nearby asks for the location first, and Tom declines.
        assertTrue(AppHost.await(5.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deny_button)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deny_button).performClick()
        AppHost.await(2.0)
        // No coins are spent before the first promo.
        assertEquals(50, coins())

        // The tenth rating of the day: the perfect-match promo, at its own price.
        a.byId("perfectMatchButton").performClick()
        AppHost.await(3.0)
        top(a).byId("dislike_button").performClick()
        assertTrue(AppHost.await(5.0) { promo(Localizer.localize("pfm_promo_header")) != null })
        // 30 coins taken from 50 leaves 20.
        assertEquals("30 coins", price(promo(Localizer.localize("pfm_promo_header"))!!))
        activate(promo(Localizer.localize("pfm_promo_header"))!!)
        assertEquals(20, coins())
        assertEquals(Localizer.localize("succsess_paument"), ShadowToast.getTextOfLatestToast())

        // A liker: the match opens the chat; the first message sent there brings the chat promo, once.
        repeat(12) {
            // Up to 12 dislikes skip cards until one showing Emma or Olivia is on top; once one
            // is, the remaining rounds do nothing.
            if (listOf("Emma", "Olivia").none { n -> AppHost.texts(top(a)).any { n in it } }) { top(a).byId("dislike_button").performClick(); AppHost.await(1.5) }
        }
        top(a).byId("like_button").performClick()
        AppHost.await(2.0)
        // The send button in the match dialog opens the chat with that member.
        ShadowDialog.getLatestDialog().window!!.decorView.byId("send").performClick()
        AppHost.await(3.0)
        // The chat fragment is the last one added, and its binding gives the message field and
        // send button.
        val chat = a.supportFragmentManager.fragments.last() as SingleChatFragment
        fun send(text: String) { chat.binding.messageEditText.setText(text); chat.binding.sendBtn.performClick(); AppHost.await(2.0) }
        send("Hello there")
        val chatPromo = promo(Localizer.localize("chat_promo_header"))!!
        // 10 coins taken from 20 leaves 10.
        assertEquals("10 coins", price(chatPromo))
        activate(chatPromo)
        assertEquals(10, coins())
        // A second message brings no chat promo, so it appears once.
        send("Are you there?")
        assertEquals(null, promo(Localizer.localize("chat_promo_header")))

        // Nearby: its promo costs more than Tom has left, so he is offered coins.
        a.byId("membersButton").performClick()
        assertTrue(AppHost.await(5.0) { promo(Localizer.localize("nearby_promo_header")) != null })
        val nearbyPromo = promo(Localizer.localize("nearby_promo_header"))!!
        // 40 coins is more than the 10 left. activate changes nothing, and the latest dialog is a
        // framework AlertDialog whose positive button opens CoinPurchaseActivity.
        assertEquals("40 coins", price(nearbyPromo))
        activate(nearbyPromo)
        assertEquals(10, coins())
        val offer = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(offer.isShowing)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.follow() is CoinPurchaseActivity)
    }
}
