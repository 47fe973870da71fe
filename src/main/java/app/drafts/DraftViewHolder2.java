/*
 * Holds the binding for one draft history row and, when constructed, subscribes to clicks on three
 * of its views: the row content, the edit button and the delete button. Each click stream keeps
 * only the first click in each 500 ms window. Each click is passed to an ActionBridge that wraps a
 * DraftActionHandler, which is built with kind 0, 1 or 2. Those kinds send a full edit, an edit or
 * a delete to the view model.
 */
package app.drafts;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.binding.DraftHistoryItemBinding;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Unit;

public final class DraftViewHolder2 extends RecyclerView.ViewHolder {
	public DraftViewHolder2(final DraftListViewModel vm, DraftHistoryItemBinding draftItemBinding) {
		super((ConstraintLayout) draftItemBinding.root);
		this.binding = draftItemBinding;
		CompositeDisposable disposableBag = vm.disposables;
		ConstraintLayout constraintLayout = (ConstraintLayout) draftItemBinding.content;
		final Observable<Unit> observable = RxView.clicks(constraintLayout).throttleFirst(500L, TimeUnit.MILLISECONDS);
		// ActionBridge kinds 0 to 2 all cast to DraftActionHandler, so the handler's own kind is
		// what picks the action.
		ActionBridge consumer = new ActionBridge(0, new DraftActionHandler(vm, this, 0));
		Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
		// The Rx3 subscription is wrapped in a Disposable of the older Rx type so it can go into
		// the view model's CompositeDisposable. Disposing that bag ends the click subscriptions of
		// every holder built on it.
		disposableBag.add(Disposables.fromAction(observable.subscribe(consumer, onError)::dispose));
		ImageButton imageButton = (ImageButton) draftItemBinding.editButton;
		final Observable<Unit> observable2 = RxView.clicks(imageButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
		ActionBridge consumer2 = new ActionBridge(1, new DraftActionHandler(vm, this, 1));
		disposableBag.add(Disposables.fromAction(observable2.subscribe(consumer2, onError)::dispose));
		ImageButton imageButton2 = (ImageButton) draftItemBinding.deleteButton;
		final Observable<Unit> observable3 = RxView.clicks(imageButton2).throttleFirst(500L, TimeUnit.MILLISECONDS);
		ActionBridge consumer3 = new ActionBridge(2, new DraftActionHandler(vm, this, 2));
		disposableBag.add(Disposables.fromAction(observable3.subscribe(consumer3, onError)::dispose));
	}

public final DraftHistoryItemBinding binding;
}
