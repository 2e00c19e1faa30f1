package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each LiveData change to the wrapped consumer unchanged, so a Function1 can be
 * registered as an Observer.
 */
public final class NextObserver implements Observer {
    public final Function1 callback;

    public NextObserver(Function1 callback){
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
