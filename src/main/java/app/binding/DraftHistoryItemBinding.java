/*
 * Finds the five child views of a draft history row and keeps them as fields. inflate creates the
 * row and bind does the lookups. Construction fails with an exception if any of the five views is
 * absent.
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
import nortero.details.main.R;

/** Binding of a history row under a draft (item_draft_history): its text and date, edit and delete. */
public final class DraftHistoryItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout content;
    @NonNull public final ImageButton deleteButton;
    @NonNull public final ImageButton editButton;
    @NonNull public final TextView tvHistoryDate;
    @NonNull public final TextView tvHistoryText;

    private DraftHistoryItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
            @NonNull ImageButton deleteButton, @NonNull ImageButton editButton,
            @NonNull TextView tvHistoryDate, @NonNull TextView tvHistoryText) {
        this.root = root;
        this.content = content;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.tvHistoryDate = tvHistoryDate;
        this.tvHistoryText = tvHistoryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DraftHistoryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching, when asked, is a plain addView,
        // so parent must then be non-null.
        View view = inflater.inflate(R.layout.item_draft_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DraftHistoryItemBinding bind(@NonNull View rootView) {
        // The array order must match the casts in the constructor call below: views[0] is content
        // and views[4] is tvHistoryText. Adding or moving an id means changing both places.
        int[] ids = {R.id.content, R.id.deleteButton, R.id.editButton, R.id.tvHistoryDate,
                R.id.tvHistoryText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first absent view in array order. If both editButton and
            // tvHistoryDate are missing, the message names editButton.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast to ConstraintLayout and stored as root, while content is a separate
        // ConstraintLayout found inside it.
        return new DraftHistoryItemBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
                (ImageButton) views[1], (ImageButton) views[2], (TextView) views[3],
                (TextView) views[4]);
    }
}
