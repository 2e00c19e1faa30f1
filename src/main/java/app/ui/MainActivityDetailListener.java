/*
 * Click handler that works only while no VPN operation is busy. It records which detail screen to
 * show and launches the activity's serviceLauncher.
 */
package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import service.VpnStatus;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityDetailListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!VpnState.isBusy()) {
            // Connected means this tap leads to a disconnect, which gives DISCONN_DETAIL; any
            // other status gives CONN_DETAIL.
            YogaApp.customerUserId = VpnState.status == VpnStatus.Connected ? "DISCONN_DETAIL" : "CONN_DETAIL";
            // No input is needed, so null is passed to the launcher.
            activity.serviceLauncher.launch(null);
        }
    }

    public MainActivityDetailListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
