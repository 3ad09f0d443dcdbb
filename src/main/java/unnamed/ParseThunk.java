/*
 * Wraps a deferred call as a Kotlin Function0: each of the two constructors sets switchId to
 * select one of two static Fl.a overloads and stores that overload's arguments in shared fields,
 * and invoke passes them back with casts. primaryArg and secondaryArg hold different types
 * depending on switchId, so they must only be read through invoke.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class ParseThunk implements Function0 {
    public final ArrayList tags;
    public final Serializable primaryArg;
    public final com.inmobi.media.Fl owner;
    public final Serializable secondaryArg;
    public final int switchId;
    public final XmlPullParser parser;

    public ParseThunk(XmlPullParser xmlPullParser, com.inmobi.media.Fl fl, FlagHolder firstHolder, FlagHolder secondHolder, ArrayList arrayList) {
        this.switchId = 1;
        this.parser = xmlPullParser;
        this.owner = fl;
        // This constructor stores firstHolder in secondaryArg and secondHolder in primaryArg, and
        // invoke passes secondaryArg before primaryArg, so Fl.a receives the holders in their
        // original order.
        this.secondaryArg = firstHolder;
        this.primaryArg = secondHolder;
        this.tags = arrayList;
    }

    public ParseThunk(XmlPullParser xmlPullParser, com.inmobi.media.Fl fl, ArrayList arrayList, KeyResult keyResult, ArrayList extraList) {
        this.switchId = 0;
        this.parser = xmlPullParser;
        this.owner = fl;
        this.tags = arrayList;
        this.primaryArg = keyResult;
        this.secondaryArg = extraList;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return com.inmobi.media.Fl.a(this.parser, this.owner, this.tags, (KeyResult) this.primaryArg, (ArrayList) this.secondaryArg);
            // Handles switchId 1, the only other value either constructor sets.
            default:
                return com.inmobi.media.Fl.a(this.parser, this.owner, (FlagHolder) this.secondaryArg, (FlagHolder) this.primaryArg, this.tags);
        }
    }
}
