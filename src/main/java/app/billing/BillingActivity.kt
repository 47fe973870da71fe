/*
 * Connects to billing and turns each purchase update into boolean flags in the subclass's
 * preferences. setupBilling must run before billing or getBillingManager is read, and every update
 * overwrites all four flags.
 */
package app.billing

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.plan.PlanType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Base of the activities that use billing: [setupBilling] connects, and the purchases reported
 * back are written to the premium flags of [appPreferences].
 */
abstract class BillingActivity : AppCompatActivity(), BillingCallbacks {

    /**
     * Only setupBilling assigns this, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billing: BillingManager

    abstract val appPreferences: SharedPreferences

    fun setupBilling() {
        billing = BillingManager(this, this)
    }

    fun getBillingManager(): BillingManager = billing

    override fun onConnectionResult(resultCode: Int) {}
    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        // Collects product IDs only from purchases in the PURCHASED state, so pending purchases
        // add nothing and an empty or all-pending list writes false to every flag.
        val list = buildList {
            purchases.forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    addAll(it.products)
                }
            }
        }.toSet()
        // A plan counts as bought when either its nameKey or its descriptionKey is among the
        // collected products.
        val isSilver =
            list.contains(PlanType.SILVER.nameKey) || list.contains(PlanType.SILVER.descriptionKey)
        val isPremium =
            list.contains(PlanType.PREMIUM.nameKey) || list.contains(PlanType.PREMIUM.descriptionKey)
        val isGold =
            list.contains(PlanType.GOLD.nameKey) || list.contains(PlanType.GOLD.descriptionKey)
        val isPlatinum =
            list.contains(PlanType.PLATINUM.nameKey) || list.contains(PlanType.PLATINUM.descriptionKey)

        // The flags are tiered. For example, a GOLD purchase alone writes true to h_s_p and h_g_p,
        // and false to h_p_p and h_pre_p.
        requireNotNull(appPreferences).edit { putBoolean("h_s_p", isSilver || isGold || isPlatinum) }
        requireNotNull(appPreferences).edit { putBoolean("h_g_p", isGold || isPlatinum) }
        requireNotNull(appPreferences).edit { putBoolean("h_p_p", isPlatinum) }
        requireNotNull(appPreferences).edit { putBoolean("h_pre_p", isSilver || isPremium) }
    }

    override fun onPurchaseError(billingResult: BillingResult) {}
}
