package app.callbacks;

import androidx.core.content.res.ResourcesCompat;

import databinding.EditorBinding;
import app.editor2.EditorFragment;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.textfield.TextInputEditText;
import com.inmobi.media.va_2;
import com.my.target.e5_2;
import com.my.target.y4_2;

/**
 * Runs one index-taking action chosen by mode. target must be the type that mode casts to, and any
 * mode above 8, or a negative one, treats it as an EditorFragment.
 */
public final class IndexedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.inmobi.media.e2.a((com.inmobi.media.e2) this.target, this.index);
                return;
            case 1:
                va_2.a((va_2) this.target, this.index);
                return;
            case 2:
                ((ResourcesCompat.FontCallback) this.target).b(this.index);
                return;
            case 3:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) this.target, this.index);
                return;
            case 4:
                com.applovin.impl.sdk.i.b((com.applovin.impl.sdk.i.a_2) this.target, this.index);
                return;
            case 5:
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.index);
                return;
            case 6:
                com.my.tracker.obfuscated.i2_2.d((com.my.tracker.obfuscated.i2_2) this.target, this.index);
                return;
            case 7:
                ((e5_2) this.target).b(this.index);
                return;
            case 8:
                y4_2.a_2.a((y4_2.a_2) this.target, this.index);
                return;
            default:
                EditorBinding binding = ((EditorFragment) this.target).binding;
                ((TextInputEditText) binding.editText).setSelection(this.index);
                return;
        }
    }

    /**
     * Argument order is index, mode, target, which differs from the field order.
     */
    public IndexedActionRunnable(int i, int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }
}
