package state

import android.app.NotificationManager

/** The app's notifier, when one is showing the connection notification (id 666). */
object NotifyHolder {
    class Notifier(val manager: NotificationManager?)

    var notifier: Notifier? = null
}
