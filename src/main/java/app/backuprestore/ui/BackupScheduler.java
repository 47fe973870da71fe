/*
 * Registers a repeating background job that runs DailyBackupWorker through WorkManager, and the
 * job runs only while a network connection is available.
 */
package app.backuprestore.ui;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import nortero.details.main.feature.backuprestore.DailyBackupWorker;

public abstract class BackupScheduler {
	public static void schedule(WorkManager workManager) {
		// Six-hour interval; the first run is also delayed by six hours (21,600,000 ms).
		PeriodicWorkRequest.Builder periodicWorkRequestBuilder =
				new PeriodicWorkRequest.Builder(DailyBackupWorker.class, 21600000L, TimeUnit.MILLISECONDS);
		periodicWorkRequestBuilder.setInitialDelay(21600000L, TimeUnit.MILLISECONDS);
		periodicWorkRequestBuilder.setConstraints(
				new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
		// KEEP leaves an already enqueued job named BackupWork untouched, so repeated calls
		// neither restart its schedule nor add a second copy.
		workManager.enqueueUniquePeriodicWork("BackupWork", ExistingPeriodicWorkPolicy.KEEP,
				periodicWorkRequestBuilder.build());
	}
}
