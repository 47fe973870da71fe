package app.drafts;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DraftItemBinding;
import app.editor2.CallbackWrapper;
import defaults.DefaultCallbacks;
import disposables.DisposableBag;
import extensions.ViewUtils;
import functions.IndexedFunction;
import stream.EventStream;
import streams.ClickObservable;

/**
 * Holder for a draft row. Subscriptions are made once in the constructor and tied to the view
 * model's disposables, so they outlive single binds but not that bag.
 */
public final class DraftViewHolder extends RecyclerView.ViewHolder {
   public final DraftListViewModel adapter;
   public final DraftItemBinding binding;

   public DraftViewHolder(DraftListViewModel adapter, DraftItemBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
      DisposableBag disposables = adapter.disposables;
      // Every click stream is throttled to one event per 500 ms.
      ConstraintLayout clRoot = binding.clRoot;
      EventStream rootClicks = new ClickObservable(clRoot).throttleFirst(500L);
      // Codes 0, 1 and 2 map to full edit, delete and edit in ItemClickListener. Code 3 below
      // falls to its default branch and selects the row.
      ItemClickListener rootListener = new ItemClickListener(this, adapter, 0);
      CallbackWrapper rootConsumer = new CallbackWrapper(rootListener, 26);
      IndexedFunction errorConsumer = DefaultCallbacks.ERROR_CONSUMER;
      ViewUtils.bindTo(disposables, rootClicks.subscribe(rootConsumer, errorConsumer));
      ImageButton ibDelete = binding.ibDelete;
      EventStream deleteClicks = new ClickObservable(ibDelete).throttleFirst(500L);
      ItemClickListener deleteListener = new ItemClickListener(this, adapter, 1);
      ViewUtils.bindTo(disposables, deleteClicks.subscribe(new CallbackWrapper(deleteListener, 27), errorConsumer));
      ImageButton ibEdit = binding.ibEdit;
      EventStream editClicks = new ClickObservable(ibEdit).throttleFirst(500L);
      ItemClickListener editListener = new ItemClickListener(this, adapter, 2);
      ViewUtils.bindTo(disposables, editClicks.subscribe(new CallbackWrapper(editListener, 28), errorConsumer));
      ImageButton ibFrequency = binding.ibFrequency;
      EventStream frequencyClicks = new ClickObservable(ibFrequency).throttleFirst(500L);
      ItemClickListener frequencyListener = new ItemClickListener(this, adapter, 3);
      ViewUtils.bindTo(disposables, frequencyClicks.subscribe(new CallbackWrapper(frequencyListener, 29), errorConsumer));
   }
}
