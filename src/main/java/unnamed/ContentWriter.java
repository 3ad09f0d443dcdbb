/*
 * Writes a value by first running the inherited b(), then passing value.a() and field b, cast to
 * au, to au.b.
 */
package unnamed;

public final class ContentWriter extends dramerex.ft0 {
    public ContentWriter(dramerex.ht0 instance) {
        super(instance);
    }

    public final void write(dramerex.yt value) {
        b();
        dramerex.au message = (dramerex.au) this.b;
        message.getClass();
        dramerex.au.b(message, value.a());
    }
}
