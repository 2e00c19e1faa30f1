package app.adid;

import android.os.Binder;
import android.os.IInterface;

/**
 * Abstract binder side of AdIdService; subclasses supply the three calls.
 */
public abstract class AdIdServiceStub extends Binder implements AdIdService, IInterface {
    public static final int DEFAULT_CODE = 0;
}
