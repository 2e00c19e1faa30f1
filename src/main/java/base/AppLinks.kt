package base

/** The app's store page. */
object AppLinks {
    const val appLink = "https://play.google.com/store/apps/details?id=com.evvavo.proxy.vpn.safe"
}
