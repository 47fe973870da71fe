/*
 * Binds a notes list screen. inflate builds fragment_notes_list, and bind finds the empty view and
 * the RecyclerView under a FrameLayout root, throwing if either one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nortero.details.main.R;

/** Binding of fragment_notes_list: one folder's note cards, or the empty view. */
public final class FragmentNotesListBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView emptyView;
    @NonNull public final RecyclerView notesList;

    private FragmentNotesListBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
            @NonNull RecyclerView notesList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.notesList = notesList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is separate from inflating, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_notes_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotesListBinding bind(@NonNull View rootView) {
        // emptyView is checked first, so when both views are absent the message names emptyView.
        // id moves to notesList only after emptyView was found.
        int id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView != null) {
            id = R.id.notesList;
            RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
            if (notesList != null) {
                // The root is cast to FrameLayout, and any other root type fails here with a
                // ClassCastException.
                return new FragmentNotesListBinding((FrameLayout) rootView, emptyView, notesList);
            }
        }
        // The value left in id after the nested checks is the one lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
