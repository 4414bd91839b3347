/*
 * Lets the user set up a live wallpaper clock and then opens the system live-wallpaper chooser for
 * MyService. onCreate reads the stored clock settings from the "settingPref" preferences file and
 * shows them on the switches and seek bars. Only after that does it attach listeners, and each
 * listener writes any change back through one shared editor. The date pattern is kept in a
 * separate "datePattern" preferences file, and the clock colour goes under "clockColor" in
 * "settingPref". The apply button is the last step: it makes sure BitmapsHelpers holds a bitmap
 * before the wallpaper chooser starts.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Service.MyService
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.github.dhaval2404.colorpicker.ColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.switchmaterial.SwitchMaterial

class ParentDigitalClock : AppCompatActivity() {
    /**
     * Assigned in onCreate just before loadAd, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView : AdView

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_digital_clock)

        // Wrapped in a try block so that a failure in the interstitial manager is only logged and
        // does not stop the rest of the screen from being set up.
        try {
            InterstitialAdManager.getInstance().showAd(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The completion listener is empty, so the banner request below is sent without waiting
        // for the SDK to finish initialising.
        MobileAds.initialize(
            this,
            OnInitializationCompleteListener { _ ->

            })
        mAdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        val sharedPreferences = getSharedPreferences("settingPref", MODE_PRIVATE)
        // This single editor is captured by every switch, seek bar and colour listener below, and
        // each of them calls apply() after its own put.
        val editor = sharedPreferences.edit()

        // The defaults used when nothing is stored yet are: 12-hour format, date shown, seconds
        // hidden, day shown, and both offsets at 2.
        val is24hour = sharedPreferences.getBoolean("24hour",false)
        val isDate = sharedPreferences.getBoolean("date",true)
        val isSecond = sharedPreferences.getBoolean("second",false)
        val isDay = sharedPreferences.getBoolean("day",true)
        val savedVerticalSeek = sharedPreferences.getInt("verticalSeek",2)
        val savedHorizontalSeek = sharedPreferences.getInt("horizontalSeek",2)

        // A switch is checked here only when its stored value is true; when the value is false,
        // the switch keeps the state it has in the layout. This happens before any listener is
        // attached, so setting isChecked writes nothing back.
        if (is24hour){
            val format24Hour = findViewById<SwitchCompat>(R.id.format24Hour)
            format24Hour.isChecked = true
        }
        if (isDate){
            val showDate = findViewById<SwitchMaterial>(R.id.showDate)
            showDate.isChecked = true
        }
        if (isSecond){
            val showSecond = findViewById<SwitchMaterial>(R.id.showSecond)
            showSecond.isChecked = true
        }
        if (isDay){
            val showDay = findViewById<SwitchMaterial>(R.id.showDay)
            showDay.isChecked = true
        }


        val verticalSeekBar = findViewById<SeekBar>(R.id.verticalSeekBar)
        // Progress is set before max is changed to 4 further down. The stored values can only come
        // from these bars, so they fall between 0 and 4.
        verticalSeekBar.progress = savedVerticalSeek

        val horizontalSeekBar = findViewById<SeekBar>(R.id.horizontalSeekBar)
        horizontalSeekBar.progress = savedHorizontalSeek

        // The spinner shows these strings exactly as written, and onItemSelected writes back the
        // string at the same index.
        val datePatterns = arrayOf(
            "MMM dd, yyyy",
            "yyyy.MM.dd",
            "yyyyy.MMMMM.dd",
            "yyMMdda",
            "yyyy-MM-dd"
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, datePatterns)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewById<Spinner>(R.id.dateFormatSpinner)
        spinner.adapter = adapter
        // The saved pattern is selected first, so the spinner's first selection writes it back
        // unchanged instead of the first pattern.
        spinner.setSelection(datePatterns.indexOf(getSharedPreferences("datePattern", MODE_PRIVATE).getString("pattern", datePatterns[0])))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Opens a new editor on the "datePattern" file, not the shared "settingPref"
                // editor, because the pattern lives in its own preferences file.
                val editor = getSharedPreferences("datePattern", MODE_PRIVATE).edit()
                // Each position maps to the identical entry in datePatterns; for example, position
                // 4 stores "yyyy-MM-dd". A position outside 0..4 stores nothing.
                when(position) {
                    0 -> editor.putString("pattern", "MMM dd, yyyy").apply()
                    1 -> editor.putString("pattern", "yyyy.MM.dd").apply()
                    2 -> editor.putString("pattern", "yyyyy.MMMMM.dd").apply()
                    3 -> editor.putString("pattern", "yyMMdda").apply()
                    4 -> editor.putString("pattern", "yyyy-MM-dd").apply()
                }

                Log.d("TAGCHECK", "onItemSelected: $position")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }



        val format24HourSwitch = findViewById<SwitchCompat>(R.id.format24Hour)
        // Every checked-state change stores the new boolean right away, so the service reading
        // "24hour" sees the latest value without any save step.
        format24HourSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                editor.putBoolean("24hour",true).apply()
                Log.d("TAG", "onCreate: True")
            }else{
                editor.putBoolean("24hour",false).apply()
                Log.d("TAG", "onCreate: False")
            }
        }

        val showDateSwitch = findViewById<SwitchMaterial>(R.id.showDate)
        // Stored under "date"; the default of true used when reading matches the switch being
        // checked on first launch.
        showDateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                editor.putBoolean("date",true).apply()
                Log.d("TAG", "onCreate: True")
            }else{
                editor.putBoolean("date",false).apply()
                Log.d("TAG", "onCreate: False")
            }
        }

        val showSecond = findViewById<SwitchMaterial>(R.id.showSecond)
        // Stored under "second", which defaults to false when nothing has been saved.
        showSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                editor.putBoolean("second",true).apply()
                Log.d("TAG", "onCreate: True")
            }else{
                editor.putBoolean("second",false).apply()
                Log.d("TAG", "onCreate: False")
            }
        }

        val showDay = findViewById<SwitchMaterial>(R.id.showDay)
        // Stored under "day", which defaults to true when nothing has been saved.
        showDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                editor.putBoolean("day",true).apply()
                Log.d("TAG", "onCreate: True")
            }else{
                editor.putBoolean("day",false).apply()
                Log.d("TAG", "onCreate: False")
            }
        }
        //--------------------------------------Images click---------------------------------------------//
        val colorSelector = findViewById<ImageView>(R.id.clockColor)

        // The picker hands back both an int colour and a hex string. Only the int is stored, under
        // "clockColor" in "settingPref".
        colorSelector.setOnClickListener {
                ColorPickerDialog
                    .Builder( this@ParentDigitalClock)				        				// Pass Activity Instance
                    .setTitle("Choose Color for Clock")
                    .setColorShape(ColorShape.SQAURE)
                    .setDefaultColor(R.color.white)			// Pass Default Color
                    .setColorListener { color, colorHex ->
                        editor.putInt( "clockColor", color ).apply()
                    }
                    .show()
        }


        // With a maximum of 4, each bar has five positions, from 0 to 4, and the stored default of
        // 2 is the middle one.
        verticalSeekBar.max = 4
        horizontalSeekBar.max = 4
        // The rotation only flips the bar on screen so it fills from right to left. The progress
        // values it reports stay between 0 and 4.
        horizontalSeekBar.rotation = 180f
        verticalSeekBar.setOnSeekBarChangeListener(object:
            SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The value is saved only when the user lets go of the bar, so dragging writes one
            // value and not one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                editor.putInt("verticalSeek", seekBar.progress).apply()
            }

        })
        horizontalSeekBar.setOnSeekBarChangeListener(object:
            SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The same release-only saving is used here, under "horizontalSeek".
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                editor.putInt("horizontalSeek", seekBar.progress).apply()

            }

        })

        val apply = findViewById<ImageView>(R.id.applyBtn)

        apply.setOnClickListener {
            val sh = getSharedPreferences("bitmapPref", MODE_PRIVATE)
            // If the "bitmap" flag in "bitmapPref" is false or missing, the bundled drawable s0 is
            // decoded and handed to BitmapsHelpers, so a bitmap is in place before the wallpaper
            // starts.
            if (!sh.getBoolean("bitmap",false)) {
                val bitmap = BitmapFactory.decodeResource(resources,R.drawable.s0)
                BitmapsHelpers.getInstance().setBitmap(bitmap)
            }

            try {
                // The extra names MyService as the wallpaper component, so the system chooser
                // opens straight on this app's wallpaper instead of the full list.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)

                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(
                        this,
                        MyService::class.java
                    )
                )
                startActivity(intent
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Shows msg as a short toast in the context of this activity.
     */
    private fun showToast(msg: String){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }


}
