/*
 * Wraps the progress dialog layout so its message text can be set directly. `inflate` parses the
 * layout with no parent, requires the tvMessage child and casts the root to ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nortero.details.main.R;

/** The progress dialog's view: a spinner and a message. */
public final class DialogProgressBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView messageText;

    private DialogProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_progress, null, false);
        // The view is looked up by R.id.tvMessage but exposed as `messageText`. Without it,
        // `inflate` throws a NullPointerException naming the ID instead of returning a half-built
        // binding.
        TextView messageText = ViewBindings.findChildViewById(root, R.id.tvMessage);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvMessage));
        }
        return new DialogProgressBinding((ConstraintLayout) root, messageText);
    }
}
