/*
 * Forwards a MediaPlayer video-size change to Ud.a when kind is 0 and to hc.a otherwise, casting
 * the stored target to match, so the target must be an Ud or an hc accordingly.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.inmobi.media.Ud;
import com.inmobi.media.hc;

public final class VideoSizeDispatcher implements MediaPlayer.OnVideoSizeChangedListener {
	public final int kind;
	public final Object target;

	public VideoSizeDispatcher(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		switch (this.kind) {
			case 0:
				Ud.a((Ud) this.target, player, width, height);
				break;
			default:
				hc.a((hc) this.target, player, width, height);
				break;
		}
	}
}
