/*
 * Wraps a target object and an integer selector in a zero-argument function, so one class can
 * stand in for many different callbacks. On invoke, the selector picks a branch that casts the
 * target to the type that branch expects and calls into it, returning that call's result or Unit.
 * The selector must match the target's real type. A mismatched pair fails with a
 * ClassCastException only when invoked. Any selector outside 0 to 28 falls to the last branch,
 * which treats the target as a ShaderBrushSpan.
 */
package app.callbacks

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.os.Build

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.BaseRoomConnectionManager
import androidx.room.InvalidationTracker
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.Worker
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable

import com.inmobi.media.A0
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0
import com.inmobi.media.S2
import com.inmobi.media.V5
import com.inmobi.media.Wm
import com.inmobi.media.a2_2
import com.inmobi.media.bb_2
import com.inmobi.media.ci
import com.inmobi.media.fd
import com.inmobi.media.i3_2
import com.inmobi.media.ja_2
import com.inmobi.media.q_2
import com.inmobi.media.y2_2

import java.util.concurrent.Callable

import nortero.details.main.feature.ai.AiAnalysisActivity
import nortero.details.main.feature.ai.AiModelInventoryActivity

/**
 * Zero-argument callback that runs the call selected by [kind] on [target].
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> A0.b(target as A0)
        1 -> Ed.a(target as Ed)
        2 -> Ic.a(target as Ic)
        3 -> L0.a(target as L0)
        4 -> V5.a(target as V5)
        5 -> Wm.a(target as Wm)
        6 -> a2_2.e(target as a2_2)
        7 -> bb_2.a(target as bb_2)
        8 -> ci.l(target as String)
        9 -> fd.a(target as fd)
        10 -> i3_2.b(target as S2)
        11 -> ja_2.d(target as ja_2)
        12 -> q_2.a(target as Context)
        13 -> y2_2.a(target as y2_2)
        // Returns the target itself; the cast is the only work done, so a target of the wrong type
        // still fails here.
        14 -> target as TextForegroundStyle
        15 -> SavedStateHandleSupport.c(target as ViewModelStoreOwner)
        16 -> {
            val t = (target as InvalidationTracker).a
            // Result is true unless the tracker's a is in compatibility mode and not open
            // internally; for example, compatibility true and open false gives false, while
            // compatibility false gives true whatever the open state.
            !t.inCompatibilityMode() || t.isOpenInternal()
        }
        17 -> {
            (target as Runnable).run()
            Unit
        }
        18 -> (target as Callable<*>).call()
        // ":memory:" is the SQLite name for a database held only in memory, passed as the name
        // argument to the wrapper's a.
        19 -> (target as BaseRoomConnectionManager.DriverWrapper).a(":memory:")
        20 -> {
            val pool = target as PassthroughConnectionPool
            pool.a_4.a(pool.b)
        }
        21 -> {
            val owner = target as SavedStateRegistryOwner
            val lifecycle = owner.lifecycle
            // The Recreator is built from the same owner whose lifecycle receives it.
            lifecycle.a(Recreator(owner))
            Unit
        }
        22 -> {
            val worker = target as Worker
            worker.c()
        }
        23 -> {
            val continuation = target as WorkContinuationImpl
            EnqueueRunnable.a(continuation)
            Unit
        }
        // Cancels every job known to the JobScheduler before scheduling again.
        24 -> {
            val manager = target as WorkManagerImpl
            val database = manager.c
            val context = manager.a
            // On API 34 and above, cancelAll runs on the scheduler from JobSchedulerExtKt.a,
            // before the per-job pass below.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerExtKt.a(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = SystemJobScheduler.e(context, jobScheduler)
            // A null or empty job list skips the loop; otherwise each listed JobInfo is cancelled
            // by its id through SystemJobScheduler.c.
            if (jobs != null && !jobs.isEmpty()) {
                val size = jobs.size
                for (i in 0 until size) {
                    SystemJobScheduler.c(jobScheduler, (jobs[i] as JobInfo).id)
                }
            }
            // The database step and the call to Schedulers.b run only after every cancellation
            // above has been issued.
            database.g().l()
            Schedulers.b(manager.b, database, manager.e)
            Unit
        }
        25 -> {
            val activity = target as AiAnalysisActivity
            activity.finish()
            Unit
        }
        26 -> {
            val activity = target as AiModelInventoryActivity
            activity.finish()
            Unit
        }
        27 -> {
            val serializer = target as ea.b_2
            val kind = ga.c_2.b
            val typeParameters = arrayOf<ga.e>()
            val builderAction: (Any?) -> Any? = ParamDispatcher(serializer, 22)
            var descriptor: ga.f_2? = null
            // The serial name is checked for blankness first, then the kind; a descriptor is built
            // only when both checks pass, otherwise the message goes to okio.a_2.j and a null
            // descriptor reaches ga.b_2.
            if (!"kotlinx.serialization.Polymorphic".isBlank()) {
                if (!kind.equals(ga.g_2.b)) {
                    val builder = ga.a_2("kotlinx.serialization.Polymorphic")
                    // builderAction fills the builder before it is read, so builder.b.size counts
                    // what ParamDispatcher(serializer, 22) added.
                    builderAction.invoke(builder)
                    descriptor = ga.f_2(
                        "kotlinx.serialization.Polymorphic",
                        kind,
                        builder.b.size,
                        typeParameters.toList(),
                        builder,
                    )
                } else {
                    okio.a_2.j("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
            } else {
                okio.a_2.j("Blank serial names are prohibited")
            }
            ga.b_2(descriptor, serializer.a)
        }
        28 -> {
            val descriptor = target as ga.f_2
            // Passes the descriptor together with its own field i to ia.b0_2.c.
            ia.b0_2.c(descriptor, descriptor.i)
        }
        // 9205357640488583168 is the packed value of a size whose width and height are NaN (unspecified).
        else -> {
            val span = target as ShaderBrushSpan
            val size = span.c
            // The Size is read from span.c's value; span.a.b is called only when the packed value
            // is neither the sentinel nor flagged by Size.e, and null is returned otherwise.
            if ((size.value as Size).a != 9205357640488583168L && !Size.e((size.value as Size).a)) {
                span.a.b((size.value as Size).a)
            } else {
                null
            }
        }
    }
}
