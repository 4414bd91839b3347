/*
 * Hosts the wallpaper settings menu: it shows a banner ad, lists four entries in a vertical
 * RecyclerView, and routes taps on them to other screens. MainAdapter gets this activity as its
 * DigitalPositionInterface, so a tapped row comes back through digitalMenuClick with its index,
 * which picks the screen and, for three rows, the "type" extra. The apply button first makes sure
 * a bitmap is set on BitmapsHelpers, then opens the system live wallpaper preview for MyService.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters.MainAdapter
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service.MyService
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.DigitalPositionInterface
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class ParentDigitalWallpaper : AppCompatActivity(), DigitalPositionInterface {
    lateinit var mAdView: AdView
    private var arrayList: ArrayList<Int>? = null
    var checkAd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_wallpaper)
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        rcv()
        findViewById<ImageView>(R.id.applyBtn).setOnClickListener {
            // With no "bitmap" key saved in the "bitmapPref" file, getBoolean yields false, so the
            // default s0 drawable is decoded and set.
            val prefBImage = getSharedPreferences("bitmapPref", Context.MODE_PRIVATE)
            // Fall back to the default background when no bitmap has been chosen
            if (!prefBImage.getBoolean("bitmap", false)) {
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.s0)
                BitmapsHelpers.getInstance().setBitmap(bitmap)
            }
            // ACTION_CHANGE_LIVE_WALLPAPER opens the system preview for the named component, and
            // the ComponentName pairs this package with MyService.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this, MyService::class.java)
            )
            startActivity(intent)
        }
    }

    /**
     * Fills the list with four drawable ids whose order is the index contract with
     * digitalMenuClick: position 0 is background_ic and position 3 is digital_style_ic. Reordering
     * them here changes which screen each row opens.
     */
    private fun rcv() {
        arrayList = ArrayList()
        arrayList!!.add(R.drawable.background_ic)
        arrayList!!.add(R.drawable.solid_color)
        arrayList!!.add(R.drawable.gradient_color_ic)
        arrayList!!.add(R.drawable.digital_style_ic)
        // This activity is passed twice, once as the Context and once as the
        // DigitalPositionInterface that receives clicks.
        findViewById<RecyclerView>(R.id.recyclerView).adapter =
            MainAdapter(this, arrayList!!, this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
    }

    /**
     * Maps a row index to a screen. Index 0 opens SubBackgroundWallpaper, and indexes 1 to 3 open
     * ParentFragmentActivity with "type" set to solidColor, gradientColor or clockStyle. Any other
     * index does nothing.
     */
    override fun digitalMenuClick(position: Int) {
        Log.d("digitalMenuClick", "digitalMenuClick: " + checkAd)
        if (position == 0) {
            startActivity(Intent(this, SubBackgroundWallpaper::class.java))

        } else if (position == 1) {
            val intent = Intent(this, ParentFragmentActivity::class.java)
            intent.putExtra("type", "solidColor")
            startActivity(intent)

        } else if (position == 2) {
            val intent = Intent(this, ParentFragmentActivity::class.java)
            intent.putExtra("type", "gradientColor")
            startActivity(intent)

        } else if (position == 3) {
            val intent = Intent(this, ParentFragmentActivity::class.java)
            intent.putExtra("type", "clockStyle")
            startActivity(intent)

        }
    }
}
