package app.drafts;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.applovin.impl.ma_2;
import com.google.android.material.tabs.TabLayout;

import bindings.TabLayoutHolder;
import disposables.DisposableBag;
import helpers.Analytics;
import lambdas.DismissFunction;
import lambdas.IndexedAction;
import runnables.TextAction;
import rxfunctions.Consumer;
import rxsupport.Schedulers2;
import streams.Observable;
import tabs.TabItem;
import tasks.ViewAction;
import text.TextUtils2;
import textevents.TextSource;
import nortero.details.main.R;

/**
 * Tab click listener: a click on the selected tab opens the "folder settings" dialog,
 * a click on any other tab selects that tab.
 */
public final class TabClickListener implements View.OnClickListener {
    /**
     * The clicked view's tag must be decimal integer text, or parseInt throws
     * NumberFormatException. When it equals the selected position, the settings dialog opens.
     */
    @Override
    public final void onClick(View view) {
		String folderName = this.folderName;
		TabLayoutHolder tabLayoutHolder = fragment.binding;
		tabLayoutHolder.getClass();
		int selectedTabPosition = ((TabLayout) tabLayoutHolder.tabLayout).getSelectedTabPosition();
		int tag = Integer.parseInt(view.getTag().toString());
		if (tag == selectedTabPosition) {
			View view2 = LayoutInflater.from(fragment.k()).inflate(R.layout.folder_settings, null);
			Dialog dialog = new Dialog(fragment.S());
			// 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
			dialog.requestWindowFeature(1);
			Window window = dialog.getWindow();
			if (window != null) {
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width and its
				// height wraps the content.
				window.setLayout(-1, -2);
			}
			dialog.setContentView(view2);
			view2.post(new ViewAction(fragment, 12));
			final AppCompatEditText folderNameEdit = (AppCompatEditText) dialog.findViewById(R.id.etSettingsFolderName);
			final Button saveButton = (Button) dialog.findViewById(R.id.btnSaveSettings);
			final TextView deleteButton = (TextView) dialog.findViewById(R.id.tvDeleteFolder);
			final TextView deleteEduText = (TextView) dialog.findViewById(R.id.tvDeleteFolderEdu);
			final View closeButton = (ImageView) dialog.findViewById(R.id.ivCross);

			final DisposableBag disposables = fragment.disposables;
			folderNameEdit.getClass();
			Observable observable = new TextSource(folderNameEdit, 1);
			// This subscription goes into the fragment's disposable bag, not one tied to the
			// dialog.
			Consumer fc = new CallbackBridge(new IndexedAction(19, saveButton, folderName), 0);
			Analytics.addDisposable(disposables, observable.subscribe(fc, Schedulers2.ERROR_CONSUMER));
			// The field shows the trimmed name. The save and text actions get folderName
			// untrimmed.
			folderNameEdit.setText(TextUtils2.trim(folderName));
			folderNameEdit.post(new TextAction(folderNameEdit, folderName, 1));
			folderNameEdit.requestFocus();

			// 0 is VISIBLE and 8 is GONE. When showDelete is true, only the explanation text shows
			// and no delete listener is attached.
			if (showDelete) {
				deleteEduText.setVisibility(0);
				deleteButton.setVisibility(8);
			} else {
				deleteEduText.setVisibility(8);
				deleteButton.setVisibility(0);
				deleteButton.setOnClickListener(new DeleteFolderListener(tabIndex, dialog, folderName, fragment));
			}
			closeButton.setOnClickListener(new DismissFunction(dialog, 10));

			saveButton.setOnClickListener(new ma_2(folderNameEdit, fragment, folderName, dialog, 1));
			dialog.show();
			return;
		}
		TabLayoutHolder tabLayoutHolder2 = fragment.binding;
		tabLayoutHolder2.getClass();
		// This reads the tag of tabView, not of the clicked view, and that tag must also parse as
		// an integer. A null tab does nothing.
		final Object e = ((TabLayout) tabLayoutHolder2.tabLayout).e(Integer.parseInt(tabView.getTag().toString()));
		if (e != null) {
			TabLayout parent = ((TabItem) e).parent;
			if (parent != null) {
				parent.h((TabItem) e, true);
				return;
			}
			// A tab with no parent TabLayout is not selected, and this message is passed on
			// instead.
			okio.a_2.j("Tab not attached to a TabLayout");
		}
    }
public final NotesMainFragment fragment;
public final boolean showDelete;
public final String folderName;
public final View tabView;
public final int tabIndex;
	public TabClickListener(NotesMainFragment fragment, boolean showDelete, String folderName, View tabView, int tabIndex) {
		this.fragment = fragment;
		this.showDelete = showDelete;
		this.folderName = folderName;
		this.tabView = tabView;
		this.tabIndex = tabIndex;
	}
}
