/*
 * Server side of the same binder interface. onTransact checks the descriptor and sends codes 1, 2
 * and 6 to the abstract methods that a subclass supplies. It writes the no-exception header before
 * each result.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdIdServiceStub extends Binder implements AdIdService, IInterface {
    public static final int DEFAULT_CODE = 0;

    // Answers AdIdServiceProxy: 1 getId, 2 isLimitAdTrackingEnabled (one int argument), 6 isAdTrackingDisabled.
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes, including Binder's own interface query codes, get Binder's default
        // handling.
        if (code != 1 && code != 2 && code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (code == 1) {
            String id = getId();
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
        if (code == 2) {
            // The int is read to consume the argument, but its value is ignored.
            data.readInt();
        }
        boolean result = code == 2 ? isLimitAdTrackingEnabled() : isAdTrackingDisabled();
        reply.writeNoException();
        // Booleans travel as 1 or 0, the encoding the proxy decodes.
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
