/*
 * Client-side binder proxy for a single call. It writes b as the interface token, then a 1, the
 * request parcel and the callback binder, transacts code 8 on a, and rethrows any exception the
 * remote side wrote into the reply.
 */
package unnamed;

import dramerex.xf3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteSignalProxy extends dramerex.bo implements RemoteSignalService {
    public RemoteSignalProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public final void writeDataAndTransact(dramerex.re0 request, xf3 callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.b);
        int i = ParcelHelper.MARKER;
        // The 1 written ahead of the parcelable is the usual non-null marker, which the receiving
        // side reads before the request.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
