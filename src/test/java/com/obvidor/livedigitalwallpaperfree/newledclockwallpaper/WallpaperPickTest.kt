/*
 * Walks from home to the wallpaper menu and into each picker: the background source with its
 * wallpaper grid and gallery pick, and the solid colour, gradient and clock style grids hosted by
 * ParentFragmentActivity. It checks each menu row's target, each grid's cell count, and what a tap
 * stores in BitmapsHelpers and in the "bitmapPref" and "wallPref" files. Helpers chain the taps,
 * following each started intent into the next screen.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.ParentFragmentActivity
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.SubBackgroundWallpaper
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.ClockStyleFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.GradientColorFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.SolidColorFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.WallpaperFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperPickTest {

    /**
     * Holds the image file returned from the gallery pick and is removed after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun noPickedBitmap() = BitmapsHelpers.getInstance().setBitmap(null)

    private fun menu(): Activity = tap(home(), R.id.digitalWallpaperBtn)

    private fun row(menu: Activity, position: Int): Activity {
        // cell() scrolls first, because a row's view holder exists only once the row is laid out.
        menu.findViewById<RecyclerView>(R.id.recyclerView).cell(position).performClick()
        return follow(menu)
    }

    private fun background(): SubBackgroundWallpaper = row(menu(), 0) as SubBackgroundWallpaper

    /**
     * The looper runs first so the fragment has attached its adapter before the grid is read.
     */
    private fun grid(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id).also { idle() }

    @Test
    fun menuRowsOpenTheirPickers() {
        val menu = menu()
        assertEquals(4, menu.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertTrue(row(menu, 0) is SubBackgroundWallpaper)
        // Each row gives the menu position, the "type" extra it should send, the fragment shown
        // and the number of cells in its grid. Row 0 opens SubBackgroundWallpaper instead and is
        // checked above.
        for ((position, type, fragment, cells) in listOf(Row(1, "solidColor", SolidColorFrag::class.java, 22),
                Row(2, "gradientColor", GradientColorFrag::class.java, 12), Row(3, "clockStyle", ClockStyleFrag::class.java, 25))) {
            val host = row(menu, position) as ParentFragmentActivity
            assertEquals(type, host.intent.getStringExtra("type"))
            // single() requires exactly one fragment, the one added when the host was created.
            assertEquals(fragment, host.supportFragmentManager.fragments.single().javaClass)
            assertEquals(cells, grid(host, R.id.colorRecyclerView).adapter!!.itemCount)
        }
    }

    private data class Row(val position: Int, val type: String, val fragment: Class<*>, val cells: Int)

    @Test
    fun backgroundSourceOffersWallpapersAndGallery() {
        val source = background()
        /**
         * The wallpaper button opens the same fragment host with "wallpaper" as its type.
         */
        val host = tap<FragmentActivity>(source, R.id.wallpaperBtn)
        assertEquals("wallpaper", host.intent.getStringExtra("type"))
        assertTrue(host.supportFragmentManager.fragments.single() is WallpaperFrag)
        assertEquals(8, grid(host, R.id.wallpaperRecycler).adapter!!.itemCount)

        source.findViewById<View>(R.id.imageBtn).performClick()
        val chooser = shadowOf(source).nextStartedActivity
        /**
         * The gallery request travels inside a chooser as its EXTRA_INTENT.
         */
        val get = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, get.action)
        assertEquals("image/*", get.type)

        val file = folder.newFile("picked.png")
        /**
         * A 30 by 20 PNG is written and returned as a file Uri, so a width of 30 shows this image
         * was decoded and stored.
         */
        file.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(source).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(30, BitmapsHelpers.getInstance().bitmap.width)
    }

    @Test
    fun cancelledOrEmptyImagePickChangesNothing() {
        val source = background()
        source.findViewById<View>(R.id.imageBtn).performClick()
        val chooser = shadowOf(source).nextStartedActivity
        // A cancel with no data, and then an OK with no Uri, must both leave the bitmap unset.
        shadowOf(source).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        shadowOf(source).receiveResult(chooser, Activity.RESULT_OK, Intent())
        assertNull(BitmapsHelpers.getInstance().bitmap)
    }

    /** A tap in each picture grid makes that drawable the background MyService draws. */
    @Test
    fun pickInEachGridSetsTheBackground() {
        val menu = menu()
        val source = row(menu, 0)
        // Each pick gives a screen, its grid, the drawable expected at cell 0 and the toast. All
        // three screens are opened from the same menu and source while the list is built.
        for ((screen, list, first, toast) in listOf(
                Pick(row(menu, 1), R.id.colorRecyclerView, R.drawable.s1, "Color is Selected"),
                Pick(row(menu, 2), R.id.colorRecyclerView, R.drawable.g1, "Gradient is Selected"),
                Pick(tap(source, R.id.wallpaperBtn), R.id.wallpaperRecycler, R.drawable.w1, "Wallpaper is Selected"))) {
            // Cleared so that the true read afterwards can only come from this tap.
            screen.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE).edit().clear().commit()
            grid(screen, list).cell(0).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            // Decoding makes a new Bitmap, so pixels are compared, not identity.
            assertTrue(BitmapFactory.decodeResource(screen.resources, first).sameAs(BitmapsHelpers.getInstance().bitmap))
            assertTrue(screen.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE).getBoolean("bitmap", false))
        }
    }

    private data class Pick(val screen: Activity, val list: Int, val first: Int, val toast: String)

    @Test
    fun pickedClockStyleIsSaved() {
        val styles = row(menu(), 3)
        val cell = grid(styles, R.id.colorRecyclerView).cell(0)
        assertEquals("07:86", cell.findViewById<TextView>(R.id.time_hour_mint).text.toString())
        cell.performClick()
        assertEquals("Style is Selected", ShadowToast.getTextOfLatestToast())
        /**
         * Saved under "font" in "wallPref", the key MyServiceTest sets to change the clock's
         * typeface.
         */
        assertEquals("AgreementSignature-qZX6x.ttf",
            styles.getSharedPreferences("wallPref", Context.MODE_PRIVATE).getString("font", null))
    }
}
