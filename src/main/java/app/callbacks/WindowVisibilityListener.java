/*
 * Passes each window visibility change (View.VISIBLE, INVISIBLE or GONE) to Eo.a, together with
 * the stored WeakReference from the refs package.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.inmobi.media.Eo;

import refs.WeakReference;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final WeakReference owner;

    public WindowVisibilityListener(WeakReference weakReference) {
        this.owner = weakReference;
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        Eo.a(this.owner, i);
    }
}
