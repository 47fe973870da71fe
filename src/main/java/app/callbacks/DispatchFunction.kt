/*
 * Acts as one two-argument callback whose behaviour is fixed at construction by caseIndex, so a
 * single class can stand in for many different lambdas. Each call casts p1 and p2 to the types its
 * case expects and either forwards them to another routine, emits Compose UI, or performs one step
 * of a fold over coroutine context elements. The Compose cases take a Composer and a change mask
 * and return Unit. The fold cases take an accumulator and one element and return the next
 * accumulator, so they must be applied element by element in the caller's order.
 */
package app.callbacks

import android.os.Bundle

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material.icons.filled.RefreshKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue

import com.inmobi.media.ci
import com.inmobi.media.zc
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

import org.json.JSONObject

import nortero.details.main.R

import collections.Lists
import context.CombinedContext
import context.ContinuationInterceptorKey
import context.CoroutineContext
import context.CoroutineElement
import context.EmptyCoroutineContext
import app.images.Unit
import coroutines.AbstractCoroutine
import coroutines.ContinuationInterceptor
import functions.BiContentSlot
import threads.CoroutineScopeBuffer

/**
 * Two-argument callbacks selected by [caseIndex]: SDK adapters, a text field saver,
 * Compose content slots and folds over context elements.
 */
class DispatchFunction(val caseIndex: Int) : BiContentSlot {
    /**
     * Every caseIndex that is negative or above 21 falls through to the else branch, so a wrong
     * index silently runs the buffer-recording step instead of failing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // A wrong argument type, including null where a non-null type is cast, throws at the
            // cast before any work is delegated.
            0 -> ci.a(p1 as String, p2 as MutableMap<*, *>)

            1 -> zc.a(p1 as Bundle, p2 as String)

            // The saved form is a two-element list: first value.a with one saver, then value.b
            // with another, so anything reading it back depends on that order.
            2 -> {
                val scope = p1 as SaverScope
                val value = p2 as TextFieldValue
                Lists.listOf(
                    SaversKt.a(value.a, SaversKt.a, scope),
                    SaversKt.a(value.b, SaversKt.p, scope)
                )
            }

            // p2 is cast to Int, so it must be a boxed integer and not null.
            3 -> TimeoutConfigurations.a(p1 as JSONObject, p2 as Int)

            // This case and case 8 draw an icon with a hard-coded contentDescription literal,
            // while the text cases below load their strings from resources.
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the content unless the composer may skip this group
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val vector = RefreshKt.a()
                    val tint = Color.b(0.7f, Color.c)
                    IconKt.b(vector, "Regenerate", SizeKt.k(Modifier.Companion.a, 20), tint, composer, 3504, 0)
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            // Shows the error title with every optional text parameter left at its default; case
            // 11 shows the same string with a theme style and weight.
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Uses the same low-bit test on the change mask as case 4 to decide whether to
                // emit content.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        StringResources_androidKt.a(R.string.ai_error_title, composer), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        StringResources_androidKt.a(R.string.ai_error_generic, composer), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            // Cases 7, 9 and 10 build the same padded badge and differ only in the string
            // resource, the colour constant and the font weight.
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = StringResources_androidKt.a(R.string.badge_preview, composer)
                    val color = ColorKt.d(4294924066)
                    val style = MaterialTheme.b(composer).o
                    val weight = FontWeight.g
                    TextKt.b(
                        text, PaddingKt.g(Modifier.Companion.a, 6, 2), color, 0L, null, weight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 197040, 0, 65496
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val vector = CloseKt.a()
                    val tint = Color.c
                    IconKt.b(
                        vector,
                        "Close",
                        PaddingKt.f(Modifier.Companion.a, 8),
                        tint,
                        composer,
                        3504,
                        0
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = StringResources_androidKt.a(R.string.badge_recommended, composer)
                    val color = ColorKt.d(0xFF4CAF50)
                    val style = MaterialTheme.b(composer).o
                    val weight = FontWeight.f
                    TextKt.b(
                        text, PaddingKt.g(Modifier.Companion.a, 6, 2), color, 0L, null, weight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 197040, 0, 65496
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = StringResources_androidKt.a(R.string.badge_reasoning, composer)
                    val color = ColorKt.d(0xFFFF9800)
                    val style = MaterialTheme.b(composer).o
                    val weight = FontWeight.f
                    TextKt.b(
                        text, PaddingKt.g(Modifier.Companion.a, 6, 2), color, 0L, null, weight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 197040, 0, 65496
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            // Differs from case 5 by taking a style from MaterialTheme and passing an explicit
            // FontWeight.
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val text = StringResources_androidKt.a(R.string.ai_error_title, composer)
                    val style = MaterialTheme.b(composer).g
                    TextKt.b(
                        text, null, 0L, 0L, null, FontWeight.g, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 196608, 0, 65502
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            // Shows the terms alert message with a style taken from the current MaterialTheme.
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        StringResources_androidKt.a(R.string.ai_terms_alert_message, composer), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.b(composer).k,
                        composer, 0, 0, 65534
                    )
                } else {
                    composer.F()
                }
                Unit.INSTANCE
            }

            // The element is only cast, so a non-element throws; otherwise the Boolean accumulator
            // comes back unchanged.
            13 -> {
                val flag = p1 as Boolean
                p2 as CoroutineElement
                flag
            }

            // Cases 14 and 15 behave identically, each adding one element to the accumulated
            // context.
            14 -> (p1 as CoroutineContext).plus(p2 as CoroutineElement)
            15 -> (p1 as CoroutineContext).plus(p2 as CoroutineElement)
            // Joins element descriptions with a comma: "" and A give "A", then "A" and B give "A,
            // B".
            16 -> {
                val text = p1 as String
                val element = p2 as CoroutineElement
                if (text.length == 0) element.toString() else text + ", " + element
            }

            // Builds a context in which the new element replaces any element with the same key and
            // an interceptor, if present, always ends up outermost.
            17 -> {
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineElement
                var result: CoroutineContext = element
                val removed = left.minusKey(element.key)
                val empty = EmptyCoroutineContext.INSTANCE
                // When nothing remains after the removal, the element alone is the result.
                if (removed !== empty) {
                    // The interceptor, if any, is moved to the front of the combined context
                    val interceptor = removed.get(ContinuationInterceptorKey.INSTANCE) as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = CombinedContext(element, removed)
                    } else {
                        val rest = removed.minusKey(ContinuationInterceptorKey.INSTANCE)
                        result = if (rest === empty) CombinedContext(
                            interceptor,
                            result
                        ) else CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
                result
            }

            // Uses equals, so two distinct but equal objects count as a match.
            18 -> p1 == p2
            // Counts elements: starting from 0, a context of three elements yields 3.
            19 -> {
                val count = p1 as Int
                p2 as CoroutineElement
                count + 1
            }

            // Only AbstractCoroutine elements change the accumulator; all other elements pass p1
            // through unchanged.
            20 -> {
                val element = p2 as CoroutineElement
                if (element is AbstractCoroutine<*>) {
                    // A first coroutine seen with accumulator 0 is returned itself. A later
                    // coroutine finds a non-Int accumulator, treats it as 1 and yields 2, then 3,
                    // and so on.
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }

            // Keeps the first AbstractCoroutine seen; later ones are ignored once found is
            // non-null.
            21 -> {
                val found = p1 as AbstractCoroutine<*>?
                val element = p2 as CoroutineElement
                found ?: (element as? AbstractCoroutine<*>)
            }

            else -> {
                // Appends each AbstractCoroutine's current state and the element itself to
                // parallel arrays at buffer.index. The arrays must have room for every such
                // element, or the write throws.
                val buffer = p1 as CoroutineScopeBuffer
                val element = p2 as CoroutineElement
                if (element is AbstractCoroutine<*>) {
                    val state = element.currentState()
                    val index = buffer.index
                    // State and element are written to the same slot before and after the index
                    // advances, keeping values and elements aligned by position.
                    buffer.values[index] = state
                    buffer.index = index + 1
                    buffer.elements[index] = element
                }
                buffer
            }
        }
    }
}
