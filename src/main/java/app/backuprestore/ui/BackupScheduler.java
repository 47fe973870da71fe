package app.backuprestore.ui;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.Collections;
import java.util.LinkedHashSet;

import t4.t1_2;
import t8.o_2;

import nortero.details.main.feature.backuprestore.DailyBackupWorker;

/**
 * Enqueues DailyBackupWorker as periodic work under the unique name "BackupWork".
 */
public abstract class BackupScheduler {
	public static void schedule(WorkManagerImpl workManager) {
		PeriodicWorkRequest.Builder periodicWorkRequestBuilder = new PeriodicWorkRequest.Builder(DailyBackupWorker.class);
		WorkSpec workSpec = periodicWorkRequestBuilder.b;
		// Six-hour interval; flex clamped between five minutes and the interval.
		workSpec.h = 21600000L;
		workSpec.i = t1_2.l(21600000L, 300000L, 21600000L);
		// The first run is also delayed by six hours (21,600,000 ms).
		periodicWorkRequestBuilder.b.g = 21600000L;
		// Checks that the current time plus the delay stays below Long.MAX_VALUE; on failure
		// nothing is enqueued.
		if (Long.MAX_VALUE - System.currentTimeMillis() > periodicWorkRequestBuilder.b.g) {
			Constraints.Builder builder = new Constraints.Builder();
			builder.a = new NetworkRequestCompat(null);
			builder.b = NetworkType.NOT_REQUIRED;
			builder.b = NetworkType.CONNECTED;
			builder.a = new NetworkRequestCompat(null);
			// A connected network is the only requirement.
			periodicWorkRequestBuilder.b.j = new Constraints(builder.a, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, o_2.H0(new LinkedHashSet()));
			// KEEP leaves an already enqueued "BackupWork" in place, so repeated calls do not
			// restart its schedule.
			new WorkContinuationImpl(workManager, "BackupWork", ExistingWorkPolicy.KEEP, Collections.singletonList((PeriodicWorkRequest) periodicWorkRequestBuilder.a()), 0).a();
			return;
		}
		okio.a_2.j("The given initial delay is too large and will cause an overflow!");
	}
}
