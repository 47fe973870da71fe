package app.events

import ai.review.ui.ModelViewModel
import flow.FlowCollector
import flowsignals.SuspendSignal
import kotlin.jvm.internal.Ref
import rx.Observer
import rxobservable.ObservableEmitter
import rxplugins.ErrorReporter
import state.Snapshot
import state.SnapshotHolder

/**
 * kind picks what emit does with each value, and target's type must match that kind.
 */
class FlowEmitter(val target: Any?, val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val emitter = target as ObservableEmitter
                // A null value is never forwarded. If the emitter can no longer accept the error,
                // it goes to ErrorReporter so it is not lost.
                if (value == null) {
                    val error = NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.")
                    if (!emitter.tryOnError(error)) {
                        ErrorReporter.onError(error)
                    }
                } else if (!emitter.isDisposed()) {
                    (emitter.observer as Observer).onNext(value)
                }
                Unit
            }
            1 -> {
                val map = value as Map<*, *>
                val vm = target as ModelViewModel
                val repository = vm.repository
                for (entry in map.entries) {
                    val key = entry.key as String
                    // Only a value of exactly 100 counts. Its key is stored as the active model id
                    // only while no active model file exists.
                    if ((entry.value as Number).toInt() == 100) {
                        repository.getModelStatuses()
                        if (repository.getActiveModelFile() == null) {
                            val editor = repository.prefs.edit()
                            editor.putString("pref_ai_active_model_id", key)
                            editor.apply()
                            vm.refresh()
                        }
                    }
                }
                Unit
            }
            2 -> {
                val snapshot = value as Snapshot
                (target as SnapshotHolder).latest.set(snapshot)
                Unit
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw, so the holder keeps the last element.
                // SuspendSignal then stops collection and carries this collector as its source.
                throw SuspendSignal(this)
            }
        }
    }
}
