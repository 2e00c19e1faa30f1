package app.ui;

import android.view.View;

import com.evvavo.proxy.vpn.safe.activity.PrivacyAction;
import com.evvavo.proxy.vpn.safe.activity.YogaSetActivity;

/** Privacy entry of the settings screen: opens the policy page at once, with no ad. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final YogaSetActivity activity;

    public PrivacyClickListener(YogaSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new PrivacyAction(activity).invoke();
    }
}
