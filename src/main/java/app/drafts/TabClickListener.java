/*
 * Handles a tap on a folder tab. If the tapped view's tag equals the selected tab position, it
 * builds and shows a folder settings dialog. Otherwise it selects the tab whose index is stored in
 * tabView's tag. In the dialog, each text change in the name field is passed to a LambdaInvoker
 * that also holds the save button and the folder name. Save, delete and close each get their own
 * listener, and showDelete decides whether the delete button or an explanatory text is shown.
 */
package app.drafts;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.widget.RxTextView;

import app.callbacks.LambdaInvoker;
import app.databinding.TabLayoutHolder;
import app.editor2.CursorToEndRunnable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.text.StringsKt;
import nortero.details.main.R;

/**
 * Tab click listener: a click on the selected tab opens the "folder settings" dialog,
 * a click on any other tab selects that tab.
 */
public final class TabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
		String folderName = this.folderName;
		TabLayoutHolder tabLayoutHolder = fragment.binding;
		tabLayoutHolder.getClass();
		int selectedTabPosition = ((TabLayout) tabLayoutHolder.tabLayout).getSelectedTabPosition();
		// The tag must hold a decimal integer: a tag such as "2" matches only when tab 2 is
		// selected, a non-numeric tag throws NumberFormatException and a null tag throws
		// NullPointerException.
		int tag = Integer.parseInt(view.getTag().toString());
		if (tag == selectedTabPosition) {
			View view2 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.folder_settings, null);
			Dialog dialog = new Dialog(fragment.requireContext());
			// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
			// setContentView.
			dialog.requestWindowFeature(1);
			Window window = dialog.getWindow();
			if (window != null) {
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog fills the screen
				// width and wraps its content in height.
				window.setLayout(-1, -2);
			}
			dialog.setContentView(view2);
			// Posted so that the keyboard opens once the dialog is laid out, for the focused name.
			view2.post(() -> ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(dialog.findViewById(R.id.etSettingsFolderName), InputMethodManager.SHOW_IMPLICIT));
			// These lookups come after setContentView, because before it the dialog has no views.
			// The casts assume the view types defined in the folder_settings layout.
			final AppCompatEditText folderNameEdit = (AppCompatEditText) dialog.findViewById(R.id.etSettingsFolderName);
			final Button saveButton = (Button) dialog.findViewById(R.id.btnSaveSettings);
			final TextView deleteButton = (TextView) dialog.findViewById(R.id.tvDeleteFolder);
			final TextView deleteEduText = (TextView) dialog.findViewById(R.id.tvDeleteFolderEdu);
			final View closeButton = (ImageView) dialog.findViewById(R.id.ivCross);

			final CompositeDisposable disposables = fragment.getDisposables();
			folderNameEdit.getClass();
			Observable<CharSequence> observable = RxTextView.textChanges(folderNameEdit);
			// This subscription goes into the fragment's disposable bag, not one tied to the
			// dialog.
			// Dismissing the dialog takes it out of the bag again and ends it.
			LambdaInvoker fc = new LambdaInvoker(19, saveButton, folderName);
			// Each text change arrives as a CharSequence and is passed to the invoker as a String.
			Disposable textSubscription = observable.subscribe(text -> fc.invoke(text.toString()), Functions.ON_ERROR_MISSING);
			io.reactivex.disposables.Disposable dialogEntry = Disposables.fromAction(textSubscription::dispose);
			disposables.add(dialogEntry);
			dialog.setOnDismissListener(d -> disposables.remove(dialogEntry));
			// The field shows the trimmed name, while the cursor runnable and the listeners
			// receive the untrimmed one. For example, " Work " is shown as "Work".
			folderNameEdit.setText(StringsKt.trim((CharSequence) folderName));
			// Posted so that it runs after setText has been applied.
			folderNameEdit.post(new CursorToEndRunnable(folderNameEdit, folderName, 1));
			folderNameEdit.requestFocus();

			// 0 is VISIBLE and 8 is GONE. When showDelete is true, only the explanatory text shows
			// and no delete listener is set.
			if (showDelete) {
				deleteEduText.setVisibility(0);
				deleteButton.setVisibility(8);
			} else {
				deleteEduText.setVisibility(8);
				deleteButton.setVisibility(0);
				deleteButton.setOnClickListener(new DeleteFolderListener(tabIndex, dialog, folderName, fragment));
			}
			closeButton.setOnClickListener(v -> dialog.dismiss());

			saveButton.setOnClickListener(new FolderSaveClickListener(folderNameEdit, fragment, folderName, dialog));
			dialog.show();
			return;
		}
		TabLayoutHolder tabLayoutHolder2 = fragment.binding;
		tabLayoutHolder2.getClass();
		// The index comes from tabView's tag, not from the tapped view. getTabAt returns null for
		// an index out of range, and in that case the click does nothing.
		final TabLayout.Tab e = ((TabLayout) tabLayoutHolder2.tabLayout).getTabAt(Integer.parseInt(tabView.getTag().toString()));
		if (e != null) {
			// select() throws IllegalArgumentException for a tab with no parent TabLayout.
			e.select();
		}
    }
public final NotesMainFragment fragment;
public final boolean showDelete;
public final String folderName;
public final View tabView;
/**
 * This is passed to DeleteFolderListener and is not used when selecting a tab.
 */
public final int tabIndex;
	public TabClickListener(NotesMainFragment fragment, boolean showDelete, String folderName, View tabView, int tabIndex) {
		this.fragment = fragment;
		this.showDelete = showDelete;
		this.folderName = folderName;
		this.tabView = tabView;
		this.tabIndex = tabIndex;
	}
}
