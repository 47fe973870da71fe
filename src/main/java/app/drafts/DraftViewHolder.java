/*
 * Row holder for the draft list. For each of four views it subscribes a throttled click stream to
 * an ItemClickListener with its own type code, and the listener turns the click into a draft
 * action or a selection. The subscriptions go into the list model's shared CompositeDisposable, so
 * they end when that composite is disposed, not when the row is recycled.
 */
package app.drafts;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.binding.DraftItemBinding;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Unit;

public final class DraftViewHolder extends RecyclerView.ViewHolder {
   public final DraftListViewModel adapter;
   public final DraftItemBinding binding;

   public DraftViewHolder(DraftListViewModel adapter, DraftItemBinding binding) {
      // The binding's root becomes itemView, and ItemClickListener later reads the row's Draft
      // from its tag.
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
      // This is an RxJava 2 composite. The subscriptions below are RxJava 3 Disposables, so each
      // one is wrapped with Disposables.fromAction, whose action disposes the RxJava 3
      // subscription.
      CompositeDisposable disposables = adapter.disposables;
      // Every click stream is throttled to one event per 500 ms.
      ConstraintLayout clRoot = binding.clRoot;
      Observable<Unit> rootClicks = RxView.clicks(clRoot).throttleFirst(500L, TimeUnit.MILLISECONDS);
      // The type codes must match ItemClickListener's switch: 0 sends DraftEditFullAction, 1
      // DraftDeleteAction, 2 DraftEditAction, and 3 selects the row.
      ItemClickListener rootListener = new ItemClickListener(this, adapter, 0);
      Consumer<Unit> rootConsumer = rootListener::invoke;
      // This single error consumer is shared by all four subscriptions.
      Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
      // Subscribing happens once, when the holder is created, so a recycled holder keeps its
      // streams and needs no rebinding.
      disposables.add(Disposables.fromAction(rootClicks.subscribe(rootConsumer, errorConsumer)::dispose));
      ImageButton ibDelete = binding.ibDelete;
      Observable<Unit> deleteClicks = RxView.clicks(ibDelete).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickListener deleteListener = new ItemClickListener(this, adapter, 1);
      disposables.add(Disposables.fromAction(deleteClicks.subscribe(deleteListener::invoke, errorConsumer)::dispose));
      ImageButton ibEdit = binding.ibEdit;
      Observable<Unit> editClicks = RxView.clicks(ibEdit).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickListener editListener = new ItemClickListener(this, adapter, 2);
      disposables.add(Disposables.fromAction(editClicks.subscribe(editListener::invoke, errorConsumer)::dispose));
      ImageButton ibFrequency = binding.ibFrequency;
      Observable<Unit> frequencyClicks = RxView.clicks(ibFrequency).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickListener frequencyListener = new ItemClickListener(this, adapter, 3);
      disposables.add(Disposables.fromAction(frequencyClicks.subscribe(frequencyListener::invoke, errorConsumer)::dispose));
   }
}
