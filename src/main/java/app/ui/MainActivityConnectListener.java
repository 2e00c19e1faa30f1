/*
 * Click handler that taps the home center button only when PrefsHolder reports auto-connect as on.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;

import databinding.ActivityMainBinding;
import state.PrefsHolder;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityConnectListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With auto-connect off the click is ignored; MainActivityCloseListener, by contrast,
        // forwards unconditionally.
        if (PrefsHolder.INSTANCE.isAutoConnect()) {
            ActivityMainBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            // Throws if the activity's binding is not yet set.
            binding.tvHomeCenterBtn.callOnClick();
        }
    }

    public MainActivityConnectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
