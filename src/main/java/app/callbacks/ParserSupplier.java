/*
 * Zero-argument action that defers one of eight static Fl calls on a stored XmlPullParser and Fl
 * until invoke runs. Kind selects the call: 0 gives c, 1 gives a, 2 gives d, 3 gives e... no wait,
 * 3 gives g, 4 gives e, 5 gives f and 6 gives b. Any other value, not only 7, gives h. The parser
 * is held by reference, so the call sees its position at invoke time rather than at construction.
 */
package app.callbacks;

import com.inmobi.media.Fl;

import functions.Action;

import org.xmlpull.v1.XmlPullParser;

public final class ParserSupplier implements Action {
    public final int kind;
    public final XmlPullParser parser;
    public final Fl xmlWrapper;

    public ParserSupplier(XmlPullParser xmlPullParser, Fl fl, int i) {
        this.kind = i;
        this.parser = xmlPullParser;
        this.xmlWrapper = fl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Fl.c(this.parser, this.xmlWrapper);
            case 1:
                return Fl.a(this.parser, this.xmlWrapper);
            case 2:
                return Fl.d(this.parser, this.xmlWrapper);
            case 3:
                return Fl.g(this.parser, this.xmlWrapper);
            case 4:
                return Fl.e(this.parser, this.xmlWrapper);
            case 5:
                return Fl.f(this.parser, this.xmlWrapper);
            case 6:
                return Fl.b(this.parser, this.xmlWrapper);
            default:
                return Fl.h(this.parser, this.xmlWrapper);
        }
    }
}
