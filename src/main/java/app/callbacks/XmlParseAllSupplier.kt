/*
 * Stores a pull parser, a boolean holder, two object holders and a list, and on invoke passes all
 * six to Fl.a in that order, returning its result.
 */
package app.callbacks

import actions.Action
import com.inmobi.media.Fl
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseAllSupplier(val parser: XmlPullParser, val state: Ref.BooleanRef, val helper: Fl, val first: Ref.ObjectRef<*>, val second: Ref.ObjectRef<*>, val items: ArrayList<*>) : Action {

    override fun invoke(): Any? {
        val second = this.second
        val items = this.items
        return Fl.a(parser, state, helper, first, second, items)
    }
}
