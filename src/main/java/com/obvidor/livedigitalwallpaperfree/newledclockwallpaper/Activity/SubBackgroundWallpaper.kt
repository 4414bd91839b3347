/*
 * Offers two ways to choose the background. One button opens ParentFragmentActivity with type
 * "wallpaper"; the other opens a system picker for the user's own image. On create it shows the
 * interstitial held by InterstitialAdManager and loads a native ad into a small template view.
 * That ad is kept in currentNativeAd and destroyed together with the activity. A picked image
 * comes back through onActivityResult, is decoded into a bitmap by a method chosen by platform
 * version, and is set on BitmapsHelpers.getInstance().
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd

class SubBackgroundWallpaper : AppCompatActivity() {
    // Request code for the picture chooser
    val selectPicture = 493
    // The shown native ad, destroyed with the activity.
    private var currentNativeAd: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_wallpaper)
        MobileAds.initialize(this) {}
        try {
            // A failure to show the interstitial is printed and swallowed, so the rest of the
            // screen still loads.
            InterstitialAdManager.getInstance().showAd(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadNativeAd()
        findViewById<ImageView>(R.id.wallpaperBtn).setOnClickListener {
            val intent = Intent(this, ParentFragmentActivity::class.java)
            intent.putExtra("type", "wallpaper")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.imageBtn).setOnClickListener {
            imageChooser()
        }
    }

    private fun loadNativeAd() {
        // The background color is read once, before the load, and captured by the callback that
        // builds the template style.
        val color = ColorDrawable(resources.getColor(R.color.gnt_test_background_color))
        AdLoader.Builder(this, resources.getString(R.string.nativeAd))
            .forNativeAd { nativeAd: NativeAd ->
                if (isDestroyed) {
                    // The ad arrived after the activity was destroyed, so it is released instead
                    // of being bound to a view that no longer exists.
                    nativeAd.destroy()
                    return@forNativeAd
                }
                // The ad is kept so that onDestroy can release it.
                currentNativeAd = nativeAd
                val styles =
                    NativeTemplateStyle.Builder().withMainBackgroundColor(color).build()
                val template = findViewById<TemplateView>(R.id.my_template_small)
                template.setStyles(styles)
                // The style is applied first, and setNativeAd then fills the template with this
                // ad's assets.
                template.setNativeAd(nativeAd)
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy. When no ad has loaded, the reference is null
        // and the safe call skips it.
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    private fun imageChooser() {
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(i, "Select Picture"), selectPicture)
    }

    /**
     * Acts only when the result is OK, the request code is selectPicture and a URI came back. A
     * cancel, another request or a missing URI leaves the current bitmap unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == selectPicture) {
                val selectedImageUri = data?.data
                if (null != selectedImageUri) {
                    try {
                        // ImageDecoder exists only from API 28 (P). Below that,
                        // MediaStore.Images.Media.getBitmap decodes the URI; from 28 on,
                        // ImageDecoder reads it through a Source built on the content resolver.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            val bitmap = MediaStore.Images.Media.getBitmap(
                                this.contentResolver,
                                selectedImageUri
                            )
                            BitmapsHelpers.getInstance().setBitmap(bitmap)
                        } else {
                            val source = ImageDecoder.createSource(
                                this.contentResolver,
                                selectedImageUri
                            )
                            val bitmap = ImageDecoder.decodeBitmap(source)
                            BitmapsHelpers.getInstance().setBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        // Any failure while opening or decoding the URI, such as a file that is
                        // not an image, leaves the bitmap unchanged and only shows a short toast.
                        e.printStackTrace()
                        Toast.makeText(this, "Could not open this picture", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
