/*
 * Looks up Throwable's addSuppressed and getSuppressed once, at object initialization, and keeps
 * them as nullable Method fields.
 */
package app.throwable

import java.lang.reflect.Method

object ThrowableSuppressedMethods {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        // Looked up reflectively; either method may be absent on older runtimes.
        val methods = Throwable::class.java.methods
        // Matches only the overload that takes exactly one Throwable.
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // Matched by name alone, so the first public method with that name is kept.
        getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}
