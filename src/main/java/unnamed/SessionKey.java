/*
 * Value type that pairs a name with an optional wrapped LogSessionId and a per-instance lock
 * object. Which constructor applies depends on the API level: the name-only form only below 31,
 * and the wrapped-id form otherwise. equals and hashCode include lock, which every constructor
 * creates fresh and which compares by identity, so two separate instances are never equal.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class SessionKey {

    static {
        if (Build.VERSION.SDK_INT < 31) {
            new SessionKey("");
        } else {
            new SessionKey(SessionIdWrapper.NONE, "");
        }
    }

    public SessionKey(LogSessionId logSessionId, String name) {
        // Wraps the platform session id, a type that exists only from API 31.
        this(new SessionIdWrapper(logSessionId), name);
    }

    public SessionKey(String name) {
        // Guava's checkState throws IllegalStateException on API 31 and later, where a
        // LogSessionId key is required.
        Preconditions.checkState(Build.VERSION.SDK_INT < 31);
        this.name = name;
        this.logSessionHandle = null;
        this.lock = new Object();
    }

    public SessionKey(SessionIdWrapper sessionId, String name) {
        this.logSessionHandle = sessionId;
        this.name = name;
        this.lock = new Object();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        SessionKey sessionKey = (SessionKey) obj;
        String str = sessionKey.name;
        // The comparisons are null-safe. logSessionHandle is null for name-only keys.
        if (Objects.equals(this.name, str) && Objects.equals(this.logSessionHandle, sessionKey.logSessionHandle) && Objects.equals(this.lock, sessionKey.lock)) {
            equals = true;
        } else {
            equals = false;
        }
        if (equals) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[3];
        objArr[0] = this.name;
        objArr[1] = this.logSessionHandle;
        objArr[2] = this.lock;
        // Hashes the same three fields that equals compares, so the two stay consistent.
        return Objects.hash(objArr);
    }

    public final String name;
    public final SessionIdWrapper logSessionHandle;
    public final Object lock;
}
