/*
 * Holds a descriptor built lazily by ActionDispatcher in PUBLICATION mode, where concurrent first
 * reads may each initialize but only one value is kept. toString names baseClass.
 */
package app.serialization

import app.callbacks.ActionDispatcher
import app.descriptor.Descriptor
import kotlin.jvm.internal.f_2

class PolymorphicDescriptorHolder(val baseClass: f_2) : WorkSource {

    val descriptorHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, ActionDispatcher(this, 27))

    override val descriptor: Descriptor
        get() = descriptorHolder.value as Descriptor

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
