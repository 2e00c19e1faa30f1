/*
 * Declares three binder calls that read an advertising identifier and two tracking flags.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isAdTrackingDisabled() throws RemoteException;
}
