/*
 * Holds a class's element names, descriptors, annotations and flags as arrays copied from its
 * builder, looked up by index. Equality compares serial name, type parameters and, for each
 * element, only the child descriptor's serial name and kind. The hash uses just the serial name
 * and type parameters, so descriptors that are equal always hash alike.
 */
package app.descriptor

import app.descriptor.internal.ElementNameSetHolder
import app.descriptor.internal.toDescriptorArray
import app.kind.SerialKind

/**
 * Descriptor built from a [ClassSerialDescriptorBuilder]; its hash code is computed once, on first use.
 */
class ClassSerialDescriptor internal constructor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder
) : SerialDescriptor, ElementNameSetHolder {

    override val elementNameSet: HashSet<String> = builder.names.toHashSet()
    internal val elementNames = builder.names.toTypedArray()
    internal val elementDescriptors = builder.descriptors.toDescriptorArray()
    internal val elementAnnotations = builder.annotations.toTypedArray()
    /**
     * Copies the builder's flags one by one into a primitive BooleanArray, one entry per element.
     */
    internal val elementFlags = BooleanArray(builder.flags.size) {
        builder.flags[it]
    }
    /**
     * If a name repeats, toMap keeps the last index seen for it.
     */
    private val indicesByName: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()
    val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toDescriptorArray()
    /**
     * Example: serialName "A" with no type parameters hashes to 31 * 65 + 1 = 2016, because an
     * empty array's contentHashCode is 1.
     */
    private val hashCodeLazy = lazy { 31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode() }

    /**
     * An index outside the names array throws ArrayIndexOutOfBoundsException.
     */
    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override val isNullable: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Element names and annotations are not compared, so descriptors that differ only in those
        // count as equal.
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value as Int

    /**
     * Example: "Point" with elements x and y whose descriptors are named Int prints as Point(x:
     * Int, y: Int).
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        prefix = "$serialName(",
        postfix = ")",
        separator = ", "
    ) { getElementName(it) + ": " + getElementDescriptor(it).serialName }
}
