package com.evvavo.proxy.vpn.safe.activity;

import android.content.Intent;

import app.ui.VipResultBuyListener;
import app.ui.VipResultPayListener;
import base.BaseActivity;
import databinding.ActivityYogaVipResultBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The VIP result screen that ends the scan: its pay view leads through the into ad to the route
 * list, and its buy view hands its clicks to the pay view.
 */
public final class YogaVipResultActivity extends BaseActivity<ActivityYogaVipResultBinding> {
    /** Opens the route list, where going back picks a fast route, and closes this screen. */
    public static final class RouteJumpAction extends Lambda implements Function0 {
        public final YogaVipResultActivity activity;

        public RouteJumpAction(YogaVipResultActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final Object invoke() {
            activity.startActivity(new Intent(activity, YogaRouteActivity.class).putExtra("RESULT_TO_ROUTE", true));
            activity.finish();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final ActivityYogaVipResultBinding createBinding() {
        return ActivityYogaVipResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        binding.payView.setOnClickListener(new VipResultBuyListener(this));
        binding.buyView.setOnClickListener(new VipResultPayListener(this));
    }
}
