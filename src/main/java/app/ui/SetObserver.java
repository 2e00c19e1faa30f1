package app.ui;

import androidx.lifecycle.Observer;

import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

import function.ValueConsumer;
import support.Checks;

/**
 * Passes each LiveData change directly to the wrapped ValueConsumer; no filtering or conversion
 * happens here.
 */
public final class SetObserver implements Observer {
    public final ValueConsumer callback;

    public SetObserver(ValueConsumer callback){
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value){
        ValueConsumer target;
        target = callback;
        int marker = YogaSetActivity.initMarker;
        Checks.checkParameter(target,"$tmp0");
        target.invoke(value);
    }
}
