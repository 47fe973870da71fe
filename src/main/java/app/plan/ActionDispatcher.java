/*
 * Routes several callback interfaces through one object that holds a target and a kind: an element
 * consumer (accept), a predicate (test), a function (apply), a deferred job (execute), an OkHttp
 * event-listener factory (create) and a Task continuation (then). Each method casts target to the
 * type its kind expects, so pairing a target with the wrong kind throws ClassCastException. The
 * SQLite branches of execute each run in their own transaction: reading dropped-event counts,
 * counting and deleting events older than a cutoff, clearing the drop log, or scheduling every
 * transport context that still has events.
 */
package app.plan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.binding.FontItemBinding;
import app.binding.WordCountBinding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import drafts.DraftsQueryCallable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import nortero.details.main.store.migration.Migrations;

// Shared callback object; kind selects the behaviour each callback runs.
public final class ActionDispatcher implements y7.d_2, Continuation, EventListener.Factory, y7.h_2, y7.i, v0.b_2 {
    /**
     * Chooses the branch in accept, apply, execute and then; test and create ignore it.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0, 2 and 3 run the same call, and kind 1 has its own case, so only kinds outside 0
        // to 3 and 9 reach Migrations.deliver (kind 5, for example).
        switch (kind) {
            case 0:
                ((DismissAction) target).invoke(obj);
                return;
            case 1:
                ((androidx.work.impl.model.d_2) target).invoke(obj);
                return;
            case 2:
                ((DismissAction) target).invoke(obj);
                return;
            case 3:
                ((DismissAction) target).invoke(obj);
                return;
            case 9:
                Migrations.dispatchQuery((DraftsQueryCallable) target, obj);
                return;
            default:
                Migrations.deliver((androidx.work.impl.model.d_2) target, obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        DraftsQueryCallable query = (DraftsQueryCallable) this.target;
        // A null input throws NullPointerException here, before the query runs; the query must
        // return a non-null Boolean or the unboxing throws.
        obj.getClass();
        return ((Boolean) query.invoke(obj)).booleanValue();
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 7 uses transform; every other kind, whatever its value, falls through to
        // convert.
        switch (this.kind) {
            case 7:
                return Migrations.transform((androidx.work.impl.model.d_2) this.target, obj);
            default:
                return Migrations.convert((androidx.work.impl.model.d_2) this.target, obj);
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 12: {
                u0.h_2 store = (u0.h_2) ((u0.c_2) target);
                store.getClass();
                int metricsDefault = q0.a_2.e;
                // The row mapper gets a fresh builder with an empty handler list, null lock and
                // pending, an empty extra and an empty map, so no state carries over between
                // calls.
                WordCountBinding builder = new WordCountBinding(5);
                builder.lock = null;
                builder.handler = new ArrayList();
                builder.pending = null;
                builder.extra = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.m();
                database.beginTransaction();
                try {
                    q0.a_2 metrics = (q0.a_2) u0.h_2.J(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new androidx.compose.foundation.text.input.internal.a_2(store, hashMap, builder, 10));
                    // Commits only after the mapper has read every row; if it throws, the finally
                    // block ends the transaction uncommitted.
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 13: {
                u0.h_2 store = (u0.h_2) ((u0.d_2) target);
                // For example, if store.b.b() yields 1,000,000 and store.d.d is 600,000, the
                // cutoff is 400,000 and only rows with timestamp_ms below 400,000 are counted and
                // deleted.
                long cutoff = store.b.b() - store.d.d;
                SQLiteDatabase database = store.m();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting must come before the delete: each transport's count is recorded as
                    // MESSAGE_TOO_OLD first, and counting afterwards would find no rows.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            store.y(cursor.getInt(0), q0.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
                        }
                    } finally {
                        cursor.close();
                    }
                    // Reuses the same args array, so the delete uses exactly the cutoff that was
                    // counted; the Integer returned is the number of rows removed.
                    int delete = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    return Integer.valueOf(delete);
                } finally {
                    database.endTransaction();
                }
            }
            case 14: {
                u0.h_2 store = (u0.h_2) ((t0.e) target).i;
                SQLiteDatabase database = store.m();
                database.beginTransaction();
                try {
                    // Clearing the drop log and stamping last_metrics_upload_ms share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.b()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                WordCountBinding initializer = (WordCountBinding) target;
                // For this branch, target's handler must hold the store and its pending field a
                // FontItemBinding.
                SQLiteDatabase database = ((u0.h_2) ((u0.d_2) initializer.handler)).m();
                database.beginTransaction();
                List list;
                try {
                    // The join with events keeps only contexts that have at least one event, and
                    // distinct lists each such context once.
                    list = (List) u0.h_2.J(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new org.apache.http.message.a_2(22));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so it is outside it; if the
                // query throws, no context is scheduled.
                for (n0.n_2 context : (List<n0.n_2>) list) {
                    ((FontItemBinding) initializer.pending).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Ignores kind and builds the listener for each call from target and the call through
        // Util.a.
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public final Object then(Task task) throws Exception {
        // The incoming task is not read in either branch: kind 4 returns the Task produced by
        // target's call(), and any other kind runs target as a Runnable, then returns a Task
        // already completed with null.
        switch (this.kind) {
            case 4:
                return (Task) ((q4.j) this.target).call();
            default:
                ((Runnable) this.target).run();
                return Tasks.forResult(null);
        }
    }

}
