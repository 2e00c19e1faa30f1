/*
 * Times out the loading screen that VpnPermissionCallback shows for a connect or disconnect. It
 * counts 20 s in 500 ms ticks. After 4.5 s, each tick checks whether the relevant ad holder has
 * stopped loading, and if so ends the wait early through the activity's stored timer. onFinish
 * acts only while the activity is in the foreground. It hides the loading view, shows an ad
 * through AdShowManager, and sets the home images for the current VPN status.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.evvavo.proxy.vpn.safe.R;
import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import com.evvavo.proxy.vpn.safe.activity.YogaResultActivity;
import com.evvavo.proxy.vpn.safe.base.YogaApp;

import app.ads.AdShowManager;
import core.ServerMapper;
import databinding.ActivityMainBinding;
import kotlin.Unit;
import service.VpnStatus;
import settings.AdConfigHolder;
import state.VpnState;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectCountdownTimer extends CountDownTimer {
    /**
     * True when the VPN was connected as the wait began; onTick then waits on exitAdHolder instead
     * of resultAdHolder.
     */
    public final boolean wasConnected;
    public final MainActivity activity;

    public ConnectCountdownTimer(boolean wasConnected, MainActivity mainActivity) {
        // The total is 20000 ms with a tick every 500 ms; onTick subtracts from the same 20000 to
        // get the elapsed time.
        super(20000, 500);
        this.wasConnected = wasConnected;
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        MainActivity mainActivity = this.activity;
        // In the background nothing changes, so the loading view stays up and needReconnect keeps
        // its value.
        if (mainActivity.isForeground) {
            // Clears the reconnect request so the next cycle starts without it.
            mainActivity.needReconnect = false;
            ActivityMainBinding binding = mainActivity.binding;
            Intrinsics.checkNotNull(binding);
            binding.clHomeLoad.setVisibility(View.GONE);
            VpnStatus status = VpnState.status;
            VpnStatus connected = VpnStatus.Connected;
            AdShowManager adShowManager = AdShowManager.INSTANCE;
            // The live VPN status picks the branch here, not wasConnected.
            if (status == connected) {
                // Shows the connect ad from resultAdHolder, then opens YogaResultActivity. The
                // extra's key is evaluated when the callback runs, so it becomes DISCONN_DETAIL if
                // the status has changed by then.
                adShowManager.checkAdCache(activity, activity, adShowManager.resultAdHolder, AdConfigHolder.config.getYogaConnect(), () -> {
                    Context context = activity;
                    Intent intent = new Intent(activity, YogaResultActivity.class);
                    String conType = VpnState.status == VpnStatus.Connected ? "CONN_TYPE" : "DISCONN_DETAIL";
                    context.startActivity(intent.putExtra(conType, YogaApp.customerUserId));
                    return Unit.INSTANCE;
                });
                binding.topImage.setImageResource(R.mipmap.yoga_home_top_conn);
                binding.tvHomeCenterBtn.setBackgroundResource(R.mipmap.yoga_home_center_conn_btn);
                // Returns early so the disconnected images below are not applied.
                return;
            }
            // Any status other than Connected takes this path: it shows the exit ad, then stops
            // ServerMapper before opening the result screen.
            adShowManager.checkAdCache(activity, activity, adShowManager.exitAdHolder, AdConfigHolder.config.getYogaDisconnect(), () -> {
                ServerMapper.INSTANCE.stop();
                Context context = activity;
                Intent intent = new Intent(activity, YogaResultActivity.class);
                context.startActivity(intent.putExtra("CONN_TYPE", YogaApp.customerUserId));
                return Unit.INSTANCE;
            });
            binding.topImage.setImageResource(R.mipmap.yoga_home_top_discon);
            binding.tvHomeCenterBtn.setBackgroundResource(R.mipmap.yoga_home_center_btn);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.wasConnected) {
            // Past 4.5 s elapsed, for example 15500 ms left, the wait ends early once that ad stops
            // loading.
            if (20000 - millisUntilFinished >= 4500) {
                AdShowManager adShowManager = AdShowManager.INSTANCE;
                if (!adShowManager.exitAdHolder.loading) {
                    // The activity's stored timer is normally this one; if the activity holds
                    // none, the tick does nothing.
                    ConnectCountdownTimer timer = this.activity.countDownTimer;
                    if (timer == null) {
                        return;
                    }
                    timer.onFinish();
                }
            }
        } else if (20000 - millisUntilFinished >= 4500) {
            AdShowManager adShowManager = AdShowManager.INSTANCE;
            if (!adShowManager.resultAdHolder.loading) {
                ConnectCountdownTimer timer = this.activity.countDownTimer;
                if (timer == null) {
                    return;
                }
                timer.onFinish();
            }
        }
    }
}
