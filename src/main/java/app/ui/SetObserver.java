package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each LiveData change directly to the wrapped Function1; no filtering or conversion
 * happens here.
 */
public final class SetObserver implements Observer {
    public final Function1 callback;

    public SetObserver(Function1 callback){
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value){
        Function1 target;
        target = callback;
        Intrinsics.checkNotNullParameter(target,"$tmp0");
        target.invoke(value);
    }
}
