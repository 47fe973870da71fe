package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** What [BillingManager] reports to its activity. */
interface BillingCallbacks {
    /** The result code of connecting to the billing service. */
    fun onConnectionResult(resultCode: Int)

    /** The purchases the user owns, after connecting or after a purchase. */
    fun onPurchasesUpdated(purchases: MutableList<Purchase>)

    /** A purchase update that came with an error. */
    fun onPurchaseError(billingResult: BillingResult)
}
