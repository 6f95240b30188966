/*
 * Starts the app the way a device would: it finds the launch intent, builds that activity, follows
 * one activity it starts, then prints the visible texts and saves a screenshot. Native graphics
 * mode and a fixed 360x640dp screen make the drawn bitmap hold real pixels.
 */
package com.selsalix.motionvibe

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: the stub club service on 127.0.0.1, then the manifest's launcher activity,
 * whose visible texts are printed and whose screen is saved as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher : AppTest() {
    @Test
    fun start() {
        val context = app
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(context, LoginActivity::class.java.name)
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Twenty rounds of idling plus a 100 ms sleep give about two seconds for server answers to
        // arrive.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        // Only the first activity the launch activity starts is followed; if none is started, the
        // launch activity itself is captured.
        val shown = shadowOf(activity).nextStartedActivity?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
        } ?: activity
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        println("Screen: ${shown.javaClass.simpleName}")
        texts(shown.window.decorView).forEach { println("  $it") }
        val root = shown.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing when the window has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, which must already contain a target
        // folder for the write to succeed.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
