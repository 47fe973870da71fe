/*
 * Routes a click to one of eight Ug static methods chosen by kind, each given the stored h9.c_2
 * callback and the clicked view. Kinds 0 to 6 map to a through g, and any other value falls to h.
 */
package app.callbacks;

import android.view.View;

import com.inmobi.media.Ug;

public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final h9.c_2 callback;

	public ClickDispatcher(int kind, h9.c_2 callback) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				Ug.a(this.callback, view);
				break;
			case 1:
				Ug.b(this.callback, view);
				break;
			case 2:
				Ug.c(this.callback, view);
				break;
			case 3:
				Ug.d(this.callback, view);
				break;
			case 4:
				Ug.e(this.callback, view);
				break;
			case 5:
				Ug.f(this.callback, view);
				break;
			case 6:
				Ug.g(this.callback, view);
				break;
			default:
				Ug.h(this.callback, view);
				break;
		}
	}
}
