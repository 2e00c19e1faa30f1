/*
 * Click handler that forwards the tap to payView on the VIP result screen's binding.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.YogaVipResultActivity;

import databinding.ActivityYogaVipResultBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VipResultPayListener implements View.OnClickListener {
    public final YogaVipResultActivity activity;

    @Override
    public final void onClick(View view) {
        YogaVipResultActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityYogaVipResultBinding binding = activity.binding;
        // The binding must be set before any click arrives; otherwise checkNotNull throws.
        Intrinsics.checkNotNull(binding);
        // callOnClick runs payView's own listener, if one is set.
        binding.payView.callOnClick();
    }

    public VipResultPayListener(YogaVipResultActivity yogaVipResultActivity) {
        this.activity = yogaVipResultActivity;
    }
}
