/*
 * Puts two differently typed Fl.a calls behind one Action. Each public constructor fixes kind, and
 * invoke casts the stored arguments back to call the matching overload.
 */
package app.callbacks

import actions.Action
import com.inmobi.media.Fl
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * The two extra arguments are typed Serializable so that one pair of fields can hold either an
 * object holder and a list or two boolean holders.
 */
class XmlParseSupplier private constructor(val kind: Int, val parser: XmlPullParser, val helper: Fl, val items: ArrayList<*>, val secondArg: Serializable, val firstArg: Serializable) : Action {

    constructor(parser: XmlPullParser, helper: Fl, items: ArrayList<*>, firstArg: Ref.ObjectRef<*>, secondArg: ArrayList<*>) : this(0, parser, helper, items, secondArg, firstArg)

    constructor(parser: XmlPullParser, helper: Fl, secondArg: Ref.BooleanRef, firstArg: Ref.BooleanRef, items: ArrayList<*>) : this(1, parser, helper, items, secondArg, firstArg)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // These casts hold only because kind 0 is set by the first public constructor
                // alone.
                val f = firstArg as Ref.ObjectRef<*>
                val e = secondArg as ArrayList<*>
                Fl.a(parser, helper, items, f, e)
            }
            else -> {
                val e = secondArg as Ref.BooleanRef
                val f = firstArg as Ref.BooleanRef
                // The boolean holders go in secondArg-then-firstArg order here.
                Fl.a(parser, helper, e, f, items)
            }
        }
    }
}
