/*
 * Finds the six child views of a draft row by id and keeps them as fields. inflate creates the
 * row, attaches it when asked and passes it to bind, which throws naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import nortero.details.main.R;

/** Binding of a draft row (item_draft): its text and date, the history, edit and delete buttons. */
public final class DraftItemBinding implements ViewBinding {
    @NonNull public final MaterialCardView root;
    @NonNull public final ConstraintLayout clRoot;
    @NonNull public final ImageButton ibDelete;
    @NonNull public final ImageButton ibEdit;
    @NonNull public final ImageButton ibFrequency;
    @NonNull public final TextView tvDraftDate;
    @NonNull public final TextView tvDraftText;

    private DraftItemBinding(@NonNull MaterialCardView root, @NonNull ConstraintLayout clRoot,
            @NonNull ImageButton ibDelete, @NonNull ImageButton ibEdit,
            @NonNull ImageButton ibFrequency, @NonNull TextView tvDraftDate,
            @NonNull TextView tvDraftText) {
        this.root = root;
        this.clRoot = clRoot;
        this.ibDelete = ibDelete;
        this.ibEdit = ibEdit;
        this.ibFrequency = ibFrequency;
        this.tvDraftDate = tvDraftDate;
        this.tvDraftText = tvDraftText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static DraftItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, addView is called on parent, which must then be non-null.
        View view = inflater.inflate(R.layout.item_draft, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DraftItemBinding bind(@NonNull View rootView) {
        // Index order here drives the casts below. clRoot is views[0], the three buttons are
        // views[1] to views[3] (delete, edit, frequency), and the two texts are views[4] and
        // views[5].
        int[] ids = {R.id.clRoot, R.id.ibDelete, R.id.ibEdit, R.id.ibFrequency, R.id.tvDraftDate,
                R.id.tvDraftText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first null in array order ends the loop. For example, a row without ibEdit fails
            // at i = 2, and the message gives that id's name.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root view must be a MaterialCardView, the card itself, while clRoot is the
        // ConstraintLayout looked up inside it.
        return new DraftItemBinding((MaterialCardView) rootView, (ConstraintLayout) views[0],
                (ImageButton) views[1], (ImageButton) views[2], (ImageButton) views[3],
                (TextView) views[4], (TextView) views[5]);
    }
}
