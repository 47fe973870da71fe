/*
 * Stores whether the terms were accepted for one AI model. Invoked with a Boolean, it writes that
 * flag to shared preferences under a key built from the model's id, then refreshes the view model.
 */
package ai.review.ui;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AiTermsPreferenceSaver implements Function1 {
    public final ModelViewModel viewModel;
    public final AiModel item;

    public AiTermsPreferenceSaver(final ModelViewModel viewModel, final AiModel item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean value;
        value = ((Boolean)p1).booleanValue();
        String id = this.item.getId();
        ModelViewModel viewModel = this.viewModel;
        SharedPreferences.Editor editor = viewModel.repository.prefs.edit();
        // For an id of "m1" the key is "pref_ai_terms_accepted_m1", so each model keeps its own
        // flag.
        editor.putBoolean("pref_ai_terms_accepted_".concat(id), value);
        editor.apply();
        // apply updates the in-memory preferences at once, so refresh already sees the new value.
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
