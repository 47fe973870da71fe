/*
 * Keeps one screen's views behind a single root. inflate builds the drafts binding from its own
 * layout through the private constructor. The notes screen's binding instead comes from the public
 * constructor, with views the caller has already found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import nortero.details.main.R;

/**
 * Binding of two tab screens, picked by kind: 0 the drafts list (fragment_drafts), 1 the folders of
 * the Notes tab (fragment_notes_main). The views of the other screen are null.
 */
public final class TabLayoutHolder implements ViewBinding {
    public final int kind;
    /**
     * Typed as ViewGroup so it can hold either screen's root: a FrameLayout for the drafts list, a
     * ConstraintLayout for the notes screen.
     */
    @NonNull public final ViewGroup root;
    public final RecyclerView rvDrafts;
    public final TextView tvNoDrafts;
    public final ProgressBar pbNotesMain;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Leaves the drafts views null whatever kind is passed in.
     */
    public TabLayoutHolder(@NonNull ConstraintLayout root, @NonNull ProgressBar pbNotesMain,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, int kind) {
        this.kind = kind;
        this.root = root;
        this.rvDrafts = null;
        this.tvNoDrafts = null;
        this.pbNotesMain = pbNotesMain;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    private TabLayoutHolder(@NonNull FrameLayout root, @NonNull RecyclerView rvDrafts,
            @NonNull TextView tvNoDrafts) {
        this.kind = 0;
        this.root = root;
        this.rvDrafts = rvDrafts;
        this.tvNoDrafts = tvNoDrafts;
        this.pbNotesMain = null;
        this.tabLayout = null;
        this.viewPager = null;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return root;
    }

    /** The drafts list. */
    @NonNull
    public static TabLayoutHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_drafts, parent, false);
        // id always holds the last id looked up, so the exception names the first missing view:
        // without rvDrafts it names rvDrafts, and with rvDrafts but without tvNoDrafts it names
        // tvNoDrafts.
        int id = R.id.rvDrafts;
        RecyclerView rvDrafts = ViewBindings.findChildViewById(view, id);
        if (rvDrafts != null) {
            id = R.id.tvNoDrafts;
            TextView tvNoDrafts = ViewBindings.findChildViewById(view, id);
            if (tvNoDrafts != null) {
                // The cast holds only while fragment_drafts has a FrameLayout root; any other root
                // throws ClassCastException.
                return new TabLayoutHolder((FrameLayout) view, rvDrafts, tvNoDrafts);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
