/*
 * Checks the splash and home screens: when the splash hands over, the font of home's clocks, the
 * drawer's rate and share entries, the two main buttons, which update priority starts the
 * immediate update flow, and an interstitial that never loads. Play Core's update factory is
 * shadowed so HomeActivity receives a FakeAppUpdateManager. Listing its package under
 * instrumentedPackages lets Robolectric apply that shadow to a class outside Android.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.TextClock
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.HomeActivity
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.ParentDigitalClock
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.ParentDigitalWallpaper
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HomeTest.FakeUpdates::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class HomeTest {

    /** Hands HomeActivity Play's own fake AppUpdateManager in place of the store's service. */
    @Implements(AppUpdateManagerFactory::class)
    class FakeUpdates {
        /**
         * manager is static. create() returns whatever fake is set there, or makes one and keeps
         * it, so every create call gets the same fake until manager is set back to null.
         */
        companion object {
            var manager: FakeAppUpdateManager? = null

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager =
                manager ?: FakeAppUpdateManager(context).also { manager = it }
        }
    }

    @Test
    fun splashGoesOnToHomeWhenNoAdFills() {
        val splash = startLauncher()
        // Nothing has started after one second, yet the splash has finished and started
        // HomeActivity by the three-second mark, so the hand-over falls between those two times.
        idle(1)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(2)
        assertTrue(splash.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeClocksUseTheAssetFont() {
        val home = home()
        // Typeface objects cannot be compared directly, so each face is identified by how wide it
        // draws the same sample text.
        val aclonica = textWidth(Typeface.createFromAsset(home.assets, "Aclonica.ttf"))
        for (id in listOf(R.id.time, R.id.today, R.id.amPm, R.id.date, R.id.second)) {
            val clock = home.findViewById<TextClock>(id)
            assertTrue(clock.text.isNotEmpty())
            assertEquals(aclonica, textWidth(clock.typeface), 0.01f)
        }
        // Confirms that two different asset fonts measure differently, which is what makes the
        // width check above meaningful.
        assertFalse(aclonica == textWidth(Typeface.createFromAsset(home.assets, "Blox2.ttf")))
    }

    @Test
    fun drawerRatesAndShares() {
        val home = home()
        home.findViewById<android.view.View>(R.id.nav_icon).performClick()
        // One second lets the drawer's opening slide run.
        idle(1)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.computeScroll() // the slide ends on the next frame; its end is posted
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val menu = home.findViewById<NavigationView>(R.id.navigation_view).menu
        // The rate intent's data and the share text are both expected to be this store link for
        // the app's own package.
        val store = "http://play.google.com/store/apps/details?id=${home.packageName}"
        // performIdentifierAction runs the item's selection just as a tap in the drawer would.
        menu.performIdentifierAction(R.id.rate_us, 0)
        val rate = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(store, rate.dataString)

        menu.performIdentifierAction(R.id.share_app, 0)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Choose One", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The ACTION_SEND intent travels inside the chooser as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun buttonsOpenWallpaperAndClockScreens() {
        val home = home()
        assertTrue(tap<Activity>(home, R.id.digitalWallpaperBtn) is ParentDigitalWallpaper)
        assertTrue(tap<Activity>(home, R.id.digitalClockBtn) is ParentDigitalClock)
    }

    @Test
    fun onlyAnUpdateOfPriorityFourOrMoreStartsTheImmediateFlow() {
        for ((priority, expected) in listOf(3 to false, 4 to true)) {
            val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
            // A version code one above the app's own makes the fake report an update as available.
            fake.setUpdateAvailable(BuildConfig.VERSION_CODE + 1)
            fake.setUpdatePriority(priority)
            FakeUpdates.manager = fake
            // Each pass opens a new home screen, which fetches the fake set just above.
            home()
            idle()
            assertEquals("priority $priority", expected, fake.isImmediateFlowVisible)
        }
        // Cleared so later tests get a fresh fake with no update.
        FakeUpdates.manager = null
    }

    @Test
    fun interstitialThatNeverFillsBreaksNoScreen() {
        val home = home()
        // Load and show both run on the home screen. The screen must neither finish nor start
        // another activity.
        InterstitialAdManager.getInstance().loadAd(home)
        idle()
        InterstitialAdManager.getInstance().showAd(home)
        idle()
        assertFalse(home.isFinishing)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
