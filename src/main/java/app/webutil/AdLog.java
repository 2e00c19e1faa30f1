package app.webutil;

import android.util.Log;

/** Log level checks for the ads helpers. */
public final class AdLog {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("Ads", level);
    }
}
