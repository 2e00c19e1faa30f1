/*
 * Waits 200 ms, then makes MainActivity's buttons unclickable.
 */
package app.ui

import com.evvavo.proxy.vpn.safe.activity.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.loadAnimCoroutine() {
    delay(200L)
    setButtonsClickable(false)
}
