/*
 * Rebuilds a ParcelableSnapshotMutableState from a Parcel when Android restores it. Both
 * createFromParcel overloads delegate to a, and the one without a loader passes null. The int
 * written after the value selects the state's equality policy, and any unknown int makes restoring
 * fail. newArray supplies the typed array Android asks for when reading arrays of these states.
 */
package androidx.compose.runtime;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MultiTypeHandler;
import unnamed.MutableStatePolicies;
import unnamed.SnapshotPolicy;
import unnamed.StringFormat;

public final class c implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return a(parcel, classLoader);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelableSnapshotMutableState[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return a(parcel, null);
    }

    // Reads the stored value followed by the code (0, 1 or 2) of its mutation policy
    public static ParcelableSnapshotMutableState a(Parcel parcel, ClassLoader classLoader) {
        // The value has to be read before the int because a Parcel is read in the order it was
        // written. With a null loader, this class's own loader is used to resolve the value's
        // class.
        Object value = parcel.readValue(classLoader == null ? c.class.getClassLoader() : classLoader);
        int policyCode = parcel.readInt();
        SnapshotPolicy policy;
        // The codes map 0 to neverEqualPolicy, 1 to structuralPolicy and 2 to referentialPolicy.
        // For example, a parcel holding 1 yields a state that uses structuralPolicy.
        if (policyCode != 0) {
            if (policyCode != 1) {
                if (policyCode != 2) {
                    // Any other code, such as 7, ends restoring with an IllegalStateException
                    // whose message includes that code.
                    String message = StringFormat.format(policyCode, "Unsupported MutableState policy ", " was restored");
                    throw new IllegalStateException(message);
                }
                d.j();
                policy = MutableStatePolicies.referentialPolicy;
            } else {
                d.l();
                policy = MutableStatePolicies.structuralPolicy;
            }
        } else {
            d.i();
            policy = MultiTypeHandler.neverEqualPolicy;
        }
        return new ParcelableSnapshotMutableState<>(value, policy);
    }
}
