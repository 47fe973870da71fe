/*
 * Defers a geolocation-permission dialog button click to Kh. Choice 0 goes to Kh.a and any other
 * value to Kh.b. Each receives the WebView permission callback, the requesting origin, the dialog
 * and the clicked button index.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Kh;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                Kh.a(this.callback, this.origin, dialogInterface, i);
                return;
            default:
                Kh.b(this.callback, this.origin, dialogInterface, i);
                return;
        }
    }

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback2, String str, int i) {
        this.which = i;
        this.callback = callback2;
        this.origin = str;
    }
}
