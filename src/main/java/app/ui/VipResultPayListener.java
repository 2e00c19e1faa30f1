package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity;

import base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import databinding.ActivityYogaVipResultBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the click to the pay view, so both run the same handler.
 */
public final class VipResultPayListener implements View.OnClickListener {
    public final YogaVipResultActivity activity;

    @Override
    public final void onClick(View view) {
        BaseActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewBinding binding = this$0.binding;
        // The binding must already be set, or this throws before the forward.
        Intrinsics.checkNotNull(binding);
        ((ActivityYogaVipResultBinding) binding).payView.callOnClick();
    }

    public VipResultPayListener(YogaVipResultActivity yogaVipResultActivity) {
        this.activity = yogaVipResultActivity;
    }
}
