/*
 * Drives the clock settings screen under Robolectric the way a user would, opening it from home
 * with the digital clock button. The first two tests check that the switches, date spinner,
 * position bars and colour dialog write to the "settingPref" and "datePattern" files, and that
 * values stored there come back into the widgets when the screen opens. The apply tests read the
 * shared BitmapsHelpers bitmap and the intent the screen starts next.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Spinner
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.ParentDigitalClock
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service.MyService
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockSettingsTest {

    /**
     * BitmapsHelpers is a singleton, so its bitmap would otherwise still hold whatever an earlier
     * test stored.
     */
    @Before
    fun noPickedBitmap() = BitmapsHelpers.getInstance().setBitmap(null)

    /**
     * home() waits out the splash, then the tap follows the intent the clock button starts.
     */
    private fun clockScreen(): ParentDigitalClock = tap(home(), R.id.digitalClockBtn)

    private fun dragEnds(bar: SeekBar, progress: Int) {
        bar.progress = progress
        // Setting progress from code does not end a drag, so the stop-tracking callback a finger's
        // lift would send is called by hand; the asserts that follow expect the value to be saved
        // once it runs.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    @Test
    fun settingsAreSaved() {
        val clock = clockScreen()
        val prefs = clock.getSharedPreferences("settingPref", Context.MODE_PRIVATE)
        // Each triple gives a switch, its key and the value expected after one click: the two keys
        // expecting true are turned on by the click, and the two expecting false are turned off.
        for ((id, key, saved) in listOf(Triple(R.id.format24Hour, "24hour", true), Triple(R.id.showDate, "date", false),
                Triple(R.id.showSecond, "second", true), Triple(R.id.showDay, "day", false))) {
            clock.findViewById<CompoundButton>(id).performClick()
            // The default passed is the opposite of the expected value, so a key that was never
            // written fails here: for "date", nothing saved reads as true.
            assertEquals(key, saved, prefs.getBoolean(key, !saved))
        }

        clock.findViewById<Spinner>(R.id.dateFormatSpinner).setSelection(4)
        // The spinner reports its selection through a posted callback, so the looper runs before
        // the pattern is read.
        idle()
        assertEquals("yyyy-MM-dd", clock.getSharedPreferences("datePattern", Context.MODE_PRIVATE).getString("pattern", null))

        val vertical = clock.findViewById<SeekBar>(R.id.verticalSeekBar)
        val horizontal = clock.findViewById<SeekBar>(R.id.horizontalSeekBar)
        // A max of 4 gives each bar five positions, 0 to 4.
        assertEquals(4, vertical.max)
        assertEquals(4, horizontal.max)
        dragEnds(vertical, 3)
        dragEnds(horizontal, 0)
        assertEquals(3, prefs.getInt("verticalSeek", -1))
        assertEquals(0, prefs.getInt("horizontalSeek", -1))

        clock.findViewById<View>(R.id.clockColor).performClick()
        val swatches = ArrayList<View>()
        // The colour dialog labels each swatch with its "#RRGGBB" text, so red is found by that
        // description; single() fails if there is not exactly one red swatch.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(swatches, "#FF0000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        swatches.single().performClick()
        assertEquals(Color.RED, prefs.getInt("clockColor", 0))
    }

    @Test
    fun savedSettingsAreRestored() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the values are in place before the screen reads them
        // in onCreate.
        app.getSharedPreferences("settingPref", Context.MODE_PRIVATE).edit().putBoolean("24hour", true)
            .putBoolean("date", false).putBoolean("second", true).putBoolean("day", false)
            .putInt("verticalSeek", 1).putInt("horizontalSeek", 4).commit()
        app.getSharedPreferences("datePattern", Context.MODE_PRIVATE).edit().putString("pattern", "yyyy-MM-dd").commit()
        val clock = clockScreen()
        assertTrue(clock.findViewById<CompoundButton>(R.id.format24Hour).isChecked)
        assertEquals(false, clock.findViewById<CompoundButton>(R.id.showDate).isChecked)
        assertTrue(clock.findViewById<CompoundButton>(R.id.showSecond).isChecked)
        assertEquals(false, clock.findViewById<CompoundButton>(R.id.showDay).isChecked)
        assertEquals(1, clock.findViewById<SeekBar>(R.id.verticalSeekBar).progress)
        assertEquals(4, clock.findViewById<SeekBar>(R.id.horizontalSeekBar).progress)
        // Checks that opening the screen, including the spinner's first selection, leaves the
        // saved pattern as it was.
        assertEquals("yyyy-MM-dd", app.getSharedPreferences("datePattern", Context.MODE_PRIVATE).getString("pattern", null))
        // Position 4 matches "yyyy-MM-dd", the same position used to save that pattern in the test
        // above.
        assertEquals(4, clock.findViewById<Spinner>(R.id.dateFormatSpinner).selectedItemPosition)
    }

    /** Both apply buttons hand MyService the default background s0 when nothing was picked. */
    @Test
    fun applyOpensTheWallpaperPreviewWithTheDefaultBackground() {
        val home = home()
        val s0 = BitmapFactory.decodeResource(home.resources, R.drawable.s0)
        for (screen in listOf(R.id.digitalClockBtn, R.id.digitalWallpaperBtn)) {
            // Cleared on each pass because the first pass leaves s0 in the singleton.
            BitmapsHelpers.getInstance().setBitmap(null)
            val settings = tap<Activity>(home, screen)
            settings.findViewById<View>(R.id.applyBtn).performClick()
            val intent = shadowOf(settings).nextStartedActivity
            // decodeResource makes a new Bitmap object, so the two are compared pixel by pixel
            // with sameAs, not by identity.
            assertTrue(s0.sameAs(BitmapsHelpers.getInstance().bitmap))
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
            assertEquals(ComponentName(home, MyService::class.java),
                intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        }
    }

    @Test
    fun applyKeepsAPickedBitmap() {
        val clock = clockScreen()
        val picked = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        BitmapsHelpers.getInstance().setBitmap(picked)
        // With the "bitmap" flag set, apply is expected to keep this exact object rather than put
        // s0 in its place.
        clock.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE).edit().putBoolean("bitmap", true).commit()
        clock.findViewById<View>(R.id.applyBtn).performClick()
        assertSame(picked, BitmapsHelpers.getInstance().bitmap)
    }
}
