package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to a LiveData Observer; every changed value is passed straight to the
 * consumer, with no filtering or conversion.
 */
public final class ResultObserver implements Observer {
    public final Function1 callback;

    public ResultObserver(Function1 callback){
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
