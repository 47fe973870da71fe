/*
 * Binds the editor screen's thirteen child views by id and keeps them as public fields. inflate
 * builds fragment_editor and passes the root to bind. bind throws naming the first missing view,
 * so every field of a built binding is set. The root must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import nortero.details.main.R;

/** Binding of the editor (fragment_editor): the text field, its "Editing" label, toolbar and counts. */
public final class EditorBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final TextInputEditText editText;
    @NonNull public final TextView contentView;
    @NonNull public final MaterialButton btnAddNote;
    @NonNull public final MaterialButton btnAi;
    @NonNull public final MaterialButton btnExtraStats;
    @NonNull public final MaterialButton btnFrequency;
    @NonNull public final MaterialButton btnClear;
    @NonNull public final MaterialButton btnUndo;
    @NonNull public final MaterialButton btnRedo;
    @NonNull public final TextView tvWords;
    @NonNull public final TextView tvCharacters;
    @NonNull public final TextView tvSentences;
    @NonNull public final TextView tvParagraphs;

    /**
     * The parameter order differs from the field order. btnClear, btnUndo and btnRedo come right
     * after btnExtraStats, and btnFrequency comes last, matching the ids array in bind rather than
     * the fields.
     */
    private EditorBinding(@NonNull CoordinatorLayout root, @NonNull TextInputEditText editText,
            @NonNull TextView contentView, @NonNull MaterialButton btnAddNote,
            @NonNull MaterialButton btnAi, @NonNull MaterialButton btnExtraStats,
            @NonNull MaterialButton btnClear, @NonNull MaterialButton btnUndo,
            @NonNull MaterialButton btnRedo, @NonNull TextView tvWords,
            @NonNull TextView tvCharacters, @NonNull TextView tvSentences,
            @NonNull TextView tvParagraphs, @NonNull MaterialButton btnFrequency) {
        this.root = root;
        this.editText = editText;
        this.contentView = contentView;
        this.btnAddNote = btnAddNote;
        this.btnAi = btnAi;
        this.btnExtraStats = btnExtraStats;
        this.btnClear = btnClear;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
        this.tvWords = tvWords;
        this.tvCharacters = tvCharacters;
        this.tvSentences = tvSentences;
        this.tvParagraphs = tvParagraphs;
        this.btnFrequency = btnFrequency;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind received.
        return root;
    }

    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is only used for layout params during inflation. It must be non-null when
        // attachToParent is true, since addView is then called on it.
        View view = inflater.inflate(R.layout.fragment_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditorBinding bind(@NonNull View rootView) {
        // Each id's index picks its cast and its constructor slot below. For example,
        // R.id.btnFrequency at index 12 becomes the last argument, so the ids and the casts must
        // be changed together.
        int[] ids = {R.id.editText, R.id.contentView, R.id.btnAddNote, R.id.btnAi, R.id.btnExtraStats,
                R.id.btnClear, R.id.btnUndo, R.id.btnRedo, R.id.tvWords, R.id.tvCharacters,
                R.id.tvSentences, R.id.tvParagraphs, R.id.btnFrequency};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // A missing view ends the loop at once, so only the first absent id in array order is
            // reported.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[0] is cast to TextInputEditText, so the view with the editText id must be a
        // TextInputEditText or a subclass of it.
        return new EditorBinding((CoordinatorLayout) rootView, (TextInputEditText) views[0],
                (TextView) views[1], (MaterialButton) views[2], (MaterialButton) views[3],
                (MaterialButton) views[4], (MaterialButton) views[5], (MaterialButton) views[6],
                (MaterialButton) views[7], (TextView) views[8], (TextView) views[9],
                (TextView) views[10], (TextView) views[11], (MaterialButton) views[12]);
    }
}
