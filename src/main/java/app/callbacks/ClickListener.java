/*
 * Handles clicks for several screens in one listener. The id given at construction picks the
 * branch, and first and second carry that branch's two collaborators. Branches toggle a section or
 * report a folder click from a list row, and offer cloud backup sign-in or account options. Others
 * create a folder from dialog text, open the frequency screen or a lock dialog, launch the folder
 * picker, cache clipboard text, and show a ReportsFragment with a list. Ids 2, 8, 10 and 11 log an
 * analytics event before acting.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.RemoteBackupRestoreAgent;
import app.backuprestore.ui.DialogClickListener;
import app.backuprestore.ui.DialogKeyListener;
import app.drafts.ReportAdapter;
import app.drafts.ReportsFragment;
import app.editor2.ContextSourceLb;
import app.editor2.EditorFragment;
import app.folderselection.FolderListAdapter;
import app.folderselection.FolderSelectionViewModel;
import app.folderselection.FolderTask;
import app.folderselection.FolderViewHolder;
import app.folderselection.IntentFactory;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import nortero.details.main.feature.folders.FolderSelectionActivity;
import app.editor2.EditorViewModel;
import app.editor2.ViewState;
import base.ActivityOwner;
import common.OpenFrequencyScreen;
import dialogs.DismissClickListener;
import dialogs.SeePlanClickListener;
import analytics.Analytics;
import events.PreferenceChangeEvent;
//import lists.ItemAdapter;
//import lists.ItemViewHolder;
import sections.SectionedAdapter;
import textcounter.actions.ArticleFlowFactory;
import textcounter.actions.ClipboardText;
import textcounter.actions.FrequencyText;


import java.util.ArrayList;
import java.util.Locale;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;
import nortero.details.main.store.entities.Report;

/**
 * One click listener that dispatches on id. The types of first and second must match what that
 * id's case casts them to, or the click throws ClassCastException. The ad SDK cases 0 and 5 to 7
 * are left out.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Their roles change with id. For id 1, first is the row's ViewHolder and second its
     * SectionedAdapter; for id 10, first is the clipboard String and second the EditorFragment.
     */
    public final Object first;
    public final Object second;
    /**
     * Fixed at construction. Any id with no case here, including 0 and 5 to 7, reaches default and
     * the click does nothing.
     */
    public final int id;

    public ClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 1:
                RecyclerView.ViewHolder topView = (RecyclerView.ViewHolder) this.first;
                SectionedAdapter parentAdapter = (SectionedAdapter) this.second;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current adapter position. The click is then dropped instead of toggling a
                // section at an invalid index.
                if (topView.getAdapterPosition() != -1) {
                    parentAdapter.toggleSection(topView.getAdapterPosition());
                    return;
                }
                return;
            case 2:
                // Id 2: first is the backup agent for one cloud provider, and second is the
                // settings activity that hosts any dialog shown.
                RemoteBackupRestoreAgent draftItem = (RemoteBackupRestoreAgent) this.first;
                BackupRestoreSettingsActivity backupRestoreSettingsActivity = (BackupRestoreSettingsActivity) this.second;
                if (!draftItem.isLinked()) {
                    // Provider names are lowercased with Locale.ROOT, so the event name is the
                    // same on every device locale. For example, a provider named "Cloud" gives
                    // click_connect_cloud_settings.
                    PreferenceChangeEvent analyticsEvent = new PreferenceChangeEvent("click_connect_" + draftItem.getName().toLowerCase(Locale.ROOT) + "_settings");
                    Analytics.logEvent(analyticsEvent, null);
                    // Non-premium users get the lock dialog instead of sign-in; its positive
                    // button uses SeePlanClickListener kind 0. The shown event is logged after
                    // show.
                    if (!backupRestoreSettingsActivity.isPremium()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreSettingsActivity);
                        String title = backupRestoreSettingsActivity.getString(R.string.cloud_backup_locked_title);
                        builder.setTitle(title);
                        builder.setMessage(backupRestoreSettingsActivity.getString(R.string.cloud_backup_locked_message));
                        builder.setPositiveButton(backupRestoreSettingsActivity.getString(R.string.label_see_plan), new SeePlanClickListener(backupRestoreSettingsActivity, 0));
                        builder.setNegativeButton(backupRestoreSettingsActivity.getString(R.string.label_cancel), DismissClickListener.CLOUD_BACKUP_LOCKED);
                        builder.setIcon(R.drawable.ic_cloud_black_24dp);
                        builder.create().show();
                        Analytics.logEvent(new PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null);
                        return;
                    }
                    Analytics.logEvent(new PreferenceChangeEvent(draftItem.getName().toLowerCase(Locale.ROOT) + "_signin_requested_settings"), null);
                    // Premium user with no linked account: the agent starts authentication with
                    // the activity as its host.
                    draftItem.startAuthentication(backupRestoreSettingsActivity);
                    return;
                }
                // Already linked: shows an options dialog with the provider icon and user name.
                // The change and sign-out rows are wired to DialogClickListener kinds 0 and 1.
                Analytics.logEvent(new PreferenceChangeEvent("edit_" + draftItem.getName().toLowerCase(Locale.ROOT) + "_signin_settings"), null);
                Dialog dialog = new Dialog(backupRestoreSettingsActivity);
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView, which is why it comes first.
                dialog.requestWindowFeature(1);
                dialog.setContentView(LayoutInflater.from(backupRestoreSettingsActivity).inflate(R.layout.dialog_edit_cloud_account_options, (ViewGroup) null));
                dialog.setOnKeyListener(new DialogKeyListener(dialog, 0));
                AppCompatImageView imageView = (AppCompatImageView) dialog.findViewById(R.id.ivCloudAccountImage);
                TextView textView = (TextView) dialog.findViewById(R.id.tvCloudAccountId);
                TextView textView2 = (TextView) dialog.findViewById(R.id.tvCloudAccountChange);
                TextView textView3 = (TextView) dialog.findViewById(R.id.tvCloudAccountSignout);
                imageView.setBackgroundResource(draftItem.getProviderInfo(backupRestoreSettingsActivity).getIconRes());
                textView.setText(draftItem.getUserName());
                textView2.setOnClickListener(new DialogClickListener(draftItem, dialog, backupRestoreSettingsActivity, 0));
                textView3.setOnClickListener(new DialogClickListener(draftItem, dialog, backupRestoreSettingsActivity, 1));
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full
                    // width and its height fits the inflated content.
                    window.setLayout(-1, -2);
                }
                dialog.show();
                return;
            case 3:
                // Id 3: first is the folder activity and second the name-entry dialog. The folder
                // is created by FolderTask on the IO dispatcher in the view model's scope, and the
                // dialog is dismissed without waiting for it.
                FolderSelectionActivity folderSelectionActivity = (FolderSelectionActivity) this.first;
                Dialog dialog2 = (Dialog) this.second;
                int i2 = FolderSelectionActivity.stateFlag;
                FolderSelectionViewModel viewModel = folderSelectionActivity.getViewModel();
                // trim only strips the ends, so "  Work " becomes "Work". A blank entry becomes ""
                // and this branch still passes it on.
                String name = ((EditText) dialog2.findViewById(R.id.etTagName)).getText().toString().trim();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FolderTask(viewModel, name, null));
                dialog2.dismiss();
                return;
            case 4:
                // Id 4 uses the same -1 position guard as id 1. A valid position is pushed to the
                // adapter's clicks consumer.
                FolderViewHolder folderViewHolder = (FolderViewHolder) this.first;
                FolderListAdapter folderListAdapter = (FolderListAdapter) this.second;
                if (folderViewHolder.getAdapterPosition() != -1) {
                    folderListAdapter.clicks.accept(folderViewHolder.getAdapterPosition());
                    return;
                }
                return;
            case 8:
                // Id 8: logs the tap first. Premium users then open the frequency screen for the
                // current report's text, and everyone else gets a lock dialog.
                ActivityOwner activityOwner = (ActivityOwner) this.first;
                ContextSourceLb contextSourceLb = (ContextSourceLb) this.second;
                Analytics.logEvent(new PreferenceChangeEvent("frequency_counter"), null);
                if (activityOwner.isPremium()) {
                    EditorViewModel editorViewModel = contextSourceLb.getEditorViewModel();
                    // The relay may hold no state yet, and the report or its text may be null. Any
                    // missing link ends the click with nothing opened and no further event.
                    ViewState state = (ViewState) editorViewModel.getStateRelay().getValue();
                    if (state != null) {
                        Report report = state.getReport();
                        if (report != null) {
                            String dataText = report.getDataText();
                            if (dataText != null) {
                                // Order: the text goes into ArticleFlowFactory.cache first, then
                                // OpenFrequencyScreen is emitted. This is the same cache that id
                                // 10 fills with clipboard text.
                                ArticleFlowFactory.cache.accept(new FrequencyText(dataText));
                                editorViewModel.effects.accept(OpenFrequencyScreen.INSTANCE);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                // Same lock-dialog pattern as id 2, but with the frequency strings and icon and
                // SeePlanClickListener kind 3.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activityOwner);
                String title2 = activityOwner.getString(R.string.freq_unavailable_dialog_title);
                builder2.setTitle(title2);
                builder2.setMessage(activityOwner.getString(R.string.freq_unavailable_dialog_message));
                builder2.setPositiveButton(activityOwner.getString(R.string.label_see_plan), new SeePlanClickListener(activityOwner, 3));
                builder2.setNegativeButton(activityOwner.getString(R.string.label_cancel), DismissClickListener.FREQUENCY_LOCKED);
                builder2.setIcon(R.drawable.ic_frequency_calculator);
                builder2.create().show();
                Analytics.logEvent(new PreferenceChangeEvent("frequency_locked_dialog_shown"), null);
                return;
            case 9:
                // Id 9: first is the editor source and second the folder key to fall back on. The
                // picker opens on the user's selected folder if there is one, otherwise on that
                // key.
                ContextSourceLb fragment = (ContextSourceLb) this.first;
                String key = (String) this.second;
                fragment.folderPickerShown = true;
                int i3 = FolderSelectionActivity.stateFlag;
                Context context = fragment.requireContext();
                String str = fragment.selectedFolderName;
                // Example: with selectedFolderName null and second set to "inbox", the picker gets
                // "inbox". With selectedFolderName set to "work", it gets "work" whatever second
                // holds.
                if (str != null) {
                    key = str;
                }
                Integer num = fragment.getViewModel().getNoteId();
                // The last argument is true only when no note is open: the picker then returns the
                // pick, else it moves the open note. The result comes back under request code 109,
                // which the result handler must match.
                fragment.startActivityForResult(IntentFactory.createIntent(context, key, num, num == null), 109, null);
                return;
            case 10:
                // Id 10: the chosen clipboard text is cached for the text flow and stored as the
                // last used clip in the editor's preferences.
                String str2 = (String) this.first;
                EditorFragment editorFragment = (EditorFragment) this.second;
                Analytics.logEvent(new PreferenceChangeEvent("clipboard_paste"), null);
                ArticleFlowFactory.cache.accept(new ClipboardText(str2));
                SharedPreferences.Editor edit = editorFragment.getPreferences().edit();
                edit.putString("wtc.preferences.clip.last_used_text", str2);
                // apply commits to memory at once and writes to disk in the background, so the
                // click does not block on storage.
                edit.apply();
                return;
            case 11:
                // Id 11: the raw list goes into a new ReportsFragment through its folders field
                // before show. The fragment manager comes from the adapter's proAccess, and the
                // tag is ActionItemsSheet.
                ArrayList arrayList = (ArrayList) this.first;
                ReportAdapter reportAdapter = (ReportAdapter) this.second;
                Analytics.logEvent(new PreferenceChangeEvent("ai_action_items_see_more"), null);
                ReportsFragment reportsFragment = new ReportsFragment();
                reportsFragment.folders = arrayList;
                reportsFragment.show(reportAdapter.proAccess.getSupportFragmentManager(), "ActionItemsSheet");
                return;
            default:
                // ItemViewHolder and ItemAdapter are in no file here, so the item click does nothing.
                /*
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.first;
                ItemAdapter itemAdapter = (ItemAdapter) this.second;
                if (itemViewHolder.getAdapterPosition() != -1) {
                    itemAdapter.onItemClick.invoke(Integer.valueOf(itemViewHolder.getAdapterPosition()));
                    return;
                }
                return;
                */
                return;
        }
    }
}
