/*
 * Returns a color as a boxed Integer on invoke, chosen by kind: kind 0 reads the theme's
 * colorAccent from the activity, and any other kind returns the grey_400 color resource.
 */
package app.folderselection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import kotlin.jvm.functions.Function0;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;

public final class FolderColorProvider implements Function0<Object> {
    public final int kind;
    public final FolderSelectionActivity activity;

    public FolderColorProvider(FolderSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Context context = activity;
        switch (kind) {
            case 0:
                TypedValue typedValue = new TypedValue();
                int[] attrColorCA = {R.attr.colorAccent};
                TypedArray typedArray = context.obtainStyledAttributes(typedValue.data, attrColorCA);
                // Index 0 is the only requested attribute; -1 (opaque white, 0xFFFFFFFF) comes
                // back when it has no color value.
                int color = typedArray.getColor(0, -1);
                // recycle must come after the read, because the TypedArray may not be used once it
                // is returned.
                typedArray.recycle();
                return Integer.valueOf(color);
            default:
                return Integer.valueOf(context.getColor(R.color.grey_400));
        }
    }
}
