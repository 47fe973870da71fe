/*
 * Wraps a BillingClient for one activity. The client is built and told to connect as soon as the
 * object exists. A setup that finishes with OK reports the result, then starts the owned-purchases
 * query, then runs the work that runWhenConnected queued while the client was not ready. A setup
 * that fails only reports its code. Results of the purchase flow come back through
 * onPurchasesUpdated, which passes either the purchase list or the failing result to the
 * callbacks. The pending queue is the state shared between runWhenConnected and the setup
 * callback.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Connects [activity] to the billing service on creation and reports to [callbacks]: the
 * connection result, then the owned purchases (subscriptions and one-time products together), and
 * every later purchase update.
 */
class BillingManager(val activity: Activity, private val callbacks: BillingCallbacks) :
    PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Registering this object as the listener sends every purchase-flow result to
     * onPurchasesUpdated below.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** Work waiting for the connection. */
    private val pending = ArrayDeque<() -> Unit>()

    /**
     * pending is declared above this block, so it is already initialized by the time any setup
     * callback drains it.
     */
    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        callbacks.onConnectionResult(billingResult.responseCode)
        // On a failed setup only the response code is reported, and queued blocks stay in pending
        // until a later connection succeeds.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            queryPurchases()
            // Queued blocks run in the order they were added, and each is removed before it runs,
            // so none runs twice.
            while (pending.isNotEmpty()) pending.removeFirst().invoke()
        }
    }

    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // An OK code with a null list is also reported as an error, so onPurchasesUpdated on the
        // callbacks is never handed a null list.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            callbacks.onPurchasesUpdated(purchases.toMutableList())
        } else {
            callbacks.onPurchaseError(billingResult)
        }
    }

    /** Runs [block] now when connected, otherwise once a new connection is made. */
    fun runWhenConnected(block: () -> Unit) {
        if (billingClient.isReady()) {
            block()
        } else {
            // Each call made while the client is not ready queues its block and asks for a
            // connection. The block then waits for a setup that ends with OK.
            pending.addLast(block)
            billingClient.startConnection(this)
        }
    }

    fun queryProductDetails(productType: String, productIds: List<String>, listener: ProductDetailsResponseListener) {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener)
    }

    fun launchPurchaseFlow(productDetails: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            // A subscription is bought through an offer: its first one.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { params.setOfferToken(it) }
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    private fun queryPurchases() {
        val subscriptions = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(subscriptions) { subsResult, subsPurchases ->
            val inApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingClient.queryPurchasesAsync(inApp) { inAppResult, inAppPurchases ->
                // Flags are rewritten from the purchases only when both lists are known.
                if (subsResult.responseCode == BillingResponseCode.OK && inAppResult.responseCode == BillingResponseCode.OK) {
                    callbacks.onPurchasesUpdated((subsPurchases + inAppPurchases).toMutableList())
                }
            }
        }
    }
}
