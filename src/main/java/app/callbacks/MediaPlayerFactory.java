/*
 * Builds a new MediaPlayer bound to the given Context through its Context-taking constructor.
 */
package app.callbacks;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }
}
