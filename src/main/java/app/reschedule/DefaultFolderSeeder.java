/*
 * Runs as a coroutine body that adds a default folder named "notes" to the database, then records
 * under the preference key "de_fl_add" that this step ran. create copies the application and
 * preferences into a new instance for each run, and invoke executes the body at once; the body has
 * no suspension point, so all of its work happens on the calling thread.
 */
package app.reschedule;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import nortero.details.main.App;
import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.entities.Folder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DefaultFolderSeeder extends SuspendLambda implements Function2<Object, Object, Object> {

    public final App application;
    public final SharedPreferences preferences;

    public DefaultFolderSeeder(App application, SharedPreferences preferences, Continuation completion) {
        super(2, completion);
        this.application = application;
        this.preferences = preferences;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DefaultFolderSeeder(application, preferences, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj2) {
        DefaultFolderSeeder seeder = (DefaultFolderSeeder) create(coroutineScope, (Continuation) obj2);
        seeder.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure, so no database work starts after a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        try {
            Folder folder = new Folder("notes", true);
            ReportDatabase.Companion companion = ReportDatabase.Companion;
            ReportDatabase database = companion.getInstance(this.application);

            database.folderDao().insert(folder);

        } catch (Exception e) {
            // ignored: the flag below is set even if the insert fails
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("de_fl_add", true);
        // apply() updates the in-memory preferences immediately and writes them to disk in the
        // background.
        editor.apply();
        return Unit.INSTANCE;
    }
}
