/*
 * Reacts to banner ad view callbacks, doing work only when an ad finishes loading; every other
 * callback has an empty body. The kind given at construction picks the activity class that owner
 * is cast to and the task object that is built for it. That object is passed, with the activity's
 * lifecycle scope and n_2.a.f, to a0_2.v. Kinds 0, 1 and 2 map to the backup settings, edit and
 * folder selection screens, and any other value is treated as the main screen.
 */
package app.backuprestore.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import fb.ActivityOwner;
import app.ui2.AdVisibilityCoroutine;
import ai.review.ui.ScreenEffects;
import t9.a0_2;
import y9.n_2;

import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;
import nortero.details.main.feature.edit.EditActivity;
import nortero.details.main.feature.folders.FolderSelectionActivity;
import nortero.details.main.feature.main.MainActivity;

public final class AdViewListener implements MaxAdViewAdListener {
	/**
	 * Must match the concrete class of owner, or the cast in onAdLoaded throws ClassCastException
	 * when an ad loads.
	 */
	public final int kind;
	public final ActivityOwner owner;

	public AdViewListener(ActivityOwner owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onAdClicked(MaxAd ad) {
	}

	@Override
	public final void onAdCollapsed(MaxAd ad) {
	}

	@Override
	public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
	}

	@Override
	public final void onAdDisplayed(MaxAd ad) {
	}

	@Override
	public final void onAdExpanded(MaxAd ad) {
	}

	@Override
	public final void onAdHidden(MaxAd ad) {
	}

	@Override
	public final void onAdLoadFailed(String adUnitId, MaxError error) {
	}

	@Override
	public final void onAdLoaded(MaxAd ad) {
		ActivityOwner owner = this.owner;
		// Kinds 1 and 2 both build a ScreenEffects, differing only in their last constructor
		// argument (4 versus 5).
		switch (kind) {
			case 0:
				BackupRestoreSettingsActivity activity = (BackupRestoreSettingsActivity) owner;
				a0_2.v(LifecycleOwnerKt.getLifecycleScope(activity), n_2.a.f, null, new AdBannerCoroutine(activity, null, 0), 2);
				return;
			case 1:
				EditActivity activity_1 = (EditActivity) owner;
				a0_2.v(LifecycleOwnerKt.getLifecycleScope(activity_1), n_2.a.f, null, new ScreenEffects(activity_1, null, 4), 2);
				return;
			case 2:
				FolderSelectionActivity activity_2 = (FolderSelectionActivity) owner;
				a0_2.v(LifecycleOwnerKt.getLifecycleScope(activity_2), n_2.a.f, null, new ScreenEffects(activity_2, null, 5), 2);
				return;
			// Catches every kind above 2 as well as negative values.
			default:
				MainActivity activity_3 = (MainActivity) owner;
				a0_2.v(LifecycleOwnerKt.getLifecycleScope(activity_3), n_2.a.f, null, new AdVisibilityCoroutine(activity_3, null, 1), 2);
				return;
		}
	}
}
