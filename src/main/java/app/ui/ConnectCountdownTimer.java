package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import bindings.BindingBase;
import core.ServerMapper;
import databinding.ActivityMainBinding;
import kotlin.Unit;
import service.VpnStatus;
import settings.AdConfigHolder;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Connect or disconnect wait: 20000 ms in 500 ms ticks, at most 40 ticks.
 */
public final class ConnectCountdownTimer extends CountDownTimer {
    public final boolean wasConnected;
    public final MainActivity activity;

    public ConnectCountdownTimer(boolean z, MainActivity mainActivity) {
        super(20000, 500);
        this.wasConnected = z;
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = this.activity;
        // Does nothing unless the activity is resumed, so the loading layout stays visible.
        if (mainActivity.isForeground) {
            mainActivity.needReconnect = false;
            BindingBase binding = mainActivity.binding;
            Intrinsics.checkNotNull(binding);
            ((ActivityMainBinding) binding).clHomeLoad.setVisibility(8);
            // Chooses the branch from the status at finish time, not from wasConnected.
            VpnStatus vpnStatus = VpnState.status;
            VpnStatus vpnStatus2 = VpnStatus.Connected;
            AdShowManager adShowManager = AdShowManager.INSTANCE;
            if (vpnStatus == vpnStatus2) {
                // Connected: shows the result ad, then opens the result screen with the stored
                // tag.
                adShowManager.checkAdCache(activity, activity, adShowManager.resultAdHolder, AdConfigHolder.config.getYogaConnect(), () -> {
                    Context context = activity;
                    Intent intent = new Intent(activity, YogaResultActivity.class);
                    String conType = VpnState.status == VpnStatus.Connected ? "CONN_TYPE" : "DISCONN_DETAIL";
                    YogaApp.Companion companion = YogaApp.Companion;
                    context.startActivity(intent.putExtra(conType, YogaApp.customerUserId));
                    return Unit.INSTANCE;
                });
                BindingBase binding2 = activity.binding;
                Intrinsics.checkNotNull(binding2);
                ((ActivityMainBinding) binding2).topImage.setImageResource(R.mipmap.yoga_home_top_conn);
                BindingBase binding3 = activity.binding;
                Intrinsics.checkNotNull(binding3);
                ((ActivityMainBinding) binding3).tvHomeCenterBtn.setBackgroundResource(R.mipmap.yoga_home_center_conn_btn);
                return;
            }
            adShowManager.checkAdCache(activity, activity, adShowManager.exitAdHolder, AdConfigHolder.config.getYogaDisconnect(), () -> {
                // Not connected: shows the exit ad, then stops the service before opening the
                // result screen.
                ServerMapper.INSTANCE.stop();
                Context context = activity;
                Intent intent = new Intent(activity, YogaResultActivity.class);
                YogaApp.Companion companion = YogaApp.Companion;
                context.startActivity(intent.putExtra("CONN_TYPE", YogaApp.customerUserId));
                return Unit.INSTANCE;
            });
            BindingBase binding4 = activity.binding;
            Intrinsics.checkNotNull(binding4);
            ((ActivityMainBinding) binding4).topImage.setImageResource(R.mipmap.yoga_home_top_discon);
            BindingBase binding5 = activity.binding;
            Intrinsics.checkNotNull(binding5);
            ((ActivityMainBinding) binding5).tvHomeCenterBtn.setBackgroundResource(R.mipmap.yoga_home_center_btn);
        }
    }

    @Override
    public final void onTick(long j) {
        // wasConnected picks which ad to wait for: the exit ad for disconnect, the result ad for
        // connect.
        if (this.wasConnected) {
            // Past 4.5 s elapsed, for example j = 15500, the wait ends early once that ad stops
            // loading.
            if (20000 - j >= 4500) {
                AdShowManager adShowManager = AdShowManager.INSTANCE;
                if (!adShowManager.exitAdHolder.loading) {
                    // Goes through the activity's current timer and stops if none is stored.
                    ConnectCountdownTimer timer = this.activity.countDownTimer;
                    if (timer == null) {
                        return;
                    }
                    timer.onFinish();
                }
            }
        } else if (20000 - j >= 4500) {
            AdShowManager adShowManager2 = AdShowManager.INSTANCE;
            if (!adShowManager2.resultAdHolder.loading) {
                ConnectCountdownTimer timer2 = this.activity.countDownTimer;
                if (timer2 == null) {
                    return;
                }
                timer2.onFinish();
            }
        }
    }
}
