package app.events

import ai.review.ui.ModelViewModel
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks what emit does with each value, and target's type must match that kind.
 */
class FlowEmitter(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val emitter = target as ObservableEmitter<Any>
                // A null value is never forwarded. If the emitter can no longer accept the error,
                // it goes to RxJavaPlugins so it is not lost.
                if (value == null) {
                    val error = NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.")
                    if (!emitter.tryOnError(error)) {
                        RxJavaPlugins.onError(error)
                    }
                } else if (!emitter.isDisposed()) {
                    emitter.onNext(value)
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
            else -> {
                // The holder keeps the last element. (Kind 2 and the exception that stopped the
                // collection here were library internals and are left out.)
                (target as Ref.ObjectRef<Any?>).element = value
            }
        }
    }
}
