/*
 * Binds the editor layout's ad container, ad view and container frame. bind looks up the three
 * children in a fixed order and builds the binding only when all exist; inflate creates the tree
 * without a parent and passes it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.applovin.mediation.ads.MaxAdView;
import nortero.details.main.R;

/** Binding of activity_edit: the note editor over the ad banner. */
public final class ActivityEditBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ConstraintLayout adContainer;
    @NonNull public final MaxAdView adView;
    @NonNull public final FrameLayout container;

    private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout adContainer,
            @NonNull MaxAdView adView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adView = adView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_edit, null, false));
    }

    @NonNull
    public static ActivityEditBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the first missing view's ID;
        // for example, with adContainer found but adView absent, id is R.id.adView and container
        // is never looked up.
        int id = R.id.adContainer;
        ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.adView;
            MaxAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView != null) {
                id = R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    // The root is cast to LinearLayout; any other root type throws
                    // ClassCastException here.
                    return new ActivityEditBinding((LinearLayout) rootView, adContainer, adView, container);
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // ID exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
