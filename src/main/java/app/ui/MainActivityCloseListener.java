/*
 * Click handler that forwards the tap to the home center button, so this view triggers the same
 * action.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;

import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityMainBinding binding = activity.binding;
        // The binding must already be set, or this check throws before the click is forwarded.
        Intrinsics.checkNotNull(binding);
        binding.tvHomeCenterBtn.callOnClick();
    }

    public MainActivityCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
