// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here): the billing
// service is never reached. A connection always finishes with BILLING_UNAVAILABLE, queries answer the
// same with empty lists, and no product details or purchases come from it, so the app stays unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

abstract class BillingClient {

    /**
     * Only OK and BILLING_UNAVAILABLE are defined here, while the Play library has more response
     * codes, such as USER_CANCELED and ITEM_ALREADY_OWNED.
     */
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = this

        /**
         * The listener is stored but never called, and nothing is checked; the Play library's
         * build throws when no purchases listener was set.
         */
        fun build(): BillingClient = UnavailableBillingClient()
    }

    abstract fun isReady(): Boolean

    abstract fun startConnection(listener: BillingClientStateListener)

    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult

    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)

    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

/** Answers every call as the Play service does when billing is unavailable, on the main thread. */
private class UnavailableBillingClient : BillingClient() {
    private val handler = Handler(Looper.getMainLooper())
    private val unavailable = BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build()

    override fun isReady(): Boolean = false

    override fun startConnection(listener: BillingClientStateListener) {
        handler.post { listener.onBillingSetupFinished(unavailable) }
    }

    /**
     * No purchase screen opens and the purchases listener is never called, whereas Play launches
     * its flow and reports the outcome to that listener.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = unavailable

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        handler.post { listener.onProductDetailsResponse(unavailable, emptyList()) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        handler.post { listener.onQueryPurchasesResponse(unavailable, emptyList()) }
    }
}

class BillingResult private constructor(val responseCode: Int) {
    class Builder internal constructor() {
        private var responseCode = 0

        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }

        fun build(): BillingResult = BillingResult(responseCode)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

/** A purchase as Play describes it: its JSON (`productIds`, `purchaseState`). */
class Purchase(jsonPurchaseInfo: String) {
    private val json = JSONObject(jsonPurchaseInfo)

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val products: List<String>
        get() {
            val ids = json.optJSONArray("productIds")
                ?: return listOfNotNull(json.optString("productId").takeIf { it.isNotEmpty() })
            return (0 until ids.length()).map { ids.getString(it) }
        }

    // Play writes 4 for a pending purchase; anything else is a completed one.
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 0) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED
}

/** Details of a product; this stand-in never makes any. */
class ProductDetails private constructor(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class OneTimePurchaseOfferDetails private constructor(val formattedPrice: String)

    class SubscriptionOfferDetails private constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases private constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase private constructor(val formattedPrice: String)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String): Builder = apply { this.productId = productId }

            fun setProductType(productType: String): Builder = apply { this.productType = productType }

            /**
             * An empty id or type is accepted here; the Play library's build throws when either is
             * missing.
             */
            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }

        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            /**
             * This builds even without product details, which the Play library's build rejects.
             */
            fun build(): ProductDetailsParams = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = apply { this.list = list }

        fun build(): BillingFlowParams = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
