/*
 * A fixed error with the INVALID_BID_PAYLOAD code, a set message, and null for the third argument.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class InvalidBidPayloadError extends ErrorBase {
    public InvalidBidPayloadError() {
        super(Sdk$SDKError.b.INVALID_BID_PAYLOAD, "Unable to create data object from payload string.", null);
    }
}
