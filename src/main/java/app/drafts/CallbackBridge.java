/*
 * Wraps one target object and an integer kind so the same instance can serve as an Rx Consumer,
 * Function, BiConsumer or Predicate, or as a preference click listener. The one-argument accept
 * and apply switch on kind to choose how target is cast before p1 is passed on. The two-argument
 * accept, test and onPreferenceClick ignore kind and rely only on the target's type.
 * onPreferenceClick opens an activity through startFragmentActivity, which other code can also
 * call.
 */
package app.drafts;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.safedk.android.utils.Logger;

import java.util.List;

import app.settings.FontSettingsResultListener;
import app.settings.FragmentRefreshCallback;
import app.settings.SettingsPreferenceFragment;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import themeui.ThemeChoiceAction;
import themeui.ThemeRefreshAction;
import nortero.details.main.feature.ai.AiModelInventoryActivity;
import nortero.details.main.feature.settings.FontSettingsActivity;
import nortero.details.main.feature.theme.ThemeSelectorActivity;
import nortero.details.main.premium.PremiumActivity;

public final class CallbackBridge implements Consumer, Function, BiConsumer, Predicate, Preference.OnPreferenceClickListener {
    @Override
    public final void accept(Object p1) {
		int kind = this.kind;
		Object object = target;
        // Kinds without a case here reach the default, which needs a Function1. These are
        // 2, 6, 7, 9, 12, 13, 14, 18, 19, 22, 23 and anything above 28. TabClickListener uses kind
        // 0 with a Function1.
        switch (kind) {
		case 0:	((Function1) object).invoke(p1); break;
		case 1:	((Function1) object).invoke(p1); break;
		case 3:	((Function1) object).invoke(p1); break;
		case 4:	((Function1) object).invoke(p1); break;
		case 5:	((Function1) object).invoke(p1); break;
		case 8:	((Function1) object).invoke(p1); break;
		case 10:	((Function1) object).invoke(p1); break;
		case 11:	((Function1) object).invoke(p1); break;
		// Kinds 15, 16 and 17 take the same path: the target must be a FontSettingsResultListener,
		// and p1 goes to it unchanged.
		case 15:	{ FontSettingsResultListener settingFunction = (FontSettingsResultListener) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		case 16:	{ FontSettingsResultListener settingFunction = (FontSettingsResultListener) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		case 17:	{ FontSettingsResultListener settingFunction = (FontSettingsResultListener) object;
			int mode = FontSettingsActivity.DEFAULT_MODE;
			settingFunction.invoke(p1); break; }
		// Kinds 20 and 21 need a FragmentRefreshCallback target, and any other type throws
		// ClassCastException here.
		case 20:	((FragmentRefreshCallback) object).invoke(p1); break;
		case 21:	((FragmentRefreshCallback) object).invoke(p1); break;
		// Kind 24 needs a ThemeChoiceAction, while kinds 25 and 26 need a ThemeRefreshAction, so
		// swapping these kinds with the same target fails at the cast.
		case 24:	{ ThemeChoiceAction themeFunction = (ThemeChoiceAction) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 25:	{ ThemeRefreshAction themeFunction = (ThemeRefreshAction) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 26:	{ ThemeRefreshAction themeFunction = (ThemeRefreshAction) object;
			int mode = ThemeSelectorActivity.DEFAULT_MODE;
			themeFunction.invoke(p1); break; }
		case 27:	((Function1) object).invoke(p1); break;
		case 28:	((Function1) object).invoke(p1); break;
		default:	{ Function1 premiumFunction = (Function1) object;
			int mode = PremiumActivity.DEFAULT_MODE;
			premiumFunction.invoke(p1); break; }
        }
    }

    @Override
    public final Object apply(Object p1) {
		int kind = this.kind;
		Object object = target;
        switch (kind) {
		// In every kind but 9, p1.getClass() throws NullPointerException for a null argument
		// before the function runs. Kind 2 also casts the result, so a result that is not a List
		// throws ClassCastException.
		case 2:	p1.getClass(); return (List) ((Function1) object).invoke(p1);
		case 7:	p1.getClass(); return ((Function1) object).invoke(p1);
		// Kind 9 is the only path that accepts null: the conditional yields p1 itself, so null
		// reaches the function as is.
		case 9:	return ((Function1) object).invoke(p1 == null ? (Object) null : p1);
		default:	p1.getClass(); return ((Function1) object).invoke(p1);
        }
    }

    /**
     * This ignores kind, so target must be a Function2.
     */
    @Override
    public final void accept(Object p, Object p1) {
        ((Function2) target).invoke(p, p1);
    }

    /**
     * This ignores kind. A null result from the Function1 throws NullPointerException on
     * unboxing.
     */
    @Override
    public final boolean test(Object p1) {
        return (boolean) ((Function1) target).invoke(p1);
    }

    /**
     * Opens AiModelInventoryActivity using the fragment's requireContext() as context. Returning
     * true marks the click as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The target must be a SettingsPreferenceFragment whatever the kind, or the click throws
        // ClassCastException.
        final SettingsPreferenceFragment fontSettingsFragment = (SettingsPreferenceFragment) target;
        int i = SettingsPreferenceFragment.DEFAULT_MODE;
		// requireContext() throws IllegalStateException if the fragment is no longer attached when
		// the click arrives.
		Intent intentK = new Intent(fontSettingsFragment.requireContext(), (Class<?>) AiModelInventoryActivity.class);
		startFragmentActivity(fontSettingsFragment, intentK);
		return true;
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        // The log line is written on every call, including calls whose intent is null and start
        // nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

/**
 * Selects the cast in the one-argument accept and in apply, and has no effect on the other three
 * callbacks.
 */
public final int kind;
/**
 * The type this must have depends on which interface method is called and, for accept and apply,
 * on kind.
 */
public final Object target;
	/**
	 * The arguments come in the order target, then kind.
	 */
	public CallbackBridge(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
