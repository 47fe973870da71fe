package app.drafts;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.NativeBannerAd;
import com.my.target.nativeads.views.PromoCardRecyclerView;
import com.my.target.o7;
import com.my.target.v7_2;
import com.my.target.y7_2;
import com.safedk.android.utils.Logger;

import java.util.List;

import details.DraftDetails;
import filters.FilterLambda;
import handlers.ErrorHandler;
import lambdas.IndexedAction;
import premiumui.PremiumFunction;
import premiumui.PremiumFunction2;
import rxfunctions.Consumer;
import rxfunctions.ErrorConsumer;
import rxfunctions.Function2;
import rxfunctions.Predicate;
import settingsui.FontSettingsFragment;
import settingsui.SettingFunction;
import settingsui.SettingFunction2;
import settingsui.SettingValue;
import themeui.ThemeFunction;
import themeui.ThemeFunction2;
import values.DraftValue;
import nortero.details.main.feature.ai.AiModelInventoryActivity;
import nortero.details.main.feature.settings.FontSettingsActivity;
import nortero.details.main.feature.theme.ThemeSelectorActivity;
import nortero.details.main.premium.PremiumActivity;

/**
 * One class serves many callback interfaces. For whichever method is called, kind and the type of
 * target must agree, or the cast throws ClassCastException.
 */
public final class CallbackBridge implements Consumer, Function2, ErrorConsumer, com.my.target.l_2.b_2, v7_2.b_2, Predicate, Preference.OnPreferenceClickListener, com.my.target.x0_2.a_2 {
    @Override
    public final void accept(Object p1) {
		int kind = this.kind;
		Object object = target;
        // Kinds without a case here reach the default, which needs a PremiumFunction2. These are
        // 2, 6, 7, 9, 12, 13, 14, 18, 19, 22, 23 and anything above 28. TabClickListener uses kind
        // 0 with an IndexedAction.
        switch (kind) {
		case 0:	((IndexedAction) object).invoke(p1); break;
		case 1:	((FilterLambda) object).invoke(p1); break;
		case 3:	((ActionFunction2) object).invoke(p1); break;
		case 4:	((ActionFunction2) object).invoke(p1); break;
		case 5:	((ReportsResultHandler) object).invoke(p1); break;
		case 8:	((IndexedAction) object).invoke(p1); break;
		case 10:	((ReportsResultHandler) object).invoke(p1); break;
		case 11:	((ReportsResultHandler) object).invoke(p1); break;
		case 15:	{ SettingFunction settingFunction = (SettingFunction) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		case 16:	{ SettingFunction settingFunction = (SettingFunction) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		case 17:	{ SettingFunction settingFunction = (SettingFunction) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		case 20:	((SettingFunction2) object).invoke(p1); break;
		case 21:	((SettingFunction2) object).invoke(p1); break;
		case 24:	{ ThemeFunction themeFunction = (ThemeFunction) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 25:	{ ThemeFunction2 themeFunction = (ThemeFunction2) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 26:	{ ThemeFunction2 themeFunction = (ThemeFunction2) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 27:	((PremiumFunction) object).invoke(p1); break;
		case 28:	((PremiumFunction) object).invoke(p1); break;
		default:	{ PremiumFunction2 premiumFunction = (PremiumFunction2) object;
			int mode = PremiumActivity.DEFAULT_MODE;
			premiumFunction.invoke(p1); break; }
        }
    }

    @Override
    public final Object apply(Object p1) {
		int kind = this.kind;
		Object object = target;
        // Kinds 2 and 7, and the default, reject a null input with NullPointerException before the
        // target runs. Kind 9 passes null through.
        switch (kind) {
		case 2:	p1.getClass(); return (List) ((androidx.work.impl.model.d_2) object).invoke(p1);
		case 7:	p1.getClass(); return (DraftDetails) ((androidx.work.impl.model.d_2) object).invoke(p1);
		case 9:	return (DraftValue) ((ReportsResultHandler) object).invoke(p1 == null ? (Object) null : p1);
		default:	p1.getClass(); return (SettingValue) ((IndexedAction) object).invoke(p1);
        }
    }

    /**
     * This ignores kind, so target must be an ErrorHandler.
     */
    @Override
    public final void onResult(Object p, Throwable p1) {
        ((ErrorHandler) target).invoke(p, p1);
    }

    /**
     * This ignores kind. A null result from the FilterLambda throws NullPointerException on
     * unboxing.
     */
    @Override
    public final boolean test(Object p1) {
        return (boolean) ((FilterLambda) target).invoke(p1);
    }

    @Override
    public final void a() {
        ((PromoCardRecyclerView) target).a();
    }

    /**
     * Opens AiModelInventoryActivity using the fragment's S() as context. Returning true marks the
     * click as handled.
     */
    @Override
    public final boolean a(Preference preference) {
        final FontSettingsFragment fontSettingsFragment = (FontSettingsFragment) target;
        int i = FontSettingsFragment.DEFAULT_MODE;
		Intent intentK = new Intent(fontSettingsFragment.S(), (Class<?>) AiModelInventoryActivity.class);
		startFragmentActivity(fontSettingsFragment, intentK);
		return true;
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public final void a(com.my.target.t_2 p1, com.my.target.m_2 p2) {
        // Kind 12 needs a NativeAd target and an o7 argument, and 13 needs a NativeAppwallAd and a
        // y7_2. Any other kind goes to the static NativeBannerAd call.
        switch (kind) {
            case 12: ((NativeAd) target).a((o7) p1, p2); break;
            case 13: ((NativeAppwallAd) target).a((y7_2) p1, p2); break;
            default: NativeBannerAd.a((NativeBannerAd) target, (o7) p1, p2); break;
        }
    }
public final int kind;
public final Object target;
	public CallbackBridge(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
