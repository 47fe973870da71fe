package app.events

import actions.Action
import analytics.Analytics
import analyticsevents.AnalyticsEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.work.DirectExecutor
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteDraft
import com.applovin.impl.h5_2
import com.my.target.c3_2
import com.my.target.common.MyTargetActivity
import com.my.target.f1_2
import com.my.target.g7_2
import com.my.target.h3_2
import com.my.target.hc
import com.my.target.j0_2
import com.my.target.k
import com.my.target.l1_2
import com.my.target.l3_2
import com.my.target.l_2
import com.my.target.nativeads.NativeAdLoader
import com.my.target.nb_2
import com.my.target.o0_2
import com.my.target.o7
import com.my.target.p3_2
import com.my.target.t_2
import com.my.target.v5
import com.my.target.w3_2
import contexts.CoroutineContext
import coroutines.CoroutineBuilders
import coroutines.CoroutineStart
import coroutines.Dispatchers
import coroutines.GlobalScope
import drafts.DraftsViewModel
import app.drafts.ReportOrNativeAd
import app.drafts.ReportViewModel
import app.editor2.EditorViewModel
import flow.Flow
import handlers.Handler
import handlers.HandlerEvent
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import rx.ObservableOnSubscribe
import rx.SingleOnSubscribe
import rxobservable.ObservableEmitter
import rxsingle.SingleEmitter
import nortero.details.main.R
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory

/**
 * One class implements many single-method callbacks. In methods that switch on kind, kind picks
 * the branch, and target and argument are cast to whatever that branch expects. A kind paired with
 * objects of the wrong types fails with ClassCastException only when the callback fires.
 */
class MultiTargetDispatcher(val kind: Int, val target: Any?, val argument: Any?) : ObservableOnSubscribe, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>, Handler, l_2.b_2, f1_2.a_2, j0_2.d_2, l1_2, o0_2, SingleOnSubscribe, PopupMenu.OnMenuItemClickListener {
    /**
     * Only kinds 18 and 21 are checked. Every other kind takes the NativeAdLoader branch.
     */
    override fun a(t: t_2, m: com.my.target.m_2) {
        when (kind) {
            18 -> (target as c3_2).b(argument as w3_2, t as h3_2, m)
            21 -> (target as l3_2).b(argument as v5, t as p3_2, m)
            else -> (target as NativeAdLoader).a(argument as l_2, t as o7, m)
        }
    }

    /**
     * Ignores kind, so target and argument must have been built for this callback.
     */
    override fun apply(input: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.x(target as com.applovin.impl.sdk.ad.b_2, argument as MotionEvent, input as h5_2)
    }

    override fun subscribe(emitter: ObservableEmitter) {
        val context = target as CoroutineContext
        val flow = argument as Flow
        // The caller's context is added after the default dispatcher, so its elements take
        // precedence.
        val launchContext = Dispatchers.standard.plus(context)
        val block = CollectIntoEmitter(flow, emitter, null, 0)
        // With ATOMIC start, the collecting coroutine begins running even if it is cancelled
        // before dispatch.
        val job = CoroutineBuilders.launch(GlobalScope.instance, launchContext, CoroutineStart.ATOMIC, block)
        // Disposing the emitter cancels the job, which ends collection of the flow.
        emitter.setCancellable(JobCancellable(job))
    }

    override fun subscribe(emitter: SingleEmitter) {
        val kind = this.kind
        val value = argument
        val owner = target
        when (kind) {
            25 -> {
                val viewModel = owner as DraftsViewModel
                val draft = value as Draft
                // Deletion runs before the DeleteDraft event is published and before success is
                // reported.
                viewModel.repository.deleteDraft(draft)
                val events = ArticleFlowFactory.events
                val event = DeleteDraft(draft.id)
                ArticleFlowFactory.events.accept(event)
                emitter.onSuccess(true)
            }
            26 -> {
                val viewModel = owner as DraftsViewModel
                val history = value as DraftHistory
                viewModel.repository.deleteDraftHistory(history)
                emitter.onSuccess(true)
            }
            else -> {
                val viewModel = owner as ReportViewModel
                val item = value as ReportOrNativeAd
                viewModel.repository.deleteReport(item.requireReport())
                emitter.onSuccess(true)
            }
        }
    }

    override fun create(i: Int, group: TrackGroup, formatSupport: IntArray): List<*> {
        // Kind 12 expects an IntArray argument. Any other kind expects a String.
        return when (kind) {
            12 -> DefaultTrackSelector.d(target as DefaultTrackSelector.Parameters, argument as IntArray, i, group, formatSupport)
            else -> DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, argument as String, i, group, formatSupport)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            14 -> {
                val executor = target as SerialExecutor
                val task = argument as androidx.compose.runtime.c_2
                // One AtomicBoolean is handed to both the listener on the future and the task
                // given to the executor, so both share the same flag.
                val cancelled = AtomicBoolean(false)
                val listener = androidx.work.b_2(cancelled, 0)
                val future = completer.c
                // The listener is attached only when the completer holds a future. The task is
                // submitted either way.
                if (future != null) {
                    future.d(DirectExecutor.INSTANCE, listener)
                }
                // The string returned here becomes the resolver's debug tag for kind 14.
                executor.execute(androidx.work.c_2(cancelled, completer, task, 0))
                "setForegroundAsync"
            }
            else -> {
                val executor = target as Executor
                val task = argument as Action
                val cancelled = AtomicBoolean(false)
                val listener = androidx.work.b_2(cancelled, 1)
                val future = completer.c
                if (future != null) {
                    future.d(DirectExecutor.INSTANCE, listener)
                }
                executor.execute(androidx.work.c_2(cancelled, completer, task, 1))
                // Every other kind returns Unit as the tag.
                Unit
            }
        }
    }

    fun showDraftSaveResult() {
        val isNew = target as Ref.BooleanRef
        val messages = (argument as EditorViewModel).messages
        // Each call logs exactly one event and shows one message: save for a new draft, update
        // otherwise.
        if (isNew.element) {
            Analytics.log(AnalyticsEvent("draft_save"), null)
            messages.accept(R.string.draft_saved)
            return
        }
        Analytics.log(AnalyticsEvent("draft_update"), null)
        messages.accept(R.string.draft_updated)
    }

    override fun invoke(o: Any?) {
        // Kind 3 has no branch. It and every kind outside 1 to 10 reach the
        // TrackSelectionParameters call.
        when (kind) {
            1 -> DefaultAnalyticsCollector.U(target as AnalyticsListener.EventTime, argument as PlaybackParameters, o as AnalyticsListener)
            2 -> DefaultAnalyticsCollector.j0(target as AnalyticsListener.EventTime, argument as Player.Commands, o as AnalyticsListener)
            4 -> DefaultAnalyticsCollector.l0(target as AnalyticsListener.EventTime, argument as AudioAttributes, o as AnalyticsListener)
            5 -> DefaultAnalyticsCollector.e0(target as AnalyticsListener.EventTime, argument as Metadata, o as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.h0(target as AnalyticsListener.EventTime, argument as Tracks, o as AnalyticsListener)
            7 -> DefaultAnalyticsCollector.Y(target as AnalyticsListener.EventTime, argument as List<*>, o as AnalyticsListener)
            8 -> DefaultAnalyticsCollector.c0(target as AnalyticsListener.EventTime, argument as DeviceInfo, o as AnalyticsListener)
            9 -> DefaultAnalyticsCollector.f(target as AnalyticsListener.EventTime, argument as VideoSize, o as AnalyticsListener)
            10 -> DefaultAnalyticsCollector.B(target as AnalyticsListener.EventTime, argument as CueGroup, o as AnalyticsListener)
            else -> DefaultAnalyticsCollector.r(target as AnalyticsListener.EventTime, argument as TrackSelectionParameters, o as AnalyticsListener)
        }
    }

    override fun b() {
        (target as g7_2).b(argument as k)
    }

    override fun a() {
        (target as hc).d(argument as String)
    }

    override fun a(o: Any?, o1: Any?): Any? {
        return (target as MyTargetActivity.a_2).a(argument as FrameLayout, o as View, o1 as WindowInsets)
    }

    override fun a(o: Any?) {
        (target as nb_2).a(argument as nb_2.a_2, o as com.my.target.b_2)
    }

    override fun handle(event: HandlerEvent) {
        val first = target as Handler
        val second = argument as Handler
        // target handles each event before argument. If target throws, argument never receives it.
        first.handle(event)
        second.handle(event)
    }

    override fun invoke(o: Any?, set: FlagSet) {
        DefaultAnalyticsCollector.G(target as DefaultAnalyticsCollector, argument as Player, o as AnalyticsListener, set)
    }
}
