/*
 * No-argument callback that runs a home connect tap with the ad-ready flag lowered first.
 */
package app.ui;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the ad-ready flag, then taps connect; returns Unit as the producer's result.
 */
public final class VipJobAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public VipJobAction(MainActivity mainActivity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // The flag is lowered before the tap, so any check of isAdReady while the click is handled
        // sees false.
        YogaApp.isAdReady = false;
        ActivityMainBinding binding = this.activity.binding;
        // Throws if the activity's binding is not set.
        Intrinsics.checkNotNull(binding);
        binding.tvHomeCenterBtn.callOnClick();
        return Unit.INSTANCE;
    }
}
