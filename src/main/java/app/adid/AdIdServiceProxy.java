/*
 * Client side of the binder interface. Each method builds a request parcel through the base class
 * and sends it with a fixed transaction code. It then reads one value from the reply and recycles
 * the reply.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import shared.BaseBinderProxy;

public final class AdIdServiceProxy extends BaseBinderProxy implements AdIdService {
    public AdIdServiceProxy(IBinder iBinder) {
        // The descriptor must match the one AdIdServiceStub enforces, or enforceInterface on the
        // remote side rejects the call.
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactForReply(1, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = obtainData();
        // This is the single int argument for code 2; the stub reads it and discards it.
        data.writeInt(1);
        Parcel reply = transactForReply(2, data);
        // Any nonzero int reads as true, which matches the stub's 1 or 0 encoding.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isAdTrackingDisabled() throws RemoteException {
        Parcel reply = transactForReply(6, obtainData());
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
