/*
 * Gives typed access to the main screen's views: the toolbar, an ad container with its placeholder
 * and ad view, and the bottom bar. `inflate` parses the layout without a parent and hands the root
 * to `bind`. `bind` checks each required child in turn and builds the binding only when all five
 * are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.applovin.mediation.ads.MaxAdView;
import me.ibrahimsn.lib.SmoothBottomBar;
import nortero.details.main.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ConstraintLayout adContainer;
    @NonNull public final ConstraintLayout adPlaceholder;
    @NonNull public final MaxAdView adView;
    @NonNull public final SmoothBottomBar bottomBar;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout adContainer, @NonNull ConstraintLayout adPlaceholder,
            @NonNull MaxAdView adView, @NonNull SmoothBottomBar bottomBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.adContainer = adContainer;
        this.adPlaceholder = adPlaceholder;
        this.adView = adView;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // As in the other bindings, the root is not attached here; the caller attaches
        // `getRoot()`.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // `id` always holds the ID being looked up, so when a lookup returns null the exception
        // below names exactly that view. For example, a missing adPlaceholder leaves `id` at
        // R.id.adPlaceholder.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.adContainer;
            ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                id = R.id.adPlaceholder;
                ConstraintLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
                if (adPlaceholder != null) {
                    id = R.id.adView;
                    MaxAdView adView = ViewBindings.findChildViewById(rootView, id);
                    if (adView != null) {
                        id = R.id.bottomBar;
                        SmoothBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
                        if (bottomBar != null) {
                            // The cast requires the layout's top element to be a LinearLayout; any
                            // other root type throws ClassCastException here.
                            return new ActivityMainBinding((LinearLayout) rootView, toolbar,
                                    adContainer, adPlaceholder, adView, bottomBar);
                        }
                    }
                }
            }
        }
        // This point is reached only when some lookup returned null. `getResourceName` turns the
        // numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
