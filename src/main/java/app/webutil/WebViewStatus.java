package app.webutil;

import android.os.Build;
import android.webkit.WebView;

/** Tells whether the device has a WebView to use. */
public final class WebViewStatus {
    /** True when no WebView provider package is set (known from API 26 on). */
    public static boolean isUnavailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WebView.getCurrentWebViewPackage() == null;
    }
}
