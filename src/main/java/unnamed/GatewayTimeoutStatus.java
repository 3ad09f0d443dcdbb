/*
 * Status subtype for code 504, with its text taken from RequestParams.statusText(504). Equality
 * depends on type alone, so any two instances are equal whatever their code or message. The fixed
 * hashCode keeps that consistent with equals.
 */
package unnamed;

public final class GatewayTimeoutStatus extends StatusBase {
    public static final GatewayTimeoutStatus INSTANCE = new GatewayTimeoutStatus(504, RequestParams.statusText(504));

    public GatewayTimeoutStatus(int code, String message) {
        super(code, message);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GatewayTimeoutStatus;
    }

    @Override
    public int hashCode() {
        return -1275433707;
    }

    @Override
    public String toString() {
        return "GatewayTimeout";
    }
}
