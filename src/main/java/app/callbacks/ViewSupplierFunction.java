/*
 * Adapts a call on a view to h9.c_2: invoke casts its argument to ki and returns Gn.b for kind 0
 * or Gn.a for any other kind, passing the stored view first.
 */
package app.callbacks;

import android.view.View;

import com.inmobi.media.Gn;
import com.inmobi.media.ki;

public final class ViewSupplierFunction implements h9.c_2 {
	public final int kind;
	public final View view;

	public ViewSupplierFunction(View view, int kind) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final Object invoke(Object value) {
		switch (this.kind) {
			case 0:
				return Gn.b(this.view, (ki) value);
			default:
				return Gn.a(this.view, (ki) value);
		}
	}
}
