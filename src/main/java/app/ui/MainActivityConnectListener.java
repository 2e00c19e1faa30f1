package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import databinding.ActivityMainBinding;
import state.PrefsHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Taps connect for the user only when auto-connect is on; otherwise the click does nothing.
 */
public final class MainActivityConnectListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (PrefsHolder.INSTANCE.isAutoConnect()) {
            ViewBinding binding = this$0.binding;
            // The binding must be set by the time the click arrives, or this throws.
            Intrinsics.checkNotNull(binding);
            ((ActivityMainBinding) binding).tvHomeCenterBtn.callOnClick();
        }
    }

    public MainActivityConnectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
