/*
 * Runs the app's home screen: a navigation-drawer layout with five clock views in one asset font,
 * a native ad, and buttons that open the wallpaper and clock screens. onCreate sets up the SDK and
 * ad load, an update check, the drawer and the buttons, all in one pass. The ad callback in
 * loadNativeAd keeps the ad in currentNativeAd, and onDestroy releases it. Drawer menu taps go to
 * onNavigationItemSelected, which opens the store page or a share sheet.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextClock

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    // The shown native ad, destroyed with the activity.
    private var currentNativeAd: NativeAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_drawer_main)



        // Starts the Mobile Ads SDK with an empty completion callback, so the ad load on the next
        // line does not wait for it to finish.
        MobileAds.initialize(this) {}

        loadNativeAd()

        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Reading appUpdateInfo returns an asynchronous task; only a success listener is added, so
        // a failed query is silently ignored.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // All three must hold; for example an available update with priority 3, or one that allows
        // only flexible updates, starts no flow.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // The immediate flow takes over the screen from this activity; 123 is the request
                // code the result comes back under.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    123
                )

            }
        }






        // No toolbar is passed, so the toggle only tracks drawer state through the listener added
        // below.
        val toggle = ActionBarDrawerToggle(
            this,
            findViewById(R.id.drawer_layout),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle);

        toggle.isDrawerIndicatorEnabled = true
        // Aligns the indicator with the drawer's current open or closed state; it must run after
        // the toggle is attached.
        toggle.syncState()

        findViewById<NavigationView>(R.id.navigation_view).setNavigationItemSelectedListener(this);

        // Set icon color to null (no tinting)
        findViewById<NavigationView>(R.id.navigation_view).itemIconTintList = null


        // The drawer opens from the start edge, which is the left side in left-to-right layouts.
        findViewById<ImageView>(R.id.nav_icon).setOnClickListener(View.OnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        })






        // Create a Typeface object from the font file in assets
        val typeface = Typeface.createFromAsset(assets, "Aclonica.ttf")

        // Find the TextClock view by ID and set the typeface
        val digitalClock = findViewById<TextClock>(R.id.time)
        // One Typeface instance is shared by all five TextClock views.
        digitalClock.typeface = typeface


        val today = findViewById<TextClock>(R.id.today)
        today.typeface = typeface

        val amPm = findViewById<TextClock>(R.id.amPm)
        amPm.typeface = typeface

        val date = findViewById<TextClock>(R.id.date)
        date.typeface = typeface

        val second = findViewById<TextClock>(R.id.second)
        second.typeface = typeface

        val wallpaperBtn = findViewById<ImageView>(R.id.digitalWallpaperBtn)
        wallpaperBtn.setOnClickListener({
            val intent = Intent(this, ParentDigitalWallpaper::class.java)
            startActivity(intent)
        })

        val clockBtn = findViewById<ImageView>(R.id.digitalClockBtn)
        clockBtn.setOnClickListener({
            val intent = Intent(this, ParentDigitalClock::class.java)
            startActivity(intent)
        })

    }


    private fun loadNativeAd() {

        // Background colour applied to the ad template when an ad arrives.
        var colorDrawable = ColorDrawable(resources.getColor(R.color.gnt_test_background_color))


        // The ad unit id comes from a string resource; the callback can fire after the activity is
        // finished.
        var adLoader = AdLoader.Builder(this, resources.getString(R.string.nativeAd)).forNativeAd { nativeAd ->
            if (isDestroyed) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // Kept so onDestroy can release it; each onCreate loads only one ad.
            currentNativeAd = nativeAd
            val styles =
                NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable)
                    .build()
            val template = findViewById<TemplateView>(R.id.my_template_small)
            template.setStyles(styles)
            template.setNativeAd(nativeAd)
        }.build()

        adLoader.loadAd(AdRequest.Builder().build());
    }


    /**
     * Returns true for every item, so any tapped item is shown as selected, including ones neither
     * branch handles.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.rate_us -> {
                // The catch covers any exception from startActivity, such as no app to open the
                // link, and only prints it.
                try {
                    val i =
                        Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
                    startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.share_app -> try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    applicationContext.getString(R.string.app_name)
                )
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=$packageName"
                )
                // Wrapping in a chooser lets the user pick a target app each time.
                startActivity(Intent.createChooser(sharingIntent, "Choose One"))
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        return true
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The ad is released before super.onDestroy, so the callback's isDestroyed check guards
        // only ads that arrive later.
        currentNativeAd?.destroy()
        super.onDestroy()
    }

}
