package app.ui;

import androidx.lifecycle.Observer;

import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;

import function.ValueConsumer;
import support.Checks;

/**
 * Adapts a ValueConsumer to a LiveData Observer; every changed value is passed straight to the
 * consumer, with no filtering or conversion.
 */
public final class ResultObserver implements Observer {
    public final ValueConsumer callback;

    public ResultObserver(ValueConsumer callback){
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value){
        ValueConsumer target;
        target = callback;
        int marker = YogaResultActivity.initMarker;
        Checks.checkParameter(target,"$tmp0");
        target.invoke(value);
    }
}
