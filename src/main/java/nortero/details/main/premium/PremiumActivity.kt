/*
 * Runs the premium upgrade screen: it starts billing, shows confetti, and fills a view pager with
 * plan pages whose buy buttons depend on prices and purchase state. Once billing connects, product
 * details are queried, and the two relays combined in onCreate drive the screen on the main
 * thread. A failed connection gets a single offline plan page instead. updateButtons reads the
 * planFragment field to decide each buy button's enabled state, label and visibility. It runs
 * again after purchases change, and a first upgrade to premium also opens an auto backup prompt.
 */
package nortero.details.main.premium

import analytics.Analytics
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.backuprestore.ui.DialogNoClickListener
import app.backuprestore.ui.DialogYesClickListener
import base.ActivityOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.BehaviorRelay
import app.binding.ActivityPremiumBinding
import app.drafts.FolderPagerAdapter
import events.PreferenceChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import app.plan.BenefitKeyGroups
import app.plan.PlanDetailsListener
import app.plan.PlanFragment
import app.plan.PremiumClickListener
import app.plan.PremiumStateObserver
import nortero.details.main.R

class PremiumActivity : ActivityOwner() {
    /**
     * Set in onCreate and used by disableButton as the tint for disabled buttons.
     */
    var greyColor: Int = 0
    var accentColor: Int = 0
    var disposable: Disposable? = null
    var planFragment: PlanFragment? = null
    var pagerAdapter: FolderPagerAdapter? = null
    /**
     * Stays 0 unless the launching intent carries the "init_dot" extra.
     */
    var initialDotIndex = 0
    /**
     * Assigned at the start of onCreate, so no view access may happen before that.
     */
    lateinit var binding: ActivityPremiumBinding
    /**
     * Combined with secondSource in onCreate; combineLatest emits nothing until both relays hold a
     * value, and BehaviorRelay replays its latest value to each new subscriber.
     */
    val firstSource = BehaviorRelay.create<Pair<Boolean, List<ProductDetails>>>()
    val secondSource = BehaviorRelay.create<Pair<Boolean, List<ProductDetails>>>()
    val resultSubject = BehaviorRelay.create<Any>()


    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        // Read before super runs so the premium state from before this update can be compared with
        // the state after it.
        val isPurchased = isPremium()
        super.onPurchasesUpdated(purchases)
        if (isPremium()) {
            Analytics.logEvent(PreferenceChangeEvent("update_purchase_premium"), null)
        }
        // Without an adapter there is no plan page yet, so button updates and the backup prompt
        // are skipped.
        val pagerAdapter = pagerAdapter ?: return
        // The local planFragment shadows the field, and updateButtons reads the field, not this
        // page.
        val planFragment = pagerAdapter.getItem(0) as PlanFragment
        planFragment.purchased = isPremium()
        updateButtons()
        // Only a change from not premium to premium shows the prompt, so later updates for an
        // existing purchase do not show it again.
        if (isPremium() && !isPurchased) {
            AlertDialog.Builder(this).setTitle(getString(R.string.auto_backup_edu_title))
                .setMessage(getString(R.string.auto_backup_edu_message))
                .setPositiveButton(getString(R.string.auto_backup_edu_yes), DialogYesClickListener(this, 2))
                .setNegativeButton(getString(R.string.auto_backup_edu_no), DialogNoClickListener(8))
                .setIcon(R.drawable.ic_cloud_black_24dp)
                .create().show()

            Analytics.logEvent(PreferenceChangeEvent("shown_autoback_edu_on_purchase"), null)
        }
    }


    override fun onPurchaseError(billingResult: BillingResult) {
        // The billing response code is part of the event name, so code 7 logs
        // "initiate_purchase_error_7".
        Analytics.logEvent(PreferenceChangeEvent("initiate_purchase_error_" + billingResult.responseCode), null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so it already exists during anything the
        // base class runs there.
        binding = ActivityPremiumBinding.inflate(
            getLayoutInflater(), null,
            false
        )
        super.onCreate(savedInstanceState)
        val root = binding.root
        setContentView(root)
        setupBilling()
        if (intent != null && intent.hasExtra("init_dot")) {
            initialDotIndex = getIntent().getIntExtra("init_dot", 0)
        }
        val colors1 = listOf(
            0xfce18a,
            0xff726d,
            0xf4306d,
            0xb48def
        )

        val colors2 = listOf(
            0xfce18a,
            0xff726d,
            0xf4306d,
            0xb48def
        )
        // Relative(0.75, 0.0) and Relative(0.25, 0.0) place the two emitters at the top edge, one
        // at three quarters of the width and one at one quarter. Each emits three pieces per
        // second for 1,000,000 ms.
        val party1 = Party(colors = colors1, position = Position.Relative(0.75, 0.0),
            emitter = Emitter(1000000L, TimeUnit.MILLISECONDS).perSecond(3))

        val party2 = Party(colors = colors2, position = Position.Relative(0.25, 0.0),
            emitter = Emitter(1000000L, TimeUnit.MILLISECONDS).perSecond(3))

        binding.konfettiView.start(party1)
        binding.konfettiView1.start(party2)
        greyColor = getColor(R.color.grey_400)
        val navColor = getColor(R.color.grey_900)
        val typedValue = TypedValue()
        val colorAttrs = intArrayOf(android.R.attr.colorAccent)
        // getColor falls back to -1 if colorAccent does not resolve from this lookup.
        val typedArray = obtainStyledAttributes(typedValue.data, colorAttrs)
        val newAccentColor = typedArray.getColor(0, -1)
        typedArray.recycle()
        this.accentColor = newAccentColor
        val padding = resources.getDimensionPixelOffset(R.dimen._32sdp)
        val vertPadding = resources.getDimensionPixelOffset(R.dimen._5sdp)
        // The side padding lets neighbouring pages show, and the page margin is half of it: a
        // 32sdp padding gives 16sdp between pages.
        binding.viewPager.setPadding(padding, vertPadding, padding, vertPadding)
        binding.viewPager.clipToPadding = false
        binding.viewPager.pageMargin = padding / 2
        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        resultSubject.subscribe { PremiumStateObserver(this, 0)(it) }

        // Both product lists are combined and handled on the main thread
        disposable = Observable.combineLatest(
            firstSource, secondSource,
            PlanDetailsListener(this, 2)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { PremiumStateObserver(this, 2)(it) }
            .map { PremiumStateObserver(this, 3)(it); it }
            .subscribe(
                { PremiumStateObserver(this, 1)(it) },
                { it.printStackTrace() }
            )

        binding.ivCross.setOnClickListener(PremiumClickListener(this, 0))
        binding.btnBuySubscription.setOnClickListener(PremiumClickListener(this, 1))
        binding.btnBuyLifetime.setOnClickListener(PremiumClickListener(this, 2))
    }

    /**
     * Disposing the combined subscription stops relay updates from reaching views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Replaces the adapter and records it in pagerAdapter, which onPurchasesUpdated needs before
     * it refreshes the buttons.
     */
    fun setupPager(items: List<Fragment>) {
        val fragmentPagerAdapter = FolderPagerAdapter(items, null, supportFragmentManager)
        pagerAdapter = fragmentPagerAdapter
        binding.viewPager.adapter = fragmentPagerAdapter
    }

    fun disableButton(button: MaterialButton) {
        button.supportBackgroundTintList = ColorStateList.valueOf(greyColor)
        button.isEnabled = false
    }

    override fun onConnectionResult(resultCode: Int) {
        // On success, prices come asynchronously through the PlanDetailsListener callbacks. Any
        // other code builds a local offline page instead.
        if (resultCode == BillingResponseCode.OK) {
            getBillingManager().queryProductDetails(BillingClient.ProductType.INAPP, BenefitKeyGroups.PLAN_NAMES.asList(), PlanDetailsListener(this, 0))
            getBillingManager().queryProductDetails(
                BillingClient.ProductType.SUBS,
                if (BillingClient.ProductType.SUBS == BillingClient.ProductType.INAPP)
                    BenefitKeyGroups.PLAN_NAMES.asList()
                else BenefitKeyGroups.PLAN_DESCRIPTIONS.asList(), PlanDetailsListener(this, 1))
        } else {
            val isPurchased = isPremium()
            // The offline page has null prices and network_error set to true. updateButtons
            // therefore skips its all-disabled reset for a highlighted plan and takes the
            // per-price branches, which disable both buttons.
            val planFragment = PlanFragment()
            val bundle = Bundle()
            bundle.putString("plan_name", "PREMIUM")
            bundle.putString("sub_price", null)
            bundle.putString("lifetime_price", null)
            bundle.putBoolean("purchased", isPurchased)
            bundle.putBoolean("network_error", true)
            planFragment.arguments = bundle
            val listOf = listOf(planFragment)
            // The progress bar is hidden here because the product queries never run on this path.
            binding.mainView.setVisibility(View.VISIBLE)
            binding.progressBar.setVisibility(View.GONE)
            setupPager(listOf)
        }
    }

    fun updateButtons() {
        val planFragment = planFragment
        if (planFragment == null) return
        // A plan that is not highlighted, or one with no prices and no network error, resets both
        // buttons to disabled with generic labels and returns.
        if (!planFragment.plan.highlighted || (planFragment.subPrice == null
                    && planFragment.lifetimePrice == null && !planFragment.networkError)
        ) {
            disableButton(binding.btnBuyLifetime)
            disableButton(binding.btnBuySubscription)
            binding.btnBuySubscription.visibility = View.VISIBLE
            binding.btnBuyLifetime.visibility = View.VISIBLE
            binding.tvPlanPurchased.visibility = View.GONE
            binding.btnBuySubscription.text = getString(R.string.buy_yearly_subscription)
            binding.btnBuyLifetime.text = getString(R.string.buy_lifetime_premium)
            return
        } else if (planFragment.subPrice != null) {
            // When purchased, the subscription button and premium message are hidden and the
            // purchased label names the plan in lowercase.
            if (planFragment.purchased) {
                binding.btnBuySubscription.visibility = View.GONE
                binding.tvPlanPurchased.visibility = View.VISIBLE
                binding.tvPlanPurchased.text = getString(R.string.enjoy_benefits, planFragment.plan.name.lowercase(Locale.ROOT))
                binding.premiumMessage.visibility = View.GONE
            } else {
                binding.btnBuySubscription.visibility = View.VISIBLE
                binding.premiumMessage.visibility = View.VISIBLE
                binding.tvPlanPurchased.visibility = View.GONE
                val button = binding.btnBuySubscription
                button.supportBackgroundTintList = ColorStateList.valueOf(accentColor)
                button.setBackgroundColor(accentColor)
                button.isEnabled = true
                val spannableStringBuilder = SpannableStringBuilder()
                    .append(getString(R.string.buy_monthly_subscription_for) + "  ")
                val boldSpan = StyleSpan(Typeface.BOLD)
                val length = spannableStringBuilder.length
                spannableStringBuilder.append(planFragment.subPrice)
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. Text appended after the price stays
                // outside the span, so only the price is bold. For example, a 9-character label
                // plus "$4.99" bolds characters 9 to 14, and " / " with the year string follows in
                // normal weight.
                spannableStringBuilder.setSpan(boldSpan, length, spannableStringBuilder.length, 17)
                val append = spannableStringBuilder.append(
                    " / " + getString(R.string.year)
                )
                binding.btnBuySubscription.text = append
            }
        } else {
            // A null subscription price, which includes the offline page, leaves the subscription
            // button visible but disabled.
            binding.btnBuySubscription.visibility = View.VISIBLE
            disableButton(binding.btnBuySubscription)
            binding.btnBuySubscription.text = getString(R.string.buy_yearly_subscription)
        }

        if (planFragment.lifetimePrice != null) {
            // Returning here skips nothing else, because the lifetime button is the last thing
            // this method sets.
            if (planFragment.purchased) {
                binding.btnBuyLifetime.visibility = View.GONE
                return
            }


            val button2 = binding.btnBuyLifetime
            button2.supportBackgroundTintList = ColorStateList.valueOf(accentColor)
            button2.setBackgroundColor(accentColor)
            button2.isEnabled = true
            binding.btnBuyLifetime.visibility = View.VISIBLE
            binding.btnBuyLifetime.text = SpannableStringBuilder(getString(R.string.buy_lifetime_premium_for) + "  ").apply {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val length = this.length
                this.append(planFragment.lifetimePrice)
                this.setSpan(boldSpan, length, this.length, 17)
            }
        } else {
            // With no lifetime price, the button stays visible but disabled with its generic
            // label.
            binding.btnBuyLifetime.visibility = View.VISIBLE
            disableButton(binding.btnBuyLifetime)
            binding.btnBuyLifetime.text = getString(R.string.buy_lifetime_premium)
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun findOneTimePrice(productId: String, productDetails: List<ProductDetails>): String? {
            // Takes the first product with a matching id. It returns null if there is none or if
            // that product has no one-time purchase offer.
            val productDetails1: ProductDetails? = productDetails.firstOrNull { productDetail -> productDetail.productId == productId }
            return productDetails1?.oneTimePurchaseOfferDetails?.formattedPrice
        }

        @JvmStatic
        fun findSubscriptionPrice(
            productId: String,
            productDetails: List<ProductDetails>
        ): String? {
            val productDetails1: ProductDetails? = productDetails.firstOrNull { productDetail -> productDetail.productId == productId }
            // Only the first offer and its first pricing phase are used. Any missing offer or
            // phase gives null.
            val offerDetails = productDetails1?.subscriptionOfferDetails?.firstOrNull()
            return offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        }
    }
}
