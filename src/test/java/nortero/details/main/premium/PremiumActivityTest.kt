/*
 * Tests PremiumActivity without a billing connection. The first test checks the network-error page
 * reached from a chosen benefit. The second test hands purchases straight to
 * activity.billing.onPurchasesUpdated and checks the preference flags, the purchased state and the
 * auto-backup offer. start idles the main looper after setup so posted UI updates land before the
 * assertions.
 */
package nortero.details.main.premium

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.plan.PlanType
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import testing.resetDatabase
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    @After
    fun closeDatabase() = resetDatabase()

    private val app = RuntimeEnvironment.getApplication()

    private fun start(intent: Intent): PremiumActivity {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Unlike a filter on blank text, every shown TextView is listed, including empty ones.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun unpaidShowsTheNetworkErrorPageWithBothBuyButtonsOff() {
        // As the AI trial limit opens it: on the benefit at dot 5.
        val activity = start(Intent(app, PremiumActivity::class.java).putExtra("init_dot", 5))
        val binding = activity.binding

        assertEquals(View.GONE, binding.progressBar.visibility)
        // Both buy buttons stay disabled because the plan page reports a network error.
        assertFalse(binding.btnBuySubscription.isEnabled)
        assertFalse(binding.btnBuyLifetime.isEnabled)
        assertEquals("Buy yearly subscription", binding.btnBuySubscription.text.toString())
        assertEquals("Buy lifetime premium", binding.btnBuyLifetime.text.toString())
        assertEquals(View.GONE, binding.tvPlanPurchased.visibility)
        val plan = activity.planFragment!!
        assertTrue(plan.networkError)
        assertFalse(plan.purchased)
        assertEquals(5, plan.binding.rvPremiumFeatures.currentItem)
        // The list of texts is the failure message, so a miss prints everything that was shown.
        assertTrue(texts(plan.binding.root).toString(), "More themes" in texts(plan.binding.root))
        assertEquals(View.GONE, plan.binding.tvComingSoon.visibility)
        assertFalse(activity.isPremium())

        binding.ivCross.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun purchasesHandedInWriteTheFlagsShowThePurchasedStateAndOfferAutoBackup() {
        val activity = start(Intent(app, PremiumActivity::class.java))
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // The JSON state 0 reads as purchased, while 4, used below, reads as pending.
        val premium = Purchase("""{"productIds":["${PlanType.PREMIUM.nameKey}"],"purchaseState":0}""")

        activity.billing.onPurchasesUpdated(ok, listOf(premium))
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Each default is the opposite of the expected value, so a missing key fails the check.
        assertTrue(prefs.getBoolean("h_pre_p", false))
        assertFalse(prefs.getBoolean("h_s_p", true))
        assertFalse(prefs.getBoolean("h_g_p", true))
        assertTrue(activity.isPremium())
        assertTrue(activity.planFragment!!.purchased)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The alert title is looked up through appcompat's alertTitle id.
        assertEquals("Back up automatically", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        // The offer comes only on the change to premium; a pending purchase alone owns nothing.
        activity.billing.onPurchasesUpdated(ok, listOf(premium))
        shadowOf(Looper.getMainLooper()).idle()
        // The same purchase again leaves exactly one shown dialog, so the offer appears only on
        // the change to premium.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val pending = Purchase("""{"productIds":["${PlanType.PREMIUM.nameKey}"],"purchaseState":4}""")
        activity.billing.onPurchasesUpdated(ok, listOf(pending))
        assertFalse(activity.isPremium())
    }
}
