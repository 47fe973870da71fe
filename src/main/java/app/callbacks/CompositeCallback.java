/*
 * One kind-switched object serves as both a billing purchases listener and a Compose Easing, next
 * to static helpers that read or write platform fields, return gesture classes, cast objects and
 * throw exceptions with built messages. The kind set at construction is the only state.
 * onPurchasesUpdated sends kind 4 to jh.b and any other kind to jh.a. transform applies a
 * piecewise curve only for kind 20 and returns its input unchanged for every other kind. The
 * static helpers never read kind.
 */
package app.callbacks;

import android.app.usage.StorageStatsManager;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.view.WindowManager;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;
import android.window.OnBackInvokedDispatcher;

import androidx.compose.animation.core.Easing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.inmobi.media.jh;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class CompositeCallback implements PurchasesUpdatedListener, Easing {
    public final int kind;

    public CompositeCallback(int n) {
        this.kind = n;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(Configuration configuration, int n) {
        configuration.colorMode = n;
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int n) {
        layoutParams.layoutInDisplayCutoutMode = n;
    }

    public static Class deleteGestureClass() {
        return DeleteGesture.class;
    }

    public static Class deleteRangeGestureClass() {
        return DeleteRangeGesture.class;
    }

    public static Class selectGestureClass() {
        return SelectGesture.class;
    }

    public static Class selectRangeGestureClass() {
        return SelectRangeGesture.class;
    }

    /**
     * This is a plain cast. A null argument comes back as null, and an object of any other type
     * throws ClassCastException.
     */
    public static StorageStatsManager asStorageStatsManager(Object object) {
        return (StorageStatsManager) object;
    }

    public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object object) {
        return (OnBackInvokedDispatcher) object;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        switch (kind) {
            default: {
                jh.a(billingResult, list);
                return;
            }
            case 4: {
                jh.b(billingResult, list);
                return;
            }
        }
    }

    @Override
    public float transform(float f) {
        switch (kind) {
            default: {
                return f;
            }
            case 20: {
                // piecewise bounce curve
                float result;
                // The first arc rises from 0 at f=0 to 1.0 at f=0.36363637, since 7.5625 ×
                // 0.1322314 ≈ 1. A negative f also lands here and gives a positive value, e.g.
                // -0.2 gives 0.3025.
                if (f < 0.36363637F) {
                    result = 7.5625F * f * f;
                } else {
                    float curve;
                    float offset;
                    // Each later arc is the same parabola centred at its own point, with its
                    // lowest value equal to offset. For example, f=0.5 gives shifted=-0.04545,
                    // curve=0.015625 and result 0.765625. At f=0.36363637 this arc also gives 1.0,
                    // so the pieces join without a jump.
                    if (f < 0.72727275F) {
                        float shifted = f - 0.54545456F;
                        curve = 7.5625F * shifted * shifted;
                        offset = 0.75F;
                    } else if (f < 0.90909094F) {
                        float shifted = f - 0.8181818F;
                        curve = 7.5625F * shifted * shifted;
                        offset = 0.9375F;
                    } else {
                        float shifted = f - 0.95454544F;
                        curve = 7.5625F * shifted * shifted;
                        offset = 0.984375F;
                    }
                    result = curve + offset;
                }
                return result;
            }
        }
    }

    /**
     * The message is string followed by String.valueOf(object). So (x, "Bad ") gives "Bad x", and
     * a null object gives "Bad null".
     */
    public static void throwIoError(Object object, String string) throws IOException {
        throw new IOException(new StringBuilder(string).append(object).toString());
    }

    /**
     * No throws clause is declared, so errors.WrappedIOException must be unchecked. This one is
     * built with code 1.
     */
    public static void throwCodeOne() {
        throw new errors.WrappedIOException(1);
    }

    /**
     * Builds the same message as throwIoError, with string first and object appended.
     */
    public static void throwIoErrorPrefixed(Object object, String string) throws IOException {
        throw new IOException(new StringBuilder(string).append(object).toString());
    }

    public static void throwCodeTwo() {
        throw new errors.WrappedIOException(2);
    }

    public static void throwIndexOutOfBounds(String string) {
        throw new IndexOutOfBoundsException(string);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Appends n in decimal, then n2 as a single char. For example, (5, '.', "size ") gives "size
     * 5.".
     */
    public static void throwFormatted(int n, int n2, String string) {
        throw new IllegalStateException(new StringBuilder(string).append(n).append((char)n2).toString());
    }

    public static void throwIllegalArgument(Object object, String string) {
        throw new IllegalArgumentException(new StringBuilder(string).append(object).toString());
    }
}
