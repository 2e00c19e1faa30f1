/*
 * Returns the WebView CookieManager, or null when WebViewStatus reports WebView as unavailable or
 * when getInstance throws. A thrown error is reported through AdServices with the method's tag.
 */
package app.webutil;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;

import adservices.AdServices;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CookieManagerProvider extends ApiCompat {
    public final CookieManager getCookieManager(Context context) {
        // This is checked first, so getInstance is never called while WebView is unavailable.
        if (WebViewStatus.isUnavailable()) {
            return null;
        } else {
            try {
                return CookieManager.getInstance();
            } catch (Throwable throwable) {
                AdLog.isLoggable(Log.ERROR);
                // After reporting, control falls through to the final return null.
                AdServices.instance.exceptionReporter.report(throwable, "ApiLevelUtil.getCookieManager");
            }
        }
        return null;
    }
}
