/*
 * Action with two shapes, chosen by constructor. The InMobiBanner constructor sets kind 1, and
 * invoke calls InMobiBanner.a with the banner, callbacks and flag. The XmlPullParser constructor
 * sets kind 0, and invoke calls Fl.a with the parser, flag and Fl. The provider and result fields
 * hold whichever pair was given and are cast back according to kind.
 */
package app.callbacks;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Fl;

import functions.Action;

import org.xmlpull.v1.XmlPullParser;

public final class ProviderAdapter implements Action {
    public final int kind;
    public final Object provider;
    public final Object result;
    public final boolean response;

    /**
     * Kind is hard-wired here rather than passed in, so the casts in invoke always match the
     * stored types.
     */
    public ProviderAdapter(InMobiBanner inMobiBanner, PublisherCallbacks publisherCallbacks, boolean z) {
        this.kind = 1;
        this.provider = inMobiBanner;
        this.result = publisherCallbacks;
        this.response = z;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return InMobiBanner.a((InMobiBanner) this.provider, (PublisherCallbacks) this.result, this.response);
        }
        XmlPullParser parser = (XmlPullParser) this.provider;
        Fl xmlWrapper = (Fl) this.result;
        return Fl.a(parser, this.response, xmlWrapper);
    }

    public ProviderAdapter(XmlPullParser xmlPullParser, boolean z, Fl fl) {
        this.kind = 0;
        this.provider = xmlPullParser;
        this.response = z;
        this.result = fl;
    }
}
