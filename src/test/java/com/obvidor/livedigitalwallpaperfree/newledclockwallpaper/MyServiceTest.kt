/*
 * Renders frames from MyService's clock engine into recording canvases and checks the background,
 * the clock centre, and which texts are drawn where and in which paint, first with default
 * settings and then with settings saved in SharedPreferences and BitmapsHelpers. A last test
 * checks that the engine's frame callbacks leave the main looper when the wallpaper is hidden or
 * destroyed.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Looper
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service.MyService
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val settings = app.getSharedPreferences("settingPref", Context.MODE_PRIVATE)
    /**
     * Returns a dimension resource in pixels, so expected offsets follow the test device's
     * density.
     */
    private fun dp(id: Int) = app.resources.getDimension(id)

    /** A surface's canvas that also keeps where the clock was moved to and each text drawn. */
    private class Frame(val bitmap: Bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) : Canvas(bitmap) {
        // Taken from the translation of the last matrix concatenated onto the canvas.
        var centre = PointF()
        // Keyed by text: a text drawn twice keeps its last position and paint. The map keeps draw
        // order.
        val texts = LinkedHashMap<String, Pair<PointF, Paint>>()

        override fun concat(matrix: Matrix?) {
            val values = FloatArray(9).also { matrix!!.getValues(it) }
            centre = PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
            super.concat(matrix)
        }

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // The paint is copied because the engine may change the same Paint object after this
            // call.
            texts[text] = PointF(x, y) to Paint(paint)
            super.drawText(text, x, y, paint)
        }
    }

    private fun engine() = Robolectric.setupService(MyService::class.java).onCreateEngine() as MyService.ClockEngine

    /** Robolectric has no android.graphics.Camera, whose getMatrix resets the engine's matrix: a fresh engine each frame. */
    private fun draw(): Frame {
        val engine = engine()
        // Gives the engine a 1080 by 1920 surface, the same size as the Frame's bitmap.
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 1080, 1920)
        return Frame().also { engine.drawTime(it) }
    }

    /** What a pattern shows now, or a moment before (a draw may cross a second). */
    private fun shown(frame: Frame, pattern: String, before: Date): Pair<PointF, Paint> {
        val texts = listOf(before, Date()).map { SimpleDateFormat(pattern).format(it) }
        // Picks the first of the two formatted strings that was actually drawn; the !! fails the
        // test if neither was. For "ss", a draw crossing from second 59 to 00 can show either.
        return frame.texts[texts.first { it in frame.texts }]!!
    }

    @Before
    fun noPickedBitmap() = BitmapsHelpers.getInstance().setBitmap(null)

    @Test
    fun frameShowsDefaultBackgroundTimeDayAndDate() {
        val before = Date()
        val frame = draw()
        val s0 = BitmapFactory.decodeResource(app.resources, R.drawable.s0)
        // Compares a pixel near the frame's corner with the top-left pixel of the default
        // background s0.
        assertEquals(s0.getPixel(0, 0), frame.bitmap.getPixel(5, 5))
        // With no bars saved, the centre is half the surface: 1080/2 and 1920/2.
        assertEquals(PointF(540f, 960f), frame.centre)
        // Three texts are expected: time, day and date. The time is drawn at the centre, the day
        // above it (a negative offset) and the date below it.
        assertEquals(3, frame.texts.size)
        assertEquals(PointF(0f, 0f), shown(frame, "hh:mm", before).first)
        assertEquals(PointF(0f, dp(R.dimen.dp_50_minus)), shown(frame, "EEEE", before).first)
        val (at, paint) = shown(frame, "MMM dd, yyyy", before)
        assertEquals(PointF(0f, dp(R.dimen.dp_30_plus)), at)
        assertEquals(Color.WHITE, paint.color)
    }

    @Test
    fun frameFollowsSavedSettings() {
        // Turns on 24-hour time and seconds, hides the day, and sets red text. The next lines set
        // the date pattern, the Blox2 font and a blue 1 by 1 bitmap.
        settings.edit().putBoolean("24hour", true).putBoolean("second", true).putBoolean("day", false)
            .putInt("clockColor", Color.RED).commit()
        app.getSharedPreferences("datePattern", Context.MODE_PRIVATE).edit().putString("pattern", "yyyy-MM-dd").commit()
        app.getSharedPreferences("wallPref", Context.MODE_PRIVATE).edit().putString("font", "Blox2.ttf").commit()
        BitmapsHelpers.getInstance().setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })

        val before = Date()
        val frame = draw()
        // The far corner is blue, so the one-pixel bitmap covers the whole surface.
        assertEquals(Color.BLUE, frame.bitmap.getPixel(1079, 1919))
        // Still three texts: the seconds take the place of the hidden day.
        assertEquals(3, frame.texts.size)
        assertEquals(PointF(dp(R.dimen.dp_90_plus), dp(R.dimen.dp_20_minus)), shown(frame, "ss", before).first)
        // Called only for its !!, which fails if the date was not drawn in the saved pattern.
        shown(frame, "yyyy-MM-dd", before)
        val (at, paint) = shown(frame, "HH:mm", before)
        assertEquals(PointF(0f, 0f), at)
        assertEquals(Color.RED, paint.color)
        assertEquals(textWidth(Typeface.createFromAsset(app.assets, "Blox2.ttf")), textWidth(paint.typeface), 0.01f)
        // Shows that the saved font replaced Aclonica and did not simply measure the same.
        assertFalse(textWidth(Typeface.createFromAsset(app.assets, "Aclonica.ttf")) == textWidth(paint.typeface))
    }

    @Test
    fun clockCentreStaysOnTheSurfaceForEveryBarPosition() {
        // Goes through all 25 pairs of bar positions, 0 to 4 on each of the two bars.
        for (horizontal in 0..4) for (vertical in 0..4) {
            settings.edit().putInt("horizontalSeek", horizontal).putInt("verticalSeek", vertical).commit()
            val centre = draw().centre
            assertTrue("h=$horizontal v=$vertical: $centre", centre.x in 0f..1080f && centre.y in 0f..1920f)
        }
    }

    @Test
    fun framesStopWhenHiddenOrDestroyed() {
        val looper = shadowOf(Looper.getMainLooper())
        val engine = engine()
        engine.onVisibilityChanged(true)
        // A non-idle looper means the engine has queued its next frame.
        assertFalse(looper.isIdle)
        engine.onVisibilityChanged(false)
        assertTrue(looper.isIdle)
        engine.onVisibilityChanged(true)
        // The engine is made visible first, so destroying it must remove the frame it queued.
        engine.onDestroy()
        assertTrue(looper.isIdle)
    }
}
