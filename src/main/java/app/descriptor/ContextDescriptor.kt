/*
 * Delegates every element lookup to the wrapped descriptor and changes only the serial name; for
 * example, original "Box" with kClass String gives "Box<String>". Equality needs the same original
 * and class, and the hash comes from the class and the derived name.
 */
package app.descriptor

import kotlin.reflect.KClass

/**
 * Wraps a [ClassSerialDescriptor], appending the simple name of [kClass] to its serial name.
 */
internal class ContextDescriptor(
    val original: ClassSerialDescriptor,
    val kClass: KClass<*>
) : SerialDescriptor {

    /**
     * simpleName is null for anonymous classes, which puts the text null inside the brackets.
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override val kind get() = original.kind

    override val elementsCount get() = original.elementsCount

    override val isNullable: Boolean
        get() = false

    override fun getElementName(index: Int) = original.getElementName(index)

    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)

    override fun hashCode(): Int =
        kClass.hashCode() * 31 + serialName.hashCode()

    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor && original == other.original && other.kClass == kClass

    override fun toString(): String =
        "ContextDescriptor(kClass: $kClass, original: $original)"

}
