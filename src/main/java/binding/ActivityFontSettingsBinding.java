/*
 * Gives typed references to the font settings layout's views. `inflate` parses the layout with no
 * parent and passes its root to `bind`. `bind` looks up seven required children by ID and wraps
 * them with the root. A missing view fails at binding time with a NullPointerException naming its
 * ID, not later at first use. Every field is final and is set once in the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import nortero.details.main.R;
import nortero.details.main.util.views.SeekbarWithIntervals;

public final class ActivityFontSettingsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextInputEditText preview;
    @NonNull public final RecyclerView rvFonts;
    @NonNull public final SeekbarWithIntervals seekSize;
    @NonNull public final SeekbarWithIntervals seekSpacing;
    @NonNull public final SeekbarWithIntervals seekLine;
    @NonNull public final MaterialButton btnSave;

    private ActivityFontSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextInputEditText preview, @NonNull RecyclerView rvFonts,
            @NonNull SeekbarWithIntervals seekSize, @NonNull SeekbarWithIntervals seekSpacing,
            @NonNull SeekbarWithIntervals seekLine, @NonNull MaterialButton btnSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.preview = preview;
        this.rvFonts = rvFonts;
        this.seekSize = seekSize;
        this.seekSpacing = seekSpacing;
        this.seekLine = seekLine;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false attach flag give the root no layout params from a container.
        // The caller must attach `getRoot()` itself, for example through `setContentView`.
        return bind(inflater.inflate(R.layout.activity_font_settings, null, false));
    }

    @NonNull
    public static ActivityFontSettingsBinding bind(@NonNull View rootView) {
        // This array's order fixes the indices used in the casts below: index 0 is the toolbar and
        // index 6 the save button. A new view must be added to both in the same position.
        int[] ids = {R.id.toolbar, R.id.preview, R.id.rvFonts, R.id.seekSize, R.id.seekSpacing,
                R.id.seekLine, R.id.btnSave};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first null, so the exception names the earliest missing ID in
            // array order.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityFontSettingsBinding((LinearLayout) rootView, (Toolbar) views[0],
                (TextInputEditText) views[1], (RecyclerView) views[2], (SeekbarWithIntervals) views[3],
                (SeekbarWithIntervals) views[4], (SeekbarWithIntervals) views[5], (MaterialButton) views[6]);
    }
}
