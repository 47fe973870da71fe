package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_notes_main: the folder tabs over their pages. kind tells which layout the
 * binding holds (1: fragment_notes_main).
 */
public final class TabLayoutHolder implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ProgressBar pbNotesMain;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;
    public final int kind;

    public TabLayoutHolder(@NonNull ConstraintLayout root, @NonNull ProgressBar pbNotesMain,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, int kind) {
        this.root = root;
        this.pbNotesMain = pbNotesMain;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
