package com.melvonex.runworker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.melvonex.runworker.testing.AppTest
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the app as its host would, from the manifest's launcher
 * activity with the real App, against the backend stand-in on 127.0.0.1, follows the screens it
 * opens, and saves the screen it reaches as target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest : AppTest() {
    @Test
    fun startTheApp() {
        var intent: Intent? = App.instance.packageManager.getLaunchIntentForPackage(App.instance.packageName)!!
        val launcher = runCatching { Class.forName(intent!!.component!!.className) }.getOrNull()
        assumeTrue("launcher ${intent!!.component!!.className} is not built yet", launcher != null)
        var activity: Activity? = null
        while (intent != null && (activity == null || activity.isFinishing)) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            repeat(50) { idleUntil(); Thread.sleep(20) }
            intent = shadowOf(App.instance).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        }
        val decor = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/launch.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} reached; screen saved to $png")
    }
}
