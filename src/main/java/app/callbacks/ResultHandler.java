/*
 * Routes a one-argument callback to one of thirty handlers chosen by caseId. The stored target and
 * the incoming argument are cast to the types that case expects. A mismatch throws
 * ClassCastException. Cases 0 to 15 forward to static SDK helpers. The rest cover font resolution,
 * Room setup, task cancelling, list scroll effects, the active AI model, serialization
 * descriptors, a rate-us timer, theme restarts, the backup progress dialog and Drive sign-in
 * state. Each case returns its helper's result or Unit.INSTANCE, and two validation failures
 * return null.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import analytics.Analytics;
import app.images.Unit;
import builtins.StringDescriptorHolder;
import collections.ArrayHelpers;
import ai.review.ui.ModelViewModel;
import descriptors.ClassKind;
import app.descriptor.ClassSerialDescriptor;
import descriptors.ContextualKind;
import descriptors.Descriptor;
import descriptors.DescriptorBuilder;
import drive.BackupListener;
import app.backup.DriveBackupProvider;
import events.AnalyticsEvent;
import functions.Callback1;
import mathutil.ReactiveFlow;
import screens.ActivityOwner;
import app.serialization.PolymorphicDescriptorHolder;
import tasks.Task;
import tasks.TaskOwner;
import text.Strings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.inmobi.media.Bh;
import com.inmobi.media.Df;
import com.inmobi.media.I2;
import com.inmobi.media.La;
import com.inmobi.media.Ne;
import com.inmobi.media.Q5;
import com.inmobi.media.V5;
import com.inmobi.media.W;
import com.inmobi.media.Z;
import com.inmobi.media.a6_2;
import com.inmobi.media.ce;
import com.inmobi.media.ci;
import com.inmobi.media.ff;
import com.inmobi.media.fk;
import com.inmobi.media.hb_2;
import com.inmobi.media.ib_2;
import com.inmobi.media.ja_2;
import com.inmobi.media.m4_2;
import com.inmobi.media.r5_2;
import com.inmobi.media.r7;
import com.inmobi.media.te;
import com.inmobi.media.va_2;
import com.inmobi.media.xc;
import com.safedk.android.utils.Logger;
import com.spians.common.ThemeChangeHelper;

import java.util.Set;

import org.json.JSONObject;

import nortero.details.main.R;

public final class ResultHandler implements Callback1 {
    public final int caseId;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return Bh.a((Set) this.target, (m4_2) obj);
            case 1:
                return La.a((La) this.target, (I2) obj);
            case 2:
                return Q5.a((Q5) this.target, (JSONObject) obj);
            case 3:
                return V5.a((V5) this.target, (JSONObject) obj);
            case 4:
                return Z.a((Z) this.target, (W) obj);
            case 5:
                return com.inmobi.media.a2_2.a((com.inmobi.media.a2_2) this.target, (a6_2) obj);
            case 6:
                return ce.a((te) this.target, (Short) obj);
            case 7:
                // The argument is unboxed, so a null Boolean throws NullPointerException.
                return ci.a((ci) this.target, ((Boolean) obj).booleanValue());
            case 8:
                return ff.a((ff) this.target, (Throwable) obj);
            case 9:
                return fk.a((fk) this.target, (I2) obj);
            case 10:
                return hb_2.a((ib_2) this.target, (W) obj);
            case 11:
                return ja_2.a((ja_2) this.target, (a6_2) obj);
            case 12:
                return r5_2.a((r5_2) this.target, (Throwable) obj);
            case 13:
                return r7.a((Df) this.target, (ci) obj);
            case 14:
                return va_2.a((va_2) this.target, (Ne) obj);
            case 15:
                return xc.a((int[]) this.target, (I2) obj);
            case 16:
                FontFamilyResolverImpl fontFamilyResolverImpl = (FontFamilyResolverImpl) this.target;
                FontWeight fontWeight = ((TypefaceRequest) obj).b;
                int fontStyle = ((TypefaceRequest) obj).c;
                int fontSynthesis = ((TypefaceRequest) obj).d;
                Object resourceLoaderCacheKey = ((TypefaceRequest) obj).e;
                // Resolves a copy of the request whose first field is null, keeping weight, style,
                // synthesis and cache key, and returns the value of the resolved result.
                return fontFamilyResolverImpl.b(new TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, resourceLoaderCacheKey)).getValue();
            case 17:
                ((RoomConnectionManager) this.target).h = (SupportSQLiteDatabase) obj;
                return Unit.INSTANCE;
            case 18:
                // Returns whatever open helper the database builds from the given configuration.
                return ((RoomDatabase) this.target).createOpenHelper((DatabaseConfiguration) obj);
            case 19:
                ((Task) this.target).cancel((Throwable) null);
                return Unit.INSTANCE;
            case 20:
                LazyListState lazyListState = (LazyListState) this.target;
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                int h = lazyListState.h();
                // fade and shift the layer while the first item scrolls away
                if (lazyListState.g() == 0) {
                    // Example: h = 300 gives c(0.5) and j(150). At h >= 600 the value given to c
                    // clamps to 0, while j keeps growing as h * 0.5.
                    graphicsLayerScope.c(ReactiveFlow.clamp(1.0f - (((float) h) / 600.0f), 0.0f, 1.0f));
                    graphicsLayerScope.j(((float) h) * 0.5f);
                }
                return Unit.INSTANCE;
            case 21:
                ModelViewModel modelViewModel = (ModelViewModel) this.target;
                String modelId = (String) obj;
                Analytics.logEvent(new AnalyticsEvent("ai_model_set_active"), null);
                SharedPreferences.Editor editor = modelViewModel.repository.preferences.edit();
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // refresh() on the next line already sees the new id.
                editor.putString("pref_ai_active_model_id", modelId);
                editor.apply();
                modelViewModel.refresh();
                return Unit.INSTANCE;
            case 22:
                PolymorphicDescriptorHolder polymorphicDescriptorHolder = (PolymorphicDescriptorHolder) this.target;
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                // The descriptor gets two elements: a string "type" and a contextual "value".
                DescriptorBuilder.element(builder, "type", StringDescriptorHolder.DESCRIPTOR);
                // Example: a base class named Shape gives the serial name
                // "kotlinx.serialization.Polymorphic<Shape>".
                String serialName = "kotlinx.serialization.Polymorphic<" + polymorphicDescriptorHolder.baseClass.getSimpleName() + ">";
                ContextualKind kind = ContextualKind.INSTANCE;
                Descriptor[] typeParameters = new Descriptor[0];
                // Blank names and the class kind are rejected through okio.a_2.j with a message,
                // and null is returned in place of Unit.
                if (!Strings.isBlank(serialName)) {
                    if (!kind.equals(ClassKind.INSTANCE)) {
                        DescriptorBuilder valueBuilder = new DescriptorBuilder(serialName);
                        // The value descriptor is built from a fresh builder and an empty
                        // type-parameter list.
                        DescriptorBuilder.element(builder, "value", new ClassSerialDescriptor(serialName, kind, valueBuilder.elementNames.size(), ArrayHelpers.asList(typeParameters), valueBuilder));
                        return Unit.INSTANCE;
                    }
                    okio.a_2.j("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    return null;
                }
                okio.a_2.j("Blank serial names are prohibited");
                return null;
            case 23:
                SharedPreferences sharedPreferences = (SharedPreferences) this.target;
                // adds two minutes to the time counted since the last ad
                sharedPreferences.edit().putLong("rateus.time_spent_last_ad", sharedPreferences.getLong("rateus.time_spent_last_ad", 0) + 120000).apply();
                return Unit.INSTANCE;
            case 24:
                ThemeChangeHelper themeChangeHelper = (ThemeChangeHelper) this.target;
                Activity activity = themeChangeHelper.activity;
                // The activity restarts with its own intent and finishes.
                // overridePendingTransition is called right after startActivity so the swap fades
                // rather than using the default animation.
                startActivitySafely(activity, activity.getIntent());
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
                return Unit.INSTANCE;
            case 25:
                ActivityOwner activityOwner = (ActivityOwner) this.target;
                // true builds and stores a dialog showing the back_up_progress text in the
                // inflated layout. false dismisses the stored dialog if one exists.
                if (((Boolean) obj).booleanValue()) {
                    String string = activityOwner.getString(R.string.back_up_progress);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context) activityOwner);
                    com.google.android.gms.internal.measurement.q0_2 progressBinding = com.google.android.gms.internal.measurement.q0_2.t(LayoutInflater.from(activityOwner));
                    ((TextView) progressBinding.c).setText(string);
                    ConstraintLayout layout = (ConstraintLayout) progressBinding.b;
                    AlertController.AlertParams alertParams = dialogBuilder.a;
                    alertParams.t = layout;
                    alertParams.n = false;
                    activityOwner.progressDialog = dialogBuilder.h();
                } else {
                    AppCompatDialog appCompatDialog = activityOwner.progressDialog;
                    if (appCompatDialog != null) {
                        appCompatDialog.dismiss();
                    }
                }
                return Unit.INSTANCE;
            case 26:
                ClassSerialDescriptor classSerialDescriptor = (ClassSerialDescriptor) this.target;
                int intValue = (Integer) obj;
                // Formats one element as "name: serialName". An index outside the arrays throws
                // ArrayIndexOutOfBoundsException.
                return classSerialDescriptor.elementNames[intValue] + ": " + classSerialDescriptor.elementDescriptors[intValue].getSerialName();
            case 27:
                Context context = (Context) this.target;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                DriveBackupProvider.account = googleSignInAccount;
                DriveBackupProvider.accountName = googleSignInAccount.d;
                // The listener is notified only if initService left a non-null driveService and a
                // listener is registered.
                DriveBackupProvider.initService(context, googleSignInAccount);
                if (DriveBackupProvider.driveService != null) {
                    BackupListener listener = DriveBackupProvider.listener;
                    if (listener != null) {
                        listener.onSignedIn();
                    }
                }
                return Unit.INSTANCE;
            case 28:
                DriveBackupProvider.INSTANCE.requestSignIn((AppCompatActivity) this.target);
                return Unit.INSTANCE;
            default:
                // The static Drive state is cleared before the dispatcher runs, so anything it
                // triggers sees the signed-out state.
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                DriveBackupProvider.driveService = null;
                DriveBackupProvider.account = null;
                DriveBackupProvider.accountName = null;
                callbackDispatcher.invoke();
                return Unit.INSTANCE;
        }
    }

    public ResultHandler(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    public ResultHandler(Task task, TaskOwner owner) {
        this.caseId = 19;
        this.target = task;
    }

    /**
     * Logs a call marker before starting the activity, and does nothing when the intent is null.
     */
    public static void startActivitySafely(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }
}
