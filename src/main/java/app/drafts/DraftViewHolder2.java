package app.drafts;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.DraftItemBinding;
import callbacks.ErrorCallback;
import disposables.DisposableBag;
import rxsupport.Schedulers2;
import streams.Observable;
import viewclicks.ClickObservable;

public final class DraftViewHolder2 extends RecyclerView.ViewHolder {
	public DraftViewHolder2(final DraftListViewModel vm, DraftItemBinding draftItemBinding) {
		super((ConstraintLayout) draftItemBinding.root);
		this.binding = draftItemBinding;
		DisposableBag disposableBag = vm.disposables;
		ConstraintLayout constraintLayout = (ConstraintLayout) draftItemBinding.content;
		// Each click stream is throttled with 500L, so repeated taps on the same control within
		// that window send one action.
		final Observable observable = new ClickObservable(constraintLayout).throttle(500L);
		// The ActionBridge kind and the handler kind match: 0 makes a row tap a full edit, 1 makes
		// the edit button an edit, and 2 makes the delete button a delete.
		ActionBridge consumer = new ActionBridge(0, new DraftActionHandler(vm, this, 0));
		ErrorCallback onError = Schedulers2.ERROR_CONSUMER;
		// The subscriptions are held in the view model's bag, not by the holder. Handlers read the
		// row tags at click time, so binding must set them before a click.
		disposableBag.add(observable.subscribe(consumer, onError));
		ImageButton imageButton = (ImageButton) draftItemBinding.editButton;
		final Observable observable2 = new ClickObservable(imageButton).throttle(500L);
		ActionBridge consumer2 = new ActionBridge(1, new DraftActionHandler(vm, this, 1));
		disposableBag.add(observable2.subscribe(consumer2, onError));
		ImageButton imageButton2 = (ImageButton) draftItemBinding.deleteButton;
		final Observable observable3 = new ClickObservable(imageButton2).throttle(500L);
		ActionBridge consumer3 = new ActionBridge(2, new DraftActionHandler(vm, this, 2));
		disposableBag.add(observable3.subscribe(consumer3, onError));
	}

public final DraftItemBinding binding;
}
