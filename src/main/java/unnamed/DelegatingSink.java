/*
 * Forwards each StreamSink callback and toString to the delegate field of ForwardingSink; every
 * method casts this, so a subclass that is not a ForwardingSink fails with ClassCastException.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class DelegatingSink implements StreamSink {

    @Override
    public final void onRequest(Request2 request) {
        ((ForwardingSink) this).delegate.onRequest(request);
    }

    @Override
    public final void onWrapper(DelegateWrapper wrapper) {
        ((ForwardingSink) this).delegate.onWrapper(wrapper);
    }

    @Override
    public final void onComplete() {
        ((ForwardingSink) this).delegate.onComplete();
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("delegate", ((ForwardingSink) this).delegate).toString();
    }
}
