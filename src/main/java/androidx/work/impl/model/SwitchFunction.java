/*
 * Maps one argument to a result through a switch on the caseId fixed at construction, so one class
 * serves as many different Callback1 functions. Cases 0 and 1 query the workspec table on the
 * given SQLiteConnection and rebuild each row into a WorkSpec with its Constraints. The other
 * cases format sentence stats, pass lists through, prefix text, print throwables, or forward to
 * migration, zip and DAO helpers. Case 8 builds a nested SwitchFunction(9) as a mapper, so two
 * cases work together. The instance holds no state beyond caseId, so calls need no particular
 * order, but the argument's runtime type must match the chosen case.
 */
package androidx.work.impl.model;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.utils.NetworkRequestCompat;

import app.streams.IterableSource;
import app.streams.LazyMapping;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.drafts.ActionBridge;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

import app.images.SentenceStats;
import common.NoValue;

import textcounter.actions.Action;

import collections.CollectionUtils;

import interception.Interceptor;

import context.ContextElement;

import functions.Callback1;

import stats.StatItem;
import stats.StatGroup;

import sorting.IndexedFunction;

import constants.ConstantsHolder;

import nortero.details.main.R;
import nortero.details.main.premium.PremiumActivity;
import nortero.details.main.store.daos.FoldersDao_Impl;
import nortero.details.main.store.daos.ReportDao_Impl;
import nortero.details.main.store.data.DraftWithHistory;
import nortero.details.main.store.entities.Report;
import nortero.details.main.store.migration.Migrations;

// Single-argument function whose behaviour is selected by caseId.
public final class SwitchFunction implements Callback1 {
	/**
	 * Set once by the constructor and never changed. Values 0 to 25 select a named case; any other
	 * value, negative ones included, falls into the default branch.
	 */
	public final int caseId;
	
	public SwitchFunction(final int n) {
		caseId = n;
	}
	
	/**
	 * Exactly one branch runs per call. Every branch except 14 casts obj to the type it expects,
	 * so a non-null argument of another type throws ClassCastException before any work is done.
	 */
	@Override
	public final Object invoke(Object obj) {
		switch (caseId) {
			case 0: {
				final SQLiteConnection sqLiteConnection = (SQLiteConnection) obj;
				// getClass() throws NullPointerException on a null connection, so a null argument
				// fails here instead of inside prepare.
				sqLiteConnection.getClass();
				// Selects only rows whose stored state code is 0, and skips rows whose
				// schedule_requested_at holds -1.
				SQLiteStatement statement = sqLiteConnection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
				// The try/finally closes the statement on every exit path: normal return, a failed
				// read, or a throwing converter or constructor.
				try {
					// All 33 lookups run once, before any row is stepped, and the loop reuses the
					// resulting ints for every row.
					int columnIndex111 = SQLiteStatementUtil.c(statement, "id");
					int columnIndex2 = SQLiteStatementUtil.c(statement, "state");
					int columnIndex3 = SQLiteStatementUtil.c(statement, "worker_class_name");
					int columnIndex4 = SQLiteStatementUtil.c(statement, "input_merger_class_name");
					int columnIndex5 = SQLiteStatementUtil.c(statement, "input");
					int columnIndex6 = SQLiteStatementUtil.c(statement, "output");
					int columnIndex7 = SQLiteStatementUtil.c(statement, "initial_delay");
					int columnIndex8 = SQLiteStatementUtil.c(statement, "interval_duration");
					int columnIndex9 = SQLiteStatementUtil.c(statement, "flex_duration");
					int columnIndex10 = SQLiteStatementUtil.c(statement, "run_attempt_count");
					int columnIndex11 = SQLiteStatementUtil.c(statement, "backoff_policy");
					int columnIndex12 = SQLiteStatementUtil.c(statement, "backoff_delay_duration");
					int columnIndex13 = SQLiteStatementUtil.c(statement, "last_enqueue_time");
					int columnIndex14 = SQLiteStatementUtil.c(statement, "minimum_retention_duration");
					int columnIndex15 = SQLiteStatementUtil.c(statement, "schedule_requested_at");
					int columnIndex16 = SQLiteStatementUtil.c(statement, "run_in_foreground");
					int columnIndex17 = SQLiteStatementUtil.c(statement, "out_of_quota_policy");
					int columnIndex18 = SQLiteStatementUtil.c(statement, "period_count");
					
					int columnIndex19 = SQLiteStatementUtil.c(statement, "generation");
					int columnIndex20 = SQLiteStatementUtil.c(statement, "next_schedule_time_override");
					int columnIndex21 = SQLiteStatementUtil.c(statement, "next_schedule_time_override_generation");
					int columnIndex22 = SQLiteStatementUtil.c(statement, "stop_reason");
					
					int columnIndex23 = SQLiteStatementUtil.c(statement, "trace_tag");
					int columnIndex24 = SQLiteStatementUtil.c(statement, "backoff_on_system_interruptions");
					int columnIndex25 = SQLiteStatementUtil.c(statement, "required_network_type");
					int columnIndex26 = SQLiteStatementUtil.c(statement, "required_network_request");
					int columnIndex27 = SQLiteStatementUtil.c(statement, "requires_charging");
					
					int columnIndex28 = SQLiteStatementUtil.c(statement, "requires_device_idle");
					int columnIndex29 = SQLiteStatementUtil.c(statement, "requires_battery_not_low");
					int columnIndex30 = SQLiteStatementUtil.c(statement, "requires_storage_not_low");
					int columnIndex31 = SQLiteStatementUtil.c(statement, "trigger_content_update_delay");
					int columnIndex32 = SQLiteStatementUtil.c(statement, "trigger_max_content_delay");
					int columnIndex33 = SQLiteStatementUtil.c(statement, "content_uri_triggers");
					
					// Stays empty when the query matches no rows, so the caller gets an empty list
					// rather than null.
					final ArrayList list = new ArrayList<Object>();
					// step() moves to the next row and returns false after the last one, which
					// ends the loop.
					while (statement.step()) {
						final String id = statement.getText(columnIndex111);
						// The stored long is narrowed to int before conversion, and the same
						// narrowing applies to the other int fields below. For example, 4294967297
						// becomes 1, because only the low 32 bits survive the cast.
						final WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(columnIndex2));
						final String workerClassName = statement.getText(columnIndex3);
						final String inputMergerClassName = statement.getText(columnIndex4);
						final byte[] blob = statement.getBlob(columnIndex5);
						final Data empty = Data.EMPTY;
						// Both the input and output columns are read as raw bytes and decoded
						// through Data.Companion.fromByteArray.
						final Data input = Data.Companion.fromByteArray(blob);
						final Data output = Data.Companion.fromByteArray(statement.getBlob(columnIndex6));
						final long initialDelay = statement.getLong(columnIndex7);
						final long intervalDuration = statement.getLong(columnIndex8);
						final long flexDuration = statement.getLong(columnIndex9);
						final int runAttemptCount = (int) statement.getLong(columnIndex10);
						final BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(columnIndex11));
						final long backoffDelayDuration = statement.getLong(columnIndex12);
						final long lastEnqueueTime = statement.getLong(columnIndex13);
						final long minimumRetentionDuration = statement.getLong(columnIndex14);
						final long scheduleRequestedAt = statement.getLong(columnIndex15);
						// Any nonzero value counts as true, so a stored 2 yields true, and only 0
						// yields false. The four requires_* columns follow the same rule.
						final boolean runInForeground = ((int) statement.getLong(columnIndex16)) != 0;
						final OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(columnIndex17));
						final int periodCount = (int) statement.getLong(columnIndex18);
						final int generation = (int) statement.getLong(columnIndex19);
						final long nextScheduleTimeOverride = statement.getLong(columnIndex20);
						final int nextScheduleTimeOverrideGeneration = (int) statement.getLong(columnIndex21);
						final int stopReason = (int) statement.getLong(columnIndex22);
						
						// trace_tag may be NULL in the table. It is tested first so that a missing
						// value stays null instead of being read as text.
						final String traceTag = statement.isNull(columnIndex23) ? null : statement.getText(columnIndex23);
						
						// backoff_on_system_interruptions has three states. A NULL column gives a
						// null Boolean, 0 gives false, and any other value (for example 5) gives
						// true. The boxed Number is what lets null survive to the WorkSpec.
						Number backoffFlag;
						if (statement.isNull(columnIndex24)) {
							backoffFlag = null;
						} else {
							backoffFlag = (int) statement.getLong(columnIndex24);
						}
						Boolean backoffOnSystemInterruptions;
						if (backoffFlag == null) {
							backoffOnSystemInterruptions = null;
						} else {
							backoffOnSystemInterruptions = backoffFlag.intValue() != 0;
						}
						
						final NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(columnIndex25));
						// The network request column is read as a blob and handed to the
						// converter, whose result goes into Constraints next to the integer-coded
						// network type.
						final NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.j(statement.getBlob(columnIndex26));
						final boolean requiresCharging = ((int) statement.getLong(columnIndex27)) != 0;
						final boolean requiresDeviceIdle = ((int) statement.getLong(columnIndex28)) != 0;
						final boolean requiresBatteryNotLow = ((int) statement.getLong(columnIndex29)) != 0;
						final boolean requiresStorageNotLow = ((int) statement.getLong(columnIndex30)) != 0;
						final long triggerContentUpdateDelay = statement.getLong(columnIndex31);
						final long triggerMaxContentDelay = statement.getLong(columnIndex32);
						final LinkedHashSet contentUriTriggers = WorkTypeConverters.a(statement.getBlob(columnIndex33));
						// Constraints has to exist before the WorkSpec, because it is passed in as
						// the tenth constructor argument.
						final Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
						// The arguments are positional, so their order must match the WorkSpec
						// constructor exactly. Swapping two longs, such as intervalDuration and
						// flexDuration, would compile but store the wrong values.
						final WorkSpec workSpec = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
								backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
						list.add(workSpec);
					}
					
					// The return value is computed inside the try, and the finally block still
					// closes the statement before the list reaches the caller.
					return list;
				} finally {
					statement.close();
				}
			}
			case 1: {
				// Same row mapping as case 0. Only the filter differs: stored state code 1, with
				// no condition on schedule_requested_at. There is no getClass() check here, so a
				// null argument fails at prepare instead.
				SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM workspec WHERE state=1");
				try {
					int columnIndex111 = SQLiteStatementUtil.c(statement, "id");
					int columnIndex2 = SQLiteStatementUtil.c(statement, "state");
					int columnIndex3 = SQLiteStatementUtil.c(statement, "worker_class_name");
					int columnIndex4 = SQLiteStatementUtil.c(statement, "input_merger_class_name");
					int columnIndex5 = SQLiteStatementUtil.c(statement, "input");
					int columnIndex6 = SQLiteStatementUtil.c(statement, "output");
					int columnIndex7 = SQLiteStatementUtil.c(statement, "initial_delay");
					int columnIndex8 = SQLiteStatementUtil.c(statement, "interval_duration");
					int columnIndex9 = SQLiteStatementUtil.c(statement, "flex_duration");
					int columnIndex10 = SQLiteStatementUtil.c(statement, "run_attempt_count");
					int columnIndex11 = SQLiteStatementUtil.c(statement, "backoff_policy");
					int columnIndex12 = SQLiteStatementUtil.c(statement, "backoff_delay_duration");
					int columnIndex13 = SQLiteStatementUtil.c(statement, "last_enqueue_time");
					int columnIndex14 = SQLiteStatementUtil.c(statement, "minimum_retention_duration");
					int columnIndex15 = SQLiteStatementUtil.c(statement, "schedule_requested_at");
					int columnIndex16 = SQLiteStatementUtil.c(statement, "run_in_foreground");
					int columnIndex17 = SQLiteStatementUtil.c(statement, "out_of_quota_policy");
					int columnIndex18 = SQLiteStatementUtil.c(statement, "period_count");
					
					int columnIndex19 = SQLiteStatementUtil.c(statement, "generation");
					int columnIndex20 = SQLiteStatementUtil.c(statement, "next_schedule_time_override");
					int columnIndex21 = SQLiteStatementUtil.c(statement, "next_schedule_time_override_generation");
					int columnIndex22 = SQLiteStatementUtil.c(statement, "stop_reason");
					int columnIndex23 = SQLiteStatementUtil.c(statement, "trace_tag");
					int columnIndex24 = SQLiteStatementUtil.c(statement, "backoff_on_system_interruptions");
					
					int columnIndex25 = SQLiteStatementUtil.c(statement, "required_network_type");
					int columnIndex26 = SQLiteStatementUtil.c(statement, "required_network_request");
					int columnIndex27 = SQLiteStatementUtil.c(statement, "requires_charging");
					int columnIndex28 = SQLiteStatementUtil.c(statement, "requires_device_idle");
					int columnIndex29 = SQLiteStatementUtil.c(statement, "requires_battery_not_low");
					int columnIndex30 = SQLiteStatementUtil.c(statement, "requires_storage_not_low");
					int columnIndex31 = SQLiteStatementUtil.c(statement, "trigger_content_update_delay");
					int columnIndex32 = SQLiteStatementUtil.c(statement, "trigger_max_content_delay");
					int columnIndex33 = SQLiteStatementUtil.c(statement, "content_uri_triggers");
					
					final ArrayList list = new ArrayList<Object>();
					while (statement.step()) {
						final String id = statement.getText(columnIndex111);
						final WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(columnIndex2));
						final String workerClassName = statement.getText(columnIndex3);
						final String inputMergerClassName = statement.getText(columnIndex4);
						final byte[] blob = statement.getBlob(columnIndex5);
						final Data empty = Data.EMPTY;
						final Data input = Data.Companion.fromByteArray(blob);
						final Data output = Data.Companion.fromByteArray(statement.getBlob(columnIndex6));
						final long initialDelay = statement.getLong(columnIndex7);
						final long intervalDuration = statement.getLong(columnIndex8);
						final long flexDuration = statement.getLong(columnIndex9);
						final int runAttemptCount = (int) statement.getLong(columnIndex10);
						final BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(columnIndex11));
						final long backoffDelayDuration = statement.getLong(columnIndex12);
						final long lastEnqueueTime = statement.getLong(columnIndex13);
						final long minimumRetentionDuration = statement.getLong(columnIndex14);
						final long scheduleRequestedAt = statement.getLong(columnIndex15);
						final boolean runInForeground = ((int) statement.getLong(columnIndex16)) != 0;
						final OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(columnIndex17));
						final int periodCount = (int) statement.getLong(columnIndex18);
						final int generation = (int) statement.getLong(columnIndex19);
						final long nextScheduleTimeOverride = statement.getLong(columnIndex20);
						final int nextScheduleTimeOverrideGeneration = (int) statement.getLong(columnIndex21);
						final int stopReason = (int) statement.getLong(columnIndex22);
						
						// As in case 0, a NULL trace_tag becomes a null String.
						String traceTag;
						if (statement.isNull(columnIndex23)) {
							traceTag = null;
						} else {
							traceTag = statement.getText(columnIndex23);
						}
						Number backoffFlag;
						if (statement.isNull(columnIndex24)) {
							backoffFlag = null;
						} else {
							backoffFlag = (int) statement.getLong(columnIndex24);
						}
						Boolean backoffOnSystemInterruptions;
						if (backoffFlag == null) {
							backoffOnSystemInterruptions = null;
						} else {
							backoffOnSystemInterruptions = backoffFlag.intValue() != 0;
						}
						
						final NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(columnIndex25));
						final NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.j(statement.getBlob(columnIndex26));
						final boolean requiresCharging = ((int) statement.getLong(columnIndex27)) != 0;
						final boolean requiresDeviceIdle = ((int) statement.getLong(columnIndex28)) != 0;
						final boolean requiresBatteryNotLow = ((int) statement.getLong(columnIndex29)) != 0;
						final boolean requiresStorageNotLow = ((int) statement.getLong(columnIndex30)) != 0;
						final long triggerContentUpdateDelay = statement.getLong(columnIndex31);
						final long triggerMaxContentDelay = statement.getLong(columnIndex32);
						final LinkedHashSet contentUriTriggers = WorkTypeConverters.a(statement.getBlob(columnIndex33));
						final Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
						final WorkSpec workSpec = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
						list.add(workSpec);
					}
					// An empty list is returned when no row has state code 1.
					return list;
				} finally {
					statement.close();
				}
			}
			case 2: {
				// Builds a StatGroup of two StatItems, shortest first and then longest, as decimal
				// strings.
				SentenceStats stats = (SentenceStats) obj;
				stats.getClass();
				ArrayList list = new ArrayList();
				// first and second are cast to Number and truncated by intValue(). For example,
				// first = 3 and second = 21 give the items "3" and "21", and a Double 7.9 would
				// show as "7".
				list.add(new StatItem(R.string.shortest_sentence, String.valueOf(((Number) stats.first).intValue())));
				list.add(new StatItem(R.string.longest_sentence, String.valueOf(((Number) stats.second).intValue())));
				return new StatGroup(R.string.length_stats, list);
			}
			case 3: {
				List list = (List) obj;
				list.getClass();
				// Returns the same list object, typed as Iterable. No copy is made, so later
				// changes to the list show through.
				return (Iterable) list;
			}
			case 4: {
				Throwable throwable = (Throwable) obj;
				// The throwable is discarded, and the shared NoValue.INSTANCE marks completion.
				return NoValue.INSTANCE;
			}
			case 5: {
				List list = (List) obj;
				list.getClass();
				return (Iterable) list;
			}
			case 6: {
				String text = (String) obj;
				text.getClass();
				// Prefixes a dash and a space. For example, "apple" becomes "- apple", and an
				// empty string becomes "- ".
				return "- ".concat(text);
			}
			case 7: {
				((Throwable) obj).printStackTrace();
				return NoValue.INSTANCE;
			}
			case 8: {
				List list = (List) obj;
				list.getClass();
				Iterable iterable = (Iterable) list;
				int constant = ConstantsHolder.value;
				// Wraps the list in an IterableSource, which is then wrapped twice by LazyMapping.
				// The argument list itself is never modified here.
				IterableSource source = new IterableSource(iterable, 0);
				// The mapper carries a new SwitchFunction(9), so each element reaching it is
				// expected to be a DraftWithHistory.
				ActionBridge mapper = new ActionBridge(16, new SwitchFunction(9));
				return new LazyMapping(new LazyMapping(source, mapper));
			}
			case 9: {
				DraftWithHistory history = (DraftWithHistory) obj;
				history.getClass();
				// Replaces the draft's history list with the result of CollectionUtils.sortedWith
				// and IndexedFunction(3). The same DraftWithHistory object is then returned,
				// changed in place.
				history.setDraftHistories(CollectionUtils.sortedWith((Iterable) history.getDraftHistories(), new IndexedFunction(3)));
				return history;
			}
			case 10: {
				List list = (List) obj;
				list.getClass();
				// Unlike case 9, this returns the sortedWith result, using IndexedFunction(4), and
				// does not write back into the argument.
				return CollectionUtils.sortedWith((Iterable) list, new IndexedFunction(4));
			}
			case 11: {
				// Same output as case 2: a length_stats group holding the shortest and then the
				// longest sentence value.
				SentenceStats stats = (SentenceStats) obj;
				stats.getClass();
				ArrayList list = new ArrayList();
				list.add(new StatItem(R.string.shortest_sentence, String.valueOf(((Number) stats.first).intValue())));
				list.add(new StatItem(R.string.longest_sentence, String.valueOf(((Number) stats.second).intValue())));
				return new StatGroup(R.string.length_stats, list);
			}
			case 12: {
				// The entry is passed straight to the helper, and its return value comes back
				// unchanged. Case 13 does the same with a different helper.
				return ResourceFileSystem.a((ZipEntry) obj);
			}
			case 13: {
				return ZipFilesKt.b((ZipEntry) obj);
			}
			case 14: {
				// This is the only branch with no cast, so any argument is accepted. The result is
				// true only for null; an empty string gives false.
				Boolean value = obj == null;
				return value;
			}
			case 15: {
				Throwable throwable = (Throwable) obj;
				int requestCode = PremiumActivity.requestCode;
				// Prints the stack trace and returns NoValue.INSTANCE. requestCode is read but
				// takes no part in the result.
				throwable.printStackTrace();
				return NoValue.INSTANCE;
			}
			case 16: {
				// Cases 16 to 18 only cast the argument and forward it to Migrations, returning
				// whatever the helper produces.
				return Migrations.migrateReport((Report) obj);
			}
			case 17: {
				return Migrations.migrateReports((List) obj);
			}
			case 18: {
				return Migrations.onMigrationError((Throwable) obj);
			}
			case 19: {
				Action action = (Action) obj;
				// A null check and nothing more. The same Action instance is returned.
				action.getClass();
				return action;
			}
			case 20: {
				ContextElement element = (ContextElement) obj;
				Interceptor interceptor;
				// instanceof is false for null, so both a null element and one that is not an
				// Interceptor produce null.
				if (element instanceof Interceptor) {
					interceptor = (Interceptor) element;
				} else {
					interceptor = null;
				}
				return interceptor;
			}
			case 21: {
				// Cases 21 to 25 forward the connection to a DAO helper. The connection stays
				// owned by the caller, and this class neither opens nor closes it.
				return FoldersDao_Impl.findDefaultFolderId((SQLiteConnection) obj);
			}
			case 22: {
				return FoldersDao_Impl.countFolders((SQLiteConnection) obj);
			}
			case 23: {
				return FoldersDao_Impl.getDefaultFolderId((SQLiteConnection) obj);
			}
			case 24: {
				return FoldersDao_Impl.getAllFolders((SQLiteConnection) obj);
			}
			case 25: {
				return ReportDao_Impl.getAllReports((SQLiteConnection) obj);
			}
			default: {
				// Reached for every caseId outside 0 to 25, so any unexpected id counts reports,
				// and the argument must then be a SQLiteConnection.
				return ReportDao_Impl.countReports((SQLiteConnection) obj);
			}
		}
	}
}
