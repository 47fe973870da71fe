/*
 * Wraps one of two Fl.a overloads behind Action. Both constructors take the same types, so the
 * position of helper in the argument list is what selects kind.
 */
package app.callbacks

import actions.Action
import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseSupplierAlt private constructor(val kind: Int, val parser: XmlPullParser, val helper: Fl, val firstArg: Ref.BooleanRef, val secondArg: Ref.BooleanRef) : Action {

    constructor(parser: XmlPullParser, helper: Fl, firstArg: Ref.BooleanRef, secondArg: Ref.BooleanRef) : this(1, parser, helper, firstArg, secondArg)

    /**
     * Passing firstArg before helper picks kind 0, and invoke keeps that same order in its call.
     */
    constructor(parser: XmlPullParser, firstArg: Ref.BooleanRef, helper: Fl, secondArg: Ref.BooleanRef) : this(0, parser, helper, firstArg, secondArg)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val helper = this.helper
                val secondArg = this.secondArg
                Fl.a(parser, firstArg, helper, secondArg)
            }
            else -> Fl.a(parser, helper, firstArg, secondArg)
        }
    }
}
