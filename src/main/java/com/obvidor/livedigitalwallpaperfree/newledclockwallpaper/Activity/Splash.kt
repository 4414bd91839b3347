/*
 * Shows the splash layout, starts the Mobile Ads SDK and asks InterstitialAdManager to load an ad,
 * then after a two second delay loads its own interstitial and moves on to HomeActivity. Control
 * runs from the delay to loadAd and then to showInterstitial. A loaded ad is shown, and
 * HomeActivity opens when the ad is dismissed or fails to show; a failed load opens HomeActivity
 * at once. mInterstitialAd is the state shared between the load callback and the show step.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class Splash : AppCompatActivity() {
    /**
     * The main-looper handler holds the delayed ad load, and it is kept so a back press can cancel
     * it.
     */
    private lateinit var handler: Handler
    private var mInterstitialAd: InterstitialAd? = null
    private var TAG = "Splash"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        MobileAds.initialize(this) {}
        try {
            // Any exception from the preloading manager is printed and swallowed, so the splash
            // still reaches its timer.
            InterstitialAdManager.getInstance().loadAd(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler = Handler(Looper.getMainLooper())
        // The 2000 ms delay runs on the main thread, and loadAd starts only after it, so the
        // splash stays up for two seconds plus the load time.
        handler.postDelayed({
            loadAd()
        }, 2000)
    }

    private fun nextActivity() {
        // finish() removes the splash from the back stack, so pressing back from HomeActivity does
        // not return here.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A null token removes every pending callback and message, so the delayed loadAd never
        // runs once back is pressed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        // Both callback paths end in showInterstitial, so the splash moves on whether or not an ad
        // arrives. The ad unit id comes from the splashInterstitial string.
        InterstitialAd.load(
            this,
            resources.getString(R.string.splashInterstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mInterstitialAd = null
                    showInterstitial()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    showInterstitial()
                }
            })
    }

    private fun showInterstitial() {
        // A load that ends after this splash was left or recreated goes no further.
        if (isFinishing || isDestroyed) return
        if (mInterstitialAd != null) {
            // The callback is attached before show, so both dismissal and show failure clear the
            // reference and move on. onAdShowedFullScreenContent only logs, which leaves the
            // splash under the ad until it is closed.
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    mInterstitialAd = null
                    nextActivity()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    mInterstitialAd = null
                    nextActivity()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            mInterstitialAd!!.show(this@Splash)
        } else nextActivity()
    }
}
