package app.ui;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import bindings.BindingBase;
import databinding.ActivityMainBinding;
import function.Producer;
import lambda.LambdaBase;
import result.Done;
import shared.NullChecks;

/**
 * Clears the ad-ready flag, then taps connect; returns Done as the producer's result.
 */
public final class VipJobAction extends LambdaBase implements Producer {
    public final MainActivity activity;

    public VipJobAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        YogaApp.Companion companion = YogaApp.companion;
        YogaApp.isAdReady = false;
        BindingBase binding = this.activity.binding;
        // The binding must already be set, or this throws.
        NullChecks.checkNotNull(binding);
        ((ActivityMainBinding) binding).connectView.callOnClick();
        return Done.INSTANCE;
    }
}
