package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service.MyService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): Robolectric hosts the app as Android would. It opens the launcher activity,
 * follows the activity the app starts next, prints the screen in front and writes it as a PNG;
 * then, as the wallpaper picker would, it hands MyService's engine a surface and writes its frame.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            activity = start(intent).also { idle(3) }
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        println("In front: ${activity.javaClass.name}")
        printTexts(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        write(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }, "screen.png")

        val engine = Robolectric.setupService(MyService::class.java).onCreateEngine() as MyService.ClockEngine
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 1080, 1920)
        write(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { engine.drawTime(Canvas(it)) }, "wallpaper.png")
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown) println("  ${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun write(bitmap: Bitmap, name: String) {
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.path}")
    }
}
