/*
 * Defers one of two Fl calls on a parser until invoke, chosen by kind.
 */
package app.callbacks

import actions.Action
import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseStepSupplier(val parser: XmlPullParser, val helper: Fl, val state: Ref.BooleanRef, val kind: Int) : Action {

    override fun invoke(): Any? {
        // Kind 0 calls Fl.b, and every other value, not only 1, falls to Fl.a.
        return when (kind) {
            0 -> Fl.b(parser, helper, state)
            else -> Fl.a(parser, helper, state)
        }
    }
}
