/*
 * Forwards window-insets callbacks to to.a along with the stored listener. The insets it returns
 * are what the view applies.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowInsets;

import com.inmobi.media.to;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final to listener;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return to.a(this.listener, view, windowInsets);
    }

    public WindowInsetsListener(to toVar) {
        this.listener = toVar;
    }
}
