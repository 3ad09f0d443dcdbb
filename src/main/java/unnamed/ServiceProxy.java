/*
 * Client-side Binder proxy for IMessenger. sendBundle marshals a message code and an optional
 * Bundle into a Parcel and sends it to remote, so remote must be set first.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements IMessenger {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendBundle(int what, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IMessenger.DESCRIPTOR);
            obtain.writeInt(what);
            // A 1 or 0 flag comes before the Bundle so the receiver knows whether a Bundle
            // follows.
            if (bundle != null) {
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // Uses transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, so no reply Parcel is
            // passed and the call does not wait for the remote side.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
