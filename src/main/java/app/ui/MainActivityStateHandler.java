/*
 * Listener that runs when the highlight guide completes and then taps the home center button.
 */
package app.ui;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;

import databinding.ActivityMainBinding;
import guide.HighlightGuide;
import state.PrefsHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityStateHandler implements HighlightGuide.OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onCompleted() {
        // Both branches tap the same button, so the result does not depend on what isAutoConnect
        // returns.
        if (PrefsHolder.INSTANCE.isAutoConnect()) {
            ActivityMainBinding binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            // Throws if the binding is not set when the guide completes.
            binding.tvHomeCenterBtn.callOnClick();
            return;
        }
        ActivityMainBinding binding = this.activity.binding;
        Intrinsics.checkNotNull(binding);
        binding.tvHomeCenterBtn.callOnClick();
    }

    public MainActivityStateHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
