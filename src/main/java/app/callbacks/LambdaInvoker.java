package app.callbacks;

import android.graphics.Typeface;
import android.widget.Button;

/*
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.compose.ui.text.font.PlatformTypefaces;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.model.WorkTypeConverters;
*/
import androidx.compose.runtime.MutableState;
import androidx.sqlite.SQLiteConnection;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import app.drafts.ReportOrNativeAd;
import app.drafts.ReportViewModel;
import app.drafts.ViewState2;
import textcounter.actions.ArticleFlowFactory;
import textcounter.actions.DeleteReport;

/*
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Ff;
import com.inmobi.media.Hc;
import com.inmobi.media.ci;
import com.inmobi.media.gk;
import com.inmobi.media.va_2;
*/

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nortero.details.main.store.daos.FoldersDao_Impl;
import nortero.details.main.store.daos.ReportDao_Impl;
import nortero.details.main.store.entities.Folder;
import nortero.details.main.store.entities.Report;

/**
 * One Function1 whose kind selects the action. It also sets the expected types of first, second
 * and the argument, so a mismatch throws ClassCastException. The kinds that are library internals
 * (ad SDK, Compose, WorkManager: 0 to 15, 18, 22) are left out, and so are 16 and 21: the AI model
 * screen and the font settings do those themselves.
 */
public final class LambdaInvoker implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaInvoker(int n, Object obj, Object obj2) {
        this.kind = n;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            /*
            case 0: {
                return Hc.a((Hc)first, (AdMetaInfo)second, (InMobiNative)object);
            }
            case 1: {
                return Hc.a((Hc)first, (InMobiAdRequestStatus)second, (InMobiNative)object);
            }
            case 2: {
                return Hc.a((Hc)first, (gk)second, (InMobiNative)object);
            }
            case 3: {
                return va_2.a((va_2)first, (Ff)second, (ci)object);
            }
            case 4: {
                ControlledComposition composition = (ControlledComposition)first;
                MutableScatterSet modified = (MutableScatterSet)second;
                // Records the object on the composition first. It is added to the modified set
                // only when a set was supplied.
                composition.s(object);
                if (modified != null) {
                    modified.d(object);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Recomposer recomposer = (Recomposer)first;
                Throwable closeCause = (Throwable)second;
                Throwable jobCause = (Throwable)object;
                // The cause and the ShutDown state are written under the same lock, so readers
                // holding it see both together.
                synchronized (recomposer.b) {
                    if (closeCause != null) {
                        if (jobCause != null) {
                            // A cancellation of the job is expected during shutdown and is
                            // dropped. Any other job failure is kept as suppressed on the close
                            // cause.
                            if (jobCause instanceof CancellationException) {
                                jobCause = null;
                            }
                            if (jobCause != null) {
                                Utils.addSuppressed(closeCause, jobCause);
                            }
                        }
                    } else {
                        // Without a close cause, the job cause is discarded entirely and d becomes
                        // null.
                        closeCause = null;
                    }
                    recomposer.d = closeCause;
                    recomposer.u.h(null, Recomposer.State.ShutDown);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                FontFamilyResolverImpl resolver = (FontFamilyResolverImpl)first;
                TypefaceRequest request = (TypefaceRequest)second;
                if (request.a instanceof FontListFontFamily) {
                    throw null;
                }
                PlatformTypefaces platformTypefaces = resolver.e.a;
                FontFamily family = request.a;
                int style = request.c;
                FontWeight weight = request.b;
                TypefaceResult.Immutable resolved;
                // A null family or DefaultFontFamily uses the platform default for the requested
                // weight and style.
                if (family != null && !(family instanceof DefaultFontFamily)) {
                    if (family instanceof GenericFontFamily) {
                        Typeface typeface = platformTypefaces.a((GenericFontFamily)family, weight, style);
                        resolved = new TypefaceResult.Immutable(typeface, true);
                    } else if (family instanceof LoadedFontFamily) {
                        throw null;
                    } else {
                        // Any other family type leaves resolved null. okio.a_2.A is then called,
                        // and null is returned if that call returns.
                        resolved = null;
                    }
                } else {
                    Typeface typeface = platformTypefaces.b(weight, style);
                    resolved = new TypefaceResult.Immutable(typeface, true);
                }
                TypefaceResult.Immutable immutable = null;
                if (resolved != null) {
                    immutable = resolved;
                } else {
                    okio.a_2.A("Could not load font");
                }
                return immutable;
            }
            case 7: {
                TypefaceRequestCache cache = (TypefaceRequestCache)first;
                TypefaceRequest request = (TypefaceRequest)second;
                TypefaceResult result = (TypefaceResult)object;
                // Only results for which f() is true are kept. Any other result removes the
                // request's entry, so a later lookup for it goes through resolution again.
                synchronized (cache.a) {
                    if (result.f()) {
                        cache.b.d(request, result);
                    } else {
                        cache.b.e(request);
                    }
                }
                return Unit.INSTANCE;
            }
            // Insert-style kinds 8 to 11, 13 and 15 use the connection passed as the argument, so
            // they run on that connection.
            case 8: {
                DependencyDao_Impl dao = (DependencyDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (Dependency)second);
                return Unit.INSTANCE;
            }
            case 9: {
                PreferenceDao_Impl dao = (PreferenceDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (Preference)second);
                return Unit.INSTANCE;
            }
            case 10: {
                SystemIdInfoDao_Impl dao = (SystemIdInfoDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (SystemIdInfo)second);
                return Unit.INSTANCE;
            }
            case 11: {
                WorkNameDao_Impl dao = (WorkNameDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (WorkName)second);
                return Unit.INSTANCE;
            }
            case 12: {
                Data output = (Data)first;
                String id = (String)second;
                SQLiteConnection connection = (SQLiteConnection)object;
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                // Parameters are 1-based: 1 is the converted output and 2 is the id. The statement
                // is closed in the finally block even when binding or stepping throws.
                try {
                    statement.bindBlob(1, Data.Companion.c(output));
                    statement.bindText(2, id);
                    statement.Z();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                WorkSpecDao_Impl dao = (WorkSpecDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (WorkSpec)second);
                return Unit.INSTANCE;
            }
            case 14: {
                WorkInfo.State state = (WorkInfo.State)first;
                String id = (String)second;
                SQLiteConnection connection = (SQLiteConnection)object;
                SQLiteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                int changes;
                try {
                    statement.b(1, WorkTypeConverters.i(state));
                    statement.bindText(2, id);
                    statement.Z();
                    // Read before close. Unlike the other update kinds, this one returns this
                    // count instead of Unit.
                    changes = SQLiteConnectionUtil.b(connection);
                } finally {
                    statement.close();
                }
                return changes;
            }
            case 15: {
                WorkTagDao_Impl dao = (WorkTagDao_Impl)first;
                dao.b.insert((SQLiteConnection)object, (WorkTag)second);
                return Unit.INSTANCE;
            }
            case 16: {
                ModelViewModel viewModel = (ModelViewModel)first;
                MutableState pendingModel = (MutableState)second;
                // Acts only on a true argument with a pending id. For id "x" the logged event is
                // "ai_model_download_x". Clearing the pending value stops a repeat for the same
                // download.
                if ((Boolean)object && pendingModel.getValue() != null) {
                    String modelId = (String)pendingModel.getValue();
                    String eventName = "ai_model_download_".concat(modelId);
                    Utils.logEvent(new TrackedEvent(eventName), null);
                    String downloadedId = (String)pendingModel.getValue();
                    ModelViewModel.onDownloadFinished(viewModel, downloadedId);
                    pendingModel.setValue(null);
                }
                return Unit.INSTANCE;
            }
            */
            case 17: {
                MutableState selected = (MutableState)first;
                MutableState shown = (MutableState)second;
                String value = (String)object;
                selected.setValue(value);
                shown.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            /*
            case 18: {
                Function0 onFirst = (Function0)first;
                SelectionHandle handle = (SelectionHandle)second;
                int index = (Integer)object;
                // Index 0 runs onFirst before the listener. The listener is called for every
                // index.
                if (index == 0) {
                    onFirst.invoke();
                }
                handle.listener.onSelected(index);
                return Unit.INSTANCE;
            }
            */
            case 19: {
                Button button = (Button)first;
                String current = (String)second;
                CharSequence text = (CharSequence)object;
                // enabled only for non-empty text that differs from the current value
                button.setEnabled(!(text == null || text.length() <= 0 || text.equals(current)));
                return Unit.INSTANCE;
            }
            case 20: {
                ReportOrNativeAd item = (ReportOrNativeAd)first;
                ReportViewModel viewModel = (ReportViewModel)second;
                // A false argument does nothing. On true, the delete event is published before the
                // state is replaced and the action is logged.
                if ((Boolean)object) {
                    Report report = item.getReport();
                    DeleteReport event = new DeleteReport(report);
                    ArticleFlowFactory.cache.accept(event);
                    ViewState2 state = viewModel.getReportsState();
                    viewModel.reportsState.accept(state.copy(state.getReports(), state.getShowError(), true, state.getNoReports(), state.getErrorMessage(), state.getHeaderStats()));
                    Analytics.logEvent(new PreferenceChangeEvent("note_deleted"), null);
                }
                return Unit.INSTANCE;
            }
            /*
            case 21: {
                FontAdapter adapter = (FontAdapter)first;
                FontViewHolder holder = (FontViewHolder)second;
                // getAdapterPosition returns -1 for a holder that is not bound, and that index
                // throws.
                return adapter.items[holder.getAdapterPosition()];
            }
            case 22: {
                u9.d_2 context = (u9.d_2)first;
                com.applovin.adview.a_2 block = (com.applovin.adview.a_2)second;
                // Removes only pending callbacks for this block. Any that already ran are not
                // undone.
                context.c.removeCallbacks(block);
                return Unit.INSTANCE;
            }
            */
            case 23: {
                return FoldersDao_Impl.runInsert((FoldersDao_Impl)first, (Folder)second, (SQLiteConnection)object);
            }
            case 24: {
                return ReportDao_Impl.updateFolderIdWhere((String)first, (String)second, (SQLiteConnection)object);
            }
        }
        // Every kind not listed above, 25 or otherwise, updates the list of reports.
        return ReportDao_Impl.updateReportsTx((ReportDao_Impl)first, (List)second, (SQLiteConnection)object);
    }
}
