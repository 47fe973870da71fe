/*
 * Shows the benefits of one plan in a swipeable pager and advances it automatically. onCreate
 * reads the plan and the price and purchase flags from the arguments. onStart builds the benefit
 * list for the plan's ordinal and pushes it into the view model's uiState, whose subscriber
 * (PlanPageController mode 1) hands it to the adapter. onResume arms a timer whose
 * PlanPageController mode 0 callback moves one page forward, and onPause cancels it. The fragment
 * reports itself to PremiumActivity's resultSubject when it is visible, and the binding is usable
 * only between onCreateView and onDestroyView.
 */
package app.plan

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import base.ViewModelBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import nortero.details.main.R
import nortero.details.main.databinding.FragmentPlanBinding
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity
import nortero.details.main.feature.theme.ThemeSelectorActivity
import nortero.details.main.premium.PremiumActivity

class PlanFragment : BaseFragment() {

    /**
     * Set only in onCreate from the "plan_name" argument; PlanType.valueOf throws
     * IllegalArgumentException when the name matches no constant.
     */
    internal lateinit var plan: PlanType
    /**
     * A null price means none was passed; onViewCreated checks both prices when deciding on the
     * coming-soon label.
     */
    var subPrice: String? = null
    var lifetimePrice: String? = null
    var purchased: Boolean = false
    var networkError: Boolean = false
    internal lateinit var viewModel: PremiumViewModel
    /**
     * At most one timer is pending, because startAutoScroll disposes the old one before storing a
     * new one.
     */
    @JvmField
    var timerSubscription: Disposable? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    internal var _binding: FragmentPlanBinding? = null
    internal val binding: FragmentPlanBinding get() = _binding!!
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps receiving lists
     * from PlanPageController.
     */
    internal val pagerAdapter = BenefitAdapter(BenefitDiffCallback())

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PremiumViewModel::class.java]
        // arguments!! and the second !! make the plan name mandatory; the other keys are optional
        // and read as null or false when absent.
        val planName = arguments!!.getString("plan_name")!!
        plan = PlanType.valueOf(planName)
        subPrice = arguments!!.getString("sub_price")
        lifetimePrice = arguments!!.getString("lifetime_price")
        purchased = arguments!!.getBoolean("purchased")
        networkError = arguments!!.getBoolean("network_error")
        return
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPlanBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference so the fragment does not hold a destroyed view.
        _binding = null
        return
    }

    public override fun onPause() {
        super.onPause()
        val subscription = timerSubscription
        if (subscription != null) {
            // Stops a pending page advance while paused; onResume arms a fresh timer.
            subscription.dispose()
        }
        return
    }

    public override fun onResume() {
        super.onResume()
        startAutoScroll()
        return
    }

    public override fun onStart() {
        super.onStart()
        // The theme text colors are resolved here but not applied.
        val lightTextValue = TypedValue()
        val lightTextAttrs = activity!!.obtainStyledAttributes(lightTextValue.data, intArrayOf(R.attr.lightTextColor))
        lightTextAttrs.getColor(0, -1)
        lightTextAttrs.recycle()
        val textValue = TypedValue()
        val textAttrs = activity!!.obtainStyledAttributes(textValue.data, intArrayOf(android.R.attr.textColor))
        textAttrs.getColor(0, -1)
        textAttrs.recycle()
        // Subscribing before the accept below lets this PlanPageController receive the list built
        // in this method and bind it to the adapter.
        val subscription = viewModel.uiState.subscribe(
            Consumer<BenefitsViewState>(PlanPageController(this, 1))
        )
        disposables.add(subscription)
        val settings: List<Benefit>
        // Both intents are built on every start, but only the branches whose OPEN_SCREEN benefits
        // use them pass them on.
        val intent = Intent(context!!, ThemeSelectorActivity::class.java)
        val intent2 = Intent(requireContext(), BackupRestoreSettingsActivity::class.java)
        // Ordinal 3 gives five unavailable benefits, 1 gives two available ones, 2 gives seven and
        // 0 gives two. Only ordinals 2 and 0 attach BenefitInfo; each payload matches its action,
        // with empty text for NONE, an Intent for OPEN_SCREEN and an image address for
        // PREVIEW_IMAGE.
        when (getPlan().ordinal) {
            // These use the short constructor, so each gets the default backup-restore image and
            // no info.
            3 -> {
                settings = listOf(
                    Benefit(R.string.benefits_of_gold_plans, R.string.benefits_of_gold_plans, false),
                    Benefit(R.string.ten_more_themes, R.string.ten_more_themes, false),
                    Benefit(R.string.audio_input, R.string.audio_input, false),
                    Benefit(R.string.read_from_file, R.string.read_from_file, false),
                    Benefit(R.string.export_to_file, R.string.export_to_file, false)
                )
            }
            1 -> {
                settings = listOf(
                    Benefit(R.string.benefits_of_silver_plans, R.string.benefits_of_silver_plans, true),
                    Benefit(R.string.three_more_themes, R.string.three_more_themes, true)
                )
            }
            2 -> {
                settings = listOf(
                    Benefit(R.string.remove_ads, R.string.remove_ads_premium_description, true, R.drawable.ic_no_ads,
                        BenefitInfo(
                            BenefitAction.NONE,
                            "",
                            "benefit_remove_ads"
                        )
                    ),
                    Benefit(R.string.backup_and_restore, R.string.backup_restore_premium_message, true, R.drawable.ic_backup_restore_plan_info,
                        BenefitInfo(
                            BenefitAction.OPEN_SCREEN,
                            intent2,
                            "benefit_cloud_backup"
                        )
                    ),
                    Benefit(R.string.font_settings_plan_message, R.string.font_settings_plan_description, true, R.drawable.ic_fonts_setting_plan_info,
                        BenefitInfo(
                            BenefitAction.PREVIEW_IMAGE,
                            "https://images.example/assets/feature_preview.png",
                            "font_settings"
                        )
                    ),
                    Benefit(R.string.export_notes_pdf_message, R.string.export_notes_pdf_description, true, R.drawable.ic_pdf_plan_info,
                        BenefitInfo(
                            BenefitAction.NONE,
                            "",
                            "benefit_export_pdf"
                        )
                    ),
                    Benefit(R.string.folders_message, R.string.unlimited_folders, true, R.drawable.ic_folder_plan_info,
                        BenefitInfo(
                            BenefitAction.NONE,
                            "",
                            "benefit_unlimited_folders"
                        )
                    ),
                    Benefit(R.string.more_theme_message, R.string.more_theme_description, true, R.drawable.ic_theme_plan_info,
                        BenefitInfo(
                            BenefitAction.OPEN_SCREEN,
                            intent,
                            "three_more_themes"
                        )
                    ),
                    Benefit(R.string.frequency_counter_message, R.string.frequency_count, true, R.drawable.ic_fre_plan_info1,
                        BenefitInfo(
                            BenefitAction.PREVIEW_IMAGE,
                            "https://images.example/assets/feature_preview.png",
                            "frequency_counter"
                        )
                    )
                )
            }
            // Both benefits here pass the backup-restore drawable explicitly as their info image.
            0 -> {
                settings = listOf(
                    Benefit(R.string.frequency_counter_message, R.string.frequency_count, true, R.drawable.ic_backup_restore_plan_info,
                        BenefitInfo(
                            BenefitAction.PREVIEW_IMAGE,
                            "https://images.example/assets/feature_preview.png",
                            "frequency_counter"
                        )
                    ),
                    Benefit(R.string.more_theme_message, R.string.three_more_themes, true, R.drawable.ic_backup_restore_plan_info,
                        BenefitInfo(
                            BenefitAction.OPEN_SCREEN,
                            intent,
                            "three_more_themes"
                        )
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Publishes the list; the subscriber submits it to the adapter and jumps to the activity's
        // initialDotIndex, or to page 0 when the activity is not a PremiumActivity.
        viewModel.uiState.accept(BenefitsViewState(settings))
        return
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.rvPremiumFeatures.setAdapter(pagerAdapter)
        // Binds the page indicator to the pager, so it must follow setAdapter on the same pager.
        binding.plansIndicator.setViewPager2(binding.rvPremiumFeatures)
        // Covers a fragment that is already marked visible when its view is created;
        // setUserVisibleHint covers the later changes.
        if (userVisibleHint) {
            (activity!! as PremiumActivity).resultSubject.accept(this)
        }
        // The coming-soon label stays untouched only for a highlighted plan with a subscription
        // price, a lifetime price or a network error. For example, a highlighted plan with
        // subPrice set returns here, while a non-highlighted plan always reaches the next line.
        if (getPlan().highlighted &&
            (subPrice != null || lifetimePrice != null || networkError)
        ) {
            return
        }
        binding.tvComingSoon.setVisibility(View.VISIBLE)
        return
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reporting only while resumed avoids casting the activity and touching resultSubject
        // before the fragment is active; earlier visibility is reported by onViewCreated.
        if (isVisibleToUser && isResumed) {
            (activity!! as PremiumActivity).resultSubject.accept(this)
        }
        return
    }

    override fun getViewModel(): ViewModelBase {
        return viewModel
    }

    /**
     * Observable.timer emits once, so each call moves the pager at most one page, 10 seconds
     * later. With 7 benefits, page 2 moves to 3 and page 6 wraps to 0.
     */
    fun startAutoScroll() {
        val subscription = timerSubscription
        if (subscription != null) {
            subscription.dispose()
        }
        val subscription2 = Observable.timer(
            10L,
            TimeUnit.SECONDS,
            Schedulers.computation()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long>(PlanPageController(this, 0)),
                Consumer<Throwable> { }
            )
        timerSubscription = subscription2
        return
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set plan.
     */
    fun getPlan(): PlanType {
        return plan
    }
}
