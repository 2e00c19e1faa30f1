/*
 * Launches the app from the launcher intent that the package manager reports, runs the start
 * screen until its countdown opens the next screen, then builds the home screen from that intent.
 * The show helper walks each screen's view tree for visible texts and renders the decor view into
 * a PNG, so each run leaves a picture of every screen reached.
 */
package com.evvavo.proxy.vpn.safe

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvavo.proxy.vpn.safe.activity.MainActivity
import com.evvavo.proxy.vpn.safe.base.YogaApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does: YogaApp from the manifest, then the launcher screen through its
 * countdown to the home screen. Each screen reached is printed with its visible texts and drawn to
 * target/screens/<screen>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    @Test
    fun startScreenOpensHomeWhenCountdownEnds() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is YogaApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is read from the manifest, not named, so the test follows whatever
        // screen is marked as launcher.
        val start = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        idle(100)
        show(start.get())
        // next() idles the main looper in 100 ms steps, up to 25 s, until a screen is started,
        // then pauses the start screen.
        val next = start.next()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(start.get().isFinishing)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Two seconds lets posted work on the home screen run before the capture.
        idle(2000)
        show(home)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        fun collect(view: View) {
            // isShown is false when the view or any ancestor is not visible, so hidden subtrees
            // add no text.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val name = activity.javaClass.simpleName
        println("screen $name: " + texts.joinToString(" | "))
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The folder is made if missing and each run overwrites the screen's file; PNG is
        // lossless, so the quality value of 100 has no effect.
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
