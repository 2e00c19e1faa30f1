package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Always forwards to the connect view, with no preference or busy check.
 */
public final class MainActivityCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewBinding binding = this$0.binding;
        // The binding must already be set, or this throws.
        Intrinsics.checkNotNull(binding);
        ((ActivityMainBinding) binding).tvHomeCenterBtn.callOnClick();
    }

    public MainActivityCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
