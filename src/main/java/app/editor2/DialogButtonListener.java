/*
 * Routes the buttons of several editor dialogs to one click handler, chosen by the kind passed at
 * construction. Every branch logs an analytics event first and dismisses the dialog last. In
 * between, it opens the premium screen, opens the feedback form, updates the feedback-prompt
 * values in the fragment's shared preferences, or wipes the editor text together with its undo and
 * redo history.
 */
package app.editor2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import analytics.Analytics;
import app.binding.EditorBinding;
import events.PreferenceChangeEvent;
import nortero.details.main.premium.PremiumActivity;

// Handles the buttons of the upgrade, feedback and clear-text dialogs; kind selects which one.
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * 0 is upgrade, 1 is give feedback, 2 is not now and 3 is do not show; any other value clears
     * the editor text.
     */
    public final int kind;
    public final ContextSourceLb fragment;

    public DialogButtonListener(ContextSourceLb contextSourceLb, int i) {
        this.kind = i;
        this.fragment = contextSourceLb;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Analytics.logEvent(new PreferenceChangeEvent("ai_trial_limit_alert_upgrade"), null);
                ContextSourceLb contextSourceLb = this.fragment;
                Intent intent = new Intent(contextSourceLb.getActivity(), (Class<?>) PremiumActivity.class);
                // PremiumActivity receives the extra init_dot with the value 5.
                intent.putExtra("init_dot", 5);
                contextSourceLb.startActivity(intent);
                dialogInterface.dismiss();
                return;
            case 1:
                ContextSourceLb contextSourceLb2 = this.fragment;
                Analytics.logEvent(new PreferenceChangeEvent("feedback_dialog_give_feedback"), null);
                // The shown count defaults to 0 when it has never been stored, so the first tap
                // stores 1.
                int i2 = contextSourceLb2.getPreferences().getInt("feedback_shown_count", 0);
                SharedPreferences.Editor edit = contextSourceLb2.getPreferences().edit();
                edit.putInt("feedback_shown_count", i2 + 1);
                edit.apply();
                // A second editor marks the prompt as do-not-show. Each apply updates the
                // in-memory preferences at once and writes to disk asynchronously.
                SharedPreferences.Editor edit2 = contextSourceLb2.getPreferences().edit();
                edit2.putBoolean("feedback_do_not_show", true);
                edit2.apply();
                try {
                    // The form opens in whatever app handles a VIEW intent. If no app can, a toast
                    // is shown and the dialog is still dismissed below.
                    contextSourceLb2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://forms.example/feedback")));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(contextSourceLb2.requireContext(), "No application can handle this request.", Toast.LENGTH_LONG).show();
                }
                dialogInterface.dismiss();
                return;
            case 2:
                ContextSourceLb contextSourceLb3 = this.fragment;
                Analytics.logEvent(new PreferenceChangeEvent("feedback_dialog_not_now"), null);
                // Not now only raises the count by one and leaves the do-not-show flag as it was.
                int i3 = contextSourceLb3.getPreferences().getInt("feedback_shown_count", 0);
                SharedPreferences.Editor edit3 = contextSourceLb3.getPreferences().edit();
                edit3.putInt("feedback_shown_count", i3 + 1);
                edit3.apply();
                dialogInterface.dismiss();
                return;
            case 3:
                ContextSourceLb contextSourceLb4 = this.fragment;
                Analytics.logEvent(new PreferenceChangeEvent("feedback_dialog_do_not_show"), null);
                // Do not show sets the flag without touching the count.
                SharedPreferences.Editor edit4 = contextSourceLb4.getPreferences().edit();
                edit4.putBoolean("feedback_do_not_show", true);
                edit4.apply();
                dialogInterface.dismiss();
                return;
            default:
                // The clear branch empties the field first, then empties both the undo and redo
                // stacks, and calls updateCounts only after both stacks are empty.
                Analytics.logEvent(new PreferenceChangeEvent("clear_yes"), null);
                ContextSourceLb contextSourceLb5 = this.fragment;
                EditorBinding editorBinding = contextSourceLb5.binding;
                ((TextInputEditText) editorBinding.editText).setText("");
                EditorViewModel viewModel = contextSourceLb5.getViewModel();
                viewModel.backStack.clear();
                viewModel.redoStack.clear();
                viewModel.updateCounts();
                dialogInterface.dismiss();
                return;
        }
    }
}
