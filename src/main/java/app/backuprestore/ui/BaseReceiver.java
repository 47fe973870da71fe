/*
 * Abstract base for broadcast receivers, exposing a default action code of 0.
 */
package app.backuprestore.ui;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
	public static final int DEFAULT_ACTION = 0;
}
