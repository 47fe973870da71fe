/*
 * A runnable posted to an edit field to place the cursor after a given text; the kind value only
 * selects between two branches that do the same thing.
 */
package app.editor2;

import androidx.appcompat.widget.AppCompatEditText;

// Both kinds move the cursor to the end of the given text.
public final class CursorToEndRunnable implements Runnable {
    public final int kind;
    public final AppCompatEditText editText;
    public final String text;

    public CursorToEndRunnable(AppCompatEditText appCompatEditText, String str, int i) {
        this.kind = i;
        this.editText = appCompatEditText;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // setSelection with the text's length puts the cursor after the last
                    // character, e.g. "abc" gives index 3. The index must not exceed the field's
                    // current content length, or the platform throws.
                    int length = this.text.length();
                    this.editText.setSelection(length);
                    return;
                }
            default:
                AppCompatEditText appCompatEditText = this.editText;
                String str = this.text;
                appCompatEditText.setSelection(str.length());
                return;
        }
    }
}
