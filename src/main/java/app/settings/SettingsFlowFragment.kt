/*
 * Builds the settings screen from several lifecycle steps. onCreate creates a ReportViewModel
 * scoped to this fragment, using the ReportDatabase singleton. onCreateView inflates the layout
 * and fills binding only after every required child is found, and onViewCreated then sets up
 * icons, click listeners and two preference-store subscriptions. binding is non-null only between
 * onCreateView and onDestroyView, and onResume, onViewCreated and updateNativeAd all read it with
 * !!, so they depend on that order. updateNativeAd shows or hides the ad and consent cards by
 * premium and AppLovin consent state, and onStart puts a fresh SettingsPreferenceFragment into
 * settings_container each time the fragment starts.
 */
package app.settings

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.material.card.MaterialCardView
import base.ActivityOwner
import base.BaseFragment
import base.ViewModelBase
import binding.FragmentSettingsFlowBinding
import common.ActivityClickListener
import app.drafts.CallbackBridge
import app.drafts.FolderViewModelFactory
import app.drafts.ReportViewModel
import io.reactivex.internal.functions.Functions
import java.util.Locale
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase

class SettingsFlowFragment : BaseFragment() {
    /**
     * Set in onCreate, so reading it earlier, for example through getViewModel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportViewModel
    /**
     * Non-null only from a successful onCreateView until onDestroyView clears it; every binding!!
     * in this class relies on running inside that window.
     */
    var binding: FragmentSettingsFlowBinding? = null
    /**
     * When non-null, it is passed to MaxNativeAdLoader.destroy and reset to null by onDestroyView
     * and by the premium branch of updateNativeAd.
     */
    var nativeAd: MaxAd? = null

    override fun onCreate(_savedInstanceState: Bundle?) {
        super.onCreate(_savedInstanceState)
        // activity?.applicationContext!! throws NullPointerException if the fragment is not
        // attached; only the application context, never the activity, is handed to getInstance.
        val dao = ReportDatabase.getInstance(activity?.applicationContext!!).reportDao()
        // getInstance is called a second time to get the database itself, which the factory
        // receives next to its DAO.
        val myr = ReportDatabase.getInstance(activity?.applicationContext!!)
        val viewModelFactory =
            FolderViewModelFactory(
                dao, myr, false
            )
        // The fragment's own viewModelStore scopes the ReportViewModel to this fragment, so it is
        // kept across configuration changes; the factory is used only when the store holds no
        // instance yet.
        viewModel = ViewModelProvider(
            viewModelStore, viewModelFactory
        )[ReportViewModel::class]
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate: View = layoutInflater.inflate(R.layout.fragment_settings_flow, viewGroup, false)
        // Each required child is looked up in turn. The first missing one is reported through
        // a NullPointerException with its resource name, so binding is never left half set.
        val findViewById: View? = ViewBindings.findChildViewById(inflate, R.id.flSettingsNativeNoteAdContainer1)
        // The first four checks are nested, so their throws sit at the end of the method in
        // reverse order; from mcConsentSettingsContainer on, each check throws in place.
        if (findViewById != null) {
            val findViewById2: View? =
                ViewBindings.findChildViewById(inflate, R.id.flSettingsNativeNoteAdContainer2)
            if (findViewById2 != null) {
                val findViewById3: View? = ViewBindings.findChildViewById(inflate, R.id.llConsentContainer)
                if (findViewById3 != null) {
                    val findViewById4: View? =
                        ViewBindings.findChildViewById(inflate, R.id.mcConsentSettingsContainer)
                    if (findViewById4 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + inflate.getResources().getResourceName(
                                R.id.mcConsentSettingsContainer
                            )
                        )
                        return null
                    }
                    val findViewById5: View? = ViewBindings.findChildViewById(inflate, R.id.mlSettingAdContainer1)
                    if (findViewById5 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + inflate.getResources().getResourceName(
                                R.id.mlSettingAdContainer1
                            )
                        )
                        return null
                    }
                    val findViewById6: View? = ViewBindings.findChildViewById(inflate, R.id.mlSettingAdContainer2)
                    if (findViewById6 != null) {
                        val findViewById7: View? = ViewBindings.findChildViewById(inflate, R.id.premiumContainer)
                        if (findViewById7 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.premiumContainer
                                )
                            )
                            return null
                        }
                        // settings_container is not stored in binding, but it must exist because
                        // onStart replaces its contents with a SettingsPreferenceFragment.
                        if (ViewBindings.findChildViewById<View>(inflate, R.id.settings_container) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.settings_container
                                )
                            )
                            return null
                        }
                        if (ViewBindings.findChildViewById<View>(inflate, R.id.settings_container2) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.settings_container2
                                )
                            )
                            return null
                        }
                        if (ViewBindings.findChildViewById<View>(inflate, R.id.tvAdConsentSettingsHeader) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvAdConsentSettingsHeader
                                )
                            )
                            return null
                        }
                        if (ViewBindings.findChildViewById<View>(
                                inflate, R.id.tvAdConsentSettingsMessage
                            ) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvAdConsentSettingsMessage
                                )
                            )
                            return null
                        }
                        val findViewById8: View? = ViewBindings.findChildViewById(inflate, R.id.tvBackupRestore)
                        if (findViewById8 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvBackupRestore
                                )
                            )
                            return null
                        }
                        if (ViewBindings.findChildViewById<View>(inflate, R.id.tvBackupRestoreHeader) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvBackupRestoreHeader
                                )
                            )
                            return null
                        }
                        val findViewById9: View? = ViewBindings.findChildViewById(inflate, R.id.tvChangeTheme)
                        if (findViewById9 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvChangeTheme
                                )
                            )
                            return null
                        }
                        if (ViewBindings.findChildViewById<View>(inflate, R.id.tvChangeThemeHeader) == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvChangeThemeHeader
                                )
                            )
                            return null
                        }
                        val findViewById10: View? = ViewBindings.findChildViewById(inflate, R.id.tvEditorFontSettings)
                        if (findViewById10 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvEditorFontSettings
                                )
                            )
                            return null
                        }
                        val findViewById11: View? = ViewBindings.findChildViewById(inflate, R.id.tvPremiumMessage)
                        if (findViewById11 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvPremiumMessage
                                )
                            )
                            return null
                        }
                        val findViewById12: View? = ViewBindings.findChildViewById(inflate, R.id.tvPremiumTitle)
                        if (findViewById12 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvPremiumTitle
                                )
                            )
                            return null
                        }
                        val findViewById13: View? = ViewBindings.findChildViewById(inflate, R.id.tvPrivacyPolicy)
                        if (findViewById13 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvPrivacyPolicy
                                )
                            )
                            return null
                        }
                        val findViewById14: View? = ViewBindings.findChildViewById(inflate, R.id.tvRateUs)
                        if (findViewById14 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvRateUs
                                )
                            )
                            return null
                        }
                        val findViewById15: View? = ViewBindings.findChildViewById(inflate, R.id.tvShareApp)
                        if (findViewById15 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvShareApp
                                )
                            )
                            return null
                        }
                        val findViewById16: View? = ViewBindings.findChildViewById(inflate, R.id.tvSubmitFeedback)
                        if (findViewById16 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + inflate.getResources().getResourceName(
                                    R.id.tvSubmitFeedback
                                )
                            )
                            return null
                        }
                        // The casts assume the layout's view types; a view of another type throws
                        // ClassCastException here instead of the NullPointerException above. Views checked
                        // above but not passed in are only required to exist.
                        binding = FragmentSettingsFlowBinding(
                            inflate as FrameLayout,
                            findViewById as FrameLayout,
                            findViewById4 as MaterialCardView,
                            findViewById5 as MaterialCardView,
                            findViewById7 as LinearLayout,
                            findViewById8 as TextView,
                            findViewById9 as TextView,
                            findViewById10 as TextView,
                            findViewById11 as TextView,
                            findViewById12 as TextView,
                            findViewById13 as TextView,
                            findViewById14 as TextView,
                            findViewById15 as TextView,
                            findViewById16 as TextView
                        )
                        // Reached only after every check passed, so a view is returned only when
                        // binding has been set.
                        return inflate
                    }
                    // Reached when mlSettingAdContainer2 is missing; none of the checks after it
                    // have run.
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate.getResources().getResourceName(
                            R.id.mlSettingAdContainer2
                        )
                    )
                    return null
                }
                // Reached when llConsentContainer is missing.
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.getResources().getResourceName(
                        R.id.llConsentContainer
                    )
                )
                return null
            }
            // Reached when flSettingsNativeNoteAdContainer2 is missing.
            throw NullPointerException(
                "Missing required view with ID: " + inflate.getResources().getResourceName(
                    R.id.flSettingsNativeNoteAdContainer2
                )
            )
            return null
        }
        // Reached when the first lookup, flSettingsNativeNoteAdContainer1, fails.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(
                R.id.flSettingsNativeNoteAdContainer1
            )
        )
        return null
    }

    override fun onDestroyView() {
        // The ad is released before super.onDestroyView; the fragment is still attached, so
        // requireContext succeeds, and a new loader is built only to call destroy.
        if (nativeAd != null) MaxNativeAdLoader(
            "YOUR_AD_UNIT_ID_1", requireContext()
        ).destroy(
            nativeAd!!
        )
        // Cleared, so a later view does not destroy the same ad again.
        nativeAd = null
        super.onDestroyView()
        // Nulled after super so the fragment no longer refers to the destroyed views; any later
        // binding!! throws until onCreateView succeeds again.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the premium card follows a premium change made while the
        // screen was not in front; the cast throws ClassCastException if the host is not an
        // ActivityOwner.
        val isPremiumPurchased = (activity as ActivityOwner).isPremium()
        if (isPremiumPurchased) {
            binding!!.tvPremiumTitle.setText(R.string.premium_title_purchased)
            binding!!.tvPremiumMessage.setText(
                getString(
                    R.string.premium_message_purchased,
                    "PREMIUM".lowercase(Locale.ROOT)
                )
            )
            return
        }
        // The non-premium branch also sets both texts, so the card never keeps the purchased
        // wording from an earlier resume.
        binding!!.tvPremiumTitle.setText(R.string.buy_premium_title)
        binding!!.tvPremiumMessage.setText(R.string.buy_premium_message)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activityOwner = activity as ActivityOwner
        // Each icon is tinted with its row's current text colour so it matches the label; if
        // getDrawable returns null, the row simply gets no icon.
        val drawable2: Drawable? = AppCompatResources.getDrawable(activityOwner, R.drawable.ic_privacy_black_24dp)
        drawable2?.setTint(binding!!.tvPrivacyPolicy.getCurrentTextColor())
        binding!!.tvPrivacyPolicy.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null)
        binding!!.tvPrivacyPolicy.setOnClickListener(ActivityClickListener(activityOwner, 0))
        val drawable3: Drawable? = AppCompatResources.getDrawable(activityOwner, R.drawable.ic_google_play)
        drawable3?.setTint(binding!!.tvRateUs.getCurrentTextColor())
        binding!!.tvRateUs.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null)
        binding!!.tvRateUs.setOnClickListener(ActivityClickListener(activityOwner, 1))
        val drawable4: Drawable? = AppCompatResources.getDrawable(activityOwner, R.drawable.ic_share_black_24dp)
        drawable4?.setTint(binding!!.tvShareApp.getCurrentTextColor())
        binding!!.tvShareApp.setCompoundDrawablesWithIntrinsicBounds(drawable4, null, null, null)
        binding!!.tvShareApp.setOnClickListener(ActivityClickListener(activityOwner, 2))
        // These two listeners, and the four set after the subscriptions, take this fragment and
        // differ only in the integer passed, 0 to 5.
        binding!!.tvSubmitFeedback.setOnClickListener(SettingsClickListener(this, 5))
        binding!!.premiumContainer.setOnClickListener(SettingsClickListener(this, 0))
        (activity as MainActivity).initStateStore()
        // preferenceStore is read only after initStateStore has run; checkNotNull throws
        // IllegalStateException if it is still null, and the cast requires the host to be a
        // MainActivity.
        val stateStore = checkNotNull((activity as MainActivity).preferenceStore)
        // Emissions on either store entry re-run updateNativeAd. The subscriptions are registered
        // with viewDisposables rather than held here.
        viewDisposables.add(
            stateStore.getEntry("h_pre_p").subject
                .subscribe(
                    CallbackBridge(
                        FragmentRefreshCallback(this, 0), 20),
                    Functions.ON_ERROR_MISSING
                )
        )
        val stateStore2 = checkNotNull((activity as MainActivity).preferenceStore)
        viewDisposables.add(
            stateStore2.getEntry("h_s_p").subject
                .subscribe(
                    CallbackBridge(
                        FragmentRefreshCallback(this, 1), 21),
                    Functions.ON_ERROR_MISSING
                )
        )
        // The consent card, theme, editor font and backup rows take codes 1 to 4, following the
        // feedback and premium codes 5 and 0 set above.
        binding!!.mcConsentSettingsContainer.setOnClickListener(
            SettingsClickListener(
                this, 1
            )
        )
        binding!!.tvChangeTheme.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.tvEditorFontSettings.setOnClickListener(
            SettingsClickListener(
                this, 3
            )
        )
        binding!!.tvBackupRestore.setOnClickListener(SettingsClickListener(this, 4))
        // Applies the current premium and consent state once when the view is created; it reads
        // binding, so it must not run before onCreateView has succeeded.
        updateNativeAd()
    }

    override fun getViewModel(): ViewModelBase? {
        // Returns the lateinit field, so it throws if called before onCreate.
        return viewModel
    }

    fun updateNativeAd() {
        // A loader is built on each call; in the premium branch it is used only to destroy the
        // held ad.
        val maxNativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID_2", requireContext())
        // When premium, any held ad is released and both the ad card and the consent card are set
        // to GONE (8), which also removes their layout space.
        if ((activity as MainActivity).isPremium()) {
            if (nativeAd != null) {
                maxNativeAdLoader.destroy(nativeAd)
            }
            nativeAd = null
            binding!!.mlSettingAdContainer1.setVisibility(8)
            binding!!.mcConsentSettingsContainer.setVisibility(8)
            return
        }
        // When not premium, the ad card is set to VISIBLE (0); the consent card is VISIBLE only
        // when AppLovin reports the consent state APPLIES and GONE for any other state.
        binding!!.mlSettingAdContainer1.setVisibility(0)
        if (AppLovinSdk.getInstance(requireActivity())
                .getConfiguration().getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES
        ) {
            binding!!.mcConsentSettingsContainer.setVisibility(0)
        } else {
            binding!!.mcConsentSettingsContainer.setVisibility(8)
        }
        // A fresh loader is created per call. The ads stand-in loads nothing, so the card stays
        // empty.
        maxNativeAdLoader.loadAd()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to the screen builds a new
        // SettingsPreferenceFragment; replace removes the previous one from settings_container, so
        // they never stack.
        val beginTransaction = childFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.settings_container, SettingsPreferenceFragment())
        // commit is asynchronous, so the child fragment appears only after the current main-thread
        // work finishes.
        beginTransaction.commit()
    }
}
