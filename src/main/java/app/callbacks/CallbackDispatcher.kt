/*
 * Pairs an integer selector with two captured arguments and runs the selected branch when invoked,
 * returning that branch's result or Unit. Each branch casts first and second to the types it
 * expects, so a dispatcher built with mismatched arguments fails with a ClassCastException only
 * when called. The branches cover Compose runtime bookkeeping, WorkManager scheduling and
 * constraint tracking, UI actions that log analytics events, and a Play Billing purchase launch. A
 * banner call handles any selector above 15.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateListKt
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModelKt
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.c_2
import com.inmobi.media.k
import com.inmobi.media.q_2
import com.inmobi.media.s5_2
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.zo

import java.util.UUID

import actionitems.JTwoNotesViewModel
import actionitems.LinkItem
import actionitems.ViewModelCoroutine
import analytics.AnalyticsEvent
import billing.BillingManager
import cloud.CloudProvider
import utils.AppUtils
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

/**
 * Zero-argument callback that runs the call selected by [kind] with [first] and [second].
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Ao.a(first as View, second as zo)
        1 -> c_2.a(first as c_2, second as s5_2)
        2 -> q_2.a(first as Context, second as k)
        3 -> tn.a(first as View, second as sn)
        4 -> {
            val composer = first as ComposerImpl
            val ref = second as MovableContentStateReference
            // Passes the reference's a, g and b fields to composer.g0, with true as the last
            // argument.
            composer.g0(ref.a, ref.g, ref.b, true)
            Unit
        }
        // Passes every element of the set to the composition.
        5 -> {
            val set = first as MutableScatterSet<*>
            val action = second as ControlledComposition
            set.forEach { action.s(it) }
            Unit
        }
        // Finds the group or slot holding the value, then prepends the composer's
        // stack to the stack trace built from that location.
        6 -> {
            val errorContext = first as CompositionErrorContextImpl
            val caller = second
            val composer = errorContext.a_4
            val table = composer.c
            // The stack starts empty, so the branch returns an empty list when composer.C is false
            // or no group or slot matches.
            var stack: List<Any?> = emptyList()
            if (composer.C) {
                var location: ObjectLocation? = null
                val reader = table.g()
                // The reader is closed in finally, so it is released even if the scan throws.
                try {
                    var group = 0
                    // Groups are visited in index order up to table.b. Within each group, the
                    // group's own key is tested before its slots, and the first match ends the
                    // whole scan.
                    groups@ while (group < table.b) {
                        if (reader.l(group)) {
                            val key = reader.n(group)
                            // Matching is by reference identity: either the stored object itself,
                            // or the a of a RememberObserverHolder wrapping it. Equal but distinct
                            // objects do not match.
                            if (key === caller || (key as? RememberObserverHolder)?.a === caller) {
                                location = ObjectLocation(group, null)
                                break
                            }
                        }
                        val groupInfo = reader.b
                        val slotStart = SlotTableKt.b(group, groupInfo)
                        val next = group + 1
                        // The slot count is the next group's start minus this group's start. The
                        // next start is read from entry next*5+4 of groupInfo, or from reader.e
                        // for the last group. For example, a start of 10 and a next start of 14
                        // give slots 0 to 3.
                        val slots = (if (next < reader.c) groupInfo[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slots) {
                            val key = reader.h(group, slot)
                            if (key === caller || (key as? RememberObserverHolder)?.a === caller) {
                                location = ObjectLocation(group, slot)
                                break@groups
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                if (location != null) {
                    val objectIndex = location.a
                    val objectKey = location.b
                    // composer.C is checked again before a second reader is opened to build the
                    // trace from the found location.
                    if (composer.C) {
                        val traceReader = table.g()
                        try {
                            stack = ComposeStackTraceBuilderKt.c(traceReader, objectIndex, objectKey)
                        } finally {
                            traceReader.c()
                        }
                    }
                    // The composer's own stack from i0 comes first, and the location-based trace
                    // is appended after it.
                    stack = composer.i0() + stack
                }
            }
            stack
        }
        7 -> {
            val controller = first as BaseConstraintController
            val listener = second as `BaseConstraintController$track$1$listener$1`
            val tracker = controller.a
            val lockObj = tracker.c
            // The removal and the emptiness test happen under tracker.c, so a concurrent change
            // cannot slip in between them. tracker.d() runs only when this call removed the last
            // listener, and not when the listener was already absent.
            synchronized(lockObj) {
                val removed = tracker.d.remove(listener)
                if (removed && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }
        8 -> {
            val wm = first as WorkManagerImpl
            val id = second as UUID
            val wmImpl = wm.c
            // The CallbackRunnable runs inside a Room transaction on wm.c, and Schedulers.b is
            // called only after that transaction returns.
            wmImpl.runInTransaction(CallbackRunnable(28, wm, id))
            Schedulers.b(wm.b, wm.c, wm.e)
            Unit
        }
        9 -> {
            val viewModel = first as JTwoNotesViewModel
            val noteId = second as String
            // The event is logged before the coroutine is started in the view model's scope, which
            // comes from ViewModelKt.a.
            AppUtils.logEvent(AnalyticsEvent("ai_action_items_regenerate"), null)
            t9.a0_2.v(
                ViewModelKt.a(viewModel),
                null,
                null,
                ViewModelCoroutine(viewModel, noteId, null, 0),
                3,
            )
            Unit
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val cb = first as (Any?) -> Any?
            val state = second as SnapshotStateList<*>
            // The callback receives field c of whatever SnapshotStateListKt.c returns for the
            // list.
            cb.invoke(SnapshotStateListKt.c(state).c)
            Unit
        }
        11 -> {
            val handler = first as UriHandler
            val link = second as LinkItem
            handler.openUri(link.url)
            Unit
        }
        12 -> {
            @Suppress("UNCHECKED_CAST")
            val onApply = first as (String) -> Any?
            val input = second as MutableState<*>
            AppUtils.logEvent(AnalyticsEvent("ai_rewrite_applied"), null)
            // input.value must hold a String. A null or any other type throws here, after the
            // event has already been logged.
            onApply.invoke(input.value as String)
            Unit
        }
        13 -> {
            val activity = first as BackupRestoreSettingsActivity
            val provider = second as CloudProvider
            // The account state is set to false first; then the dialog, if one exists, is
            // dismissed and a long toast reports the logout.
            activity.updateAccountState(provider, false)
            activity.dialog?.dismiss()
            Toast.makeText(
                activity,
                activity.getString(R.string.cloud_logout_success),
                Toast.LENGTH_LONG,
            ).show()
            Unit
        }
        14 -> {
            val それな: ProductDetails = first as ProductDetails
            val billing = second as BillingManager
            r6.a_2.a.d("Launching purchase flow for ${それな.productId}")
            val params = BillingFlowParams
                .ProductDetailsParams
                .newBuilder()
                .setProductDetails(それな)
                .also { paramsBuilder ->
                    if (それな.productType == "subs") {
                        // Only products of type "subs" get an offer token, taken from the first
                        // offer. Other products, and subscriptions with no offers or a null token,
                        // are built without one.
                        val offerDetails = それな.subscriptionOfferDetails
                        if (!offerDetails.isNullOrEmpty()) {
                            val offerToken = それな.subscriptionOfferDetails?.firstOrNull()?.offerToken
                            if (offerToken != null) paramsBuilder.setOfferToken(offerToken)
                        }
                    }
                }
                .build()
            val billingParams = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(AppUtils.listOf(params))
                .build()
            // The flow is launched with billing.activity as the host, using a one-element list
            // holding the product params.
            billing.billingClient.launchBillingFlow(billing.activity, billingParams)
            Unit
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            val onCopy = first as (List<*>) -> Any?
            val items = second as List<*>
            // The event is logged before the list is handed to the callback, so it is recorded
            // even if onCopy throws.
            AppUtils.logEvent(AnalyticsEvent("ai_action_items_copy_list"), null)
            onCopy.invoke(items)
            Unit
        }
        else -> {
            val banner = first as InMobiBanner
            val extras = second as ByteArray
            // Any selector above 15 lands here, so first must be an InMobiBanner and second a
            // ByteArray.
            InMobiBanner.a(banner, extras)
        }
    }
}
