/*
 * Runnable that builds a new vertical bob animation, stores it on the activity and starts it on
 * the given image view. Keeping it in activity.translateAnimation lets VpnPermissionCallback
 * cancel the animation and clear the field when the guide is dismissed.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evvavo.proxy.vpn.safe.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScanAnimationTask implements Runnable {
    public final MainActivity activity;
    public final ImageView imageView;

    public ScanAnimationTask(MainActivity mainActivity, ImageView imageView) {
        this.activity = mainActivity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        View iv = this.imageView;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(iv, "$iv");
        // Moves the view from 20 px above to 20 px below its place, with no horizontal change.
        activity.translateAnimation = new TranslateAnimation(0.0f, 0.0f, -20.0f, 20.0f);
        Animation animation = activity.translateAnimation;
        // Each setting re-reads the field and checks it for null, so it applies to whatever
        // instance the field holds at that moment.
        if (animation != null) {
            // Repeats forever, until it is cancelled.
            animation.setRepeatCount(Animation.INFINITE);
        }
        Animation animation2 = activity.translateAnimation;
        if (animation2 != null) {
            // With REVERSE repeat each leg takes 800 ms, so one full down-and-back cycle takes
            // 1600 ms.
            animation2.setDuration(800);
        }
        Animation animation3 = activity.translateAnimation;
        if (animation3 != null) {
            animation3.setRepeatMode(Animation.REVERSE);
        }
        Animation animation4 = activity.translateAnimation;
        if (animation4 != null) {
            // With fill disabled and fillAfter false, the view returns to its own position once
            // the animation stops.
            animation4.setFillEnabled(false);
        }
        Animation animation5 = activity.translateAnimation;
        if (animation5 != null) {
            animation5.setFillAfter(false);
        }
        // Starting this replaces any animation already set on the view.
        iv.startAnimation(activity.translateAnimation);
    }
}
