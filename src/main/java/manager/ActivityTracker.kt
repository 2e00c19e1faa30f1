/*
 * Tracks started activities across the whole process. When the count drops to zero for any reason
 * other than a configuration change, the app counts as backgrounded. The next activity to start
 * then launches YogaStartActivity with the extra YOGA, unless that activity is YogaStartActivity
 * itself.
 */
package manager

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.evvavo.proxy.vpn.safe.activity.YogaStartActivity

/** Counts the started screens; coming back from the background opens the start screen again. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Starts minus stops; it briefly goes above one while two screens overlap during a transition.
     */
    private var started = 0
    private var wentBackground = false

    override fun onActivityStarted(activity: Activity) {
        started++
        if (wentBackground && activity !is YogaStartActivity) {
            activity.startActivity(Intent(activity, YogaStartActivity::class.java).putExtra("YOGA", "YOGA"))
        }
        // Cleared on every start, so only the first start after going to the background opens the
        // start screen.
        wentBackground = false
    }

    /**
     * A rotation stops the activity with isChangingConfigurations true, so it does not count as
     * going to the background.
     */
    override fun onActivityStopped(activity: Activity) {
        started--
        if (started == 0 && !activity.isChangingConfigurations) wentBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
