/*
 * Keeps the settings screen's views under one object: a root frame, an ad frame, two cards, a
 * premium LinearLayout and nine text views. Two of the text views are the premium title and
 * message. Unlike the other bindings it has no `inflate` or `bind` and its constructor is public.
 * Whoever creates it must find every view itself and pass each one non-null, in the constructor's
 * parameter order.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** The views of fragment_settings_flow; SettingsFlowFragment looks them up and builds it. */
public final class FragmentSettingsFlowBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout flSettingsNativeNoteAdContainer1;
    @NonNull public final MaterialCardView mcConsentSettingsContainer;
    @NonNull public final MaterialCardView mlSettingAdContainer1;
    @NonNull public final LinearLayout premiumContainer;
    @NonNull public final TextView tvBackupRestore;
    @NonNull public final TextView tvChangeTheme;
    @NonNull public final TextView tvEditorFontSettings;
    @NonNull public final TextView tvPremiumMessage;
    @NonNull public final TextView tvPremiumTitle;
    @NonNull public final TextView tvPrivacyPolicy;
    @NonNull public final TextView tvRateUs;
    @NonNull public final TextView tvShareApp;
    @NonNull public final TextView tvSubmitFeedback;

    public FragmentSettingsFlowBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flSettingsNativeNoteAdContainer1,
            @NonNull MaterialCardView mcConsentSettingsContainer,
            @NonNull MaterialCardView mlSettingAdContainer1, @NonNull LinearLayout premiumContainer,
            @NonNull TextView tvBackupRestore, @NonNull TextView tvChangeTheme,
            @NonNull TextView tvEditorFontSettings, @NonNull TextView tvPremiumMessage,
            @NonNull TextView tvPremiumTitle, @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvRateUs, @NonNull TextView tvShareApp,
            @NonNull TextView tvSubmitFeedback) {
        this.rootView = rootView;
        this.flSettingsNativeNoteAdContainer1 = flSettingsNativeNoteAdContainer1;
        this.mcConsentSettingsContainer = mcConsentSettingsContainer;
        this.mlSettingAdContainer1 = mlSettingAdContainer1;
        this.premiumContainer = premiumContainer;
        this.tvBackupRestore = tvBackupRestore;
        this.tvChangeTheme = tvChangeTheme;
        this.tvEditorFontSettings = tvEditorFontSettings;
        this.tvPremiumMessage = tvPremiumMessage;
        this.tvPremiumTitle = tvPremiumTitle;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRateUs = tvRateUs;
        this.tvShareApp = tvShareApp;
        this.tvSubmitFeedback = tvSubmitFeedback;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same frame passed to the constructor, the view to use as the screen's
        // content.
        return rootView;
    }
}
