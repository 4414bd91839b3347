package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.ClockStyleFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.GradientColorFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.SolidColorFrag
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments.WallpaperFrag

/**
 * Shows one picker grid, chosen by the "type" extra: wallpaper, solidColor, gradientColor or
 * clockStyle.
 */
class ParentFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState != null) return
        val fragment = when (intent.getStringExtra("type")) {
            "wallpaper" -> WallpaperFrag()
            "solidColor" -> SolidColorFrag()
            "gradientColor" -> GradientColorFrag()
            "clockStyle" -> ClockStyleFrag()
            else -> return
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
