/*
 * Keeps one shared interstitial ad loaded with the Google Mobile Ads SDK and shows it on request.
 * A lazily created single instance holds the last loaded ad and the context from the most recent
 * load. showAd either displays that ad or starts a new load for a later call. After the ad is
 * dismissed it is cleared and another is loaded, so loadAd is expected before the first showAd,
 * since that is where the context for reloading is stored.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager{

    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    private Context mContext;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InterstitialAdManager getInstance() {
        if (null != instance) {
            return instance;
        } else {
            instance = new InterstitialAdManager();
            return instance;
        }
    }


    public void loadAd(final Context context) {
        mContext = context;
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.e("interstitialAd", "" + adRequest);
        // The ad unit id comes from the overAllInterstitial string resource, and the callback runs
        // asynchronously, so interstitialAd keeps its old value until a load finishes.
        InterstitialAd.load(context, context.getString(R.string.overAllInterstitial), adRequest, new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                        Log.i("interstitialAd", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the ad before reloading keeps showAd from showing a
                                // used ad again, and the reload uses the context given to this
                                // load.
                                interstitialAd=null;
                                loadAd(context);
                                Log.d("interstitialAd", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show drops the ad without reloading, so the next showAd
                                // call starts the new load.
                                interstitialAd=null;
                                Log.d("interstitialAd", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("interstitialAd", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("interstitialAd", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    public void showAd(Activity activity) {
        // With no ready ad nothing is shown now, and the load only makes an ad available to a
        // later call.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else {
            Log.d("interstitialAd", "The interstitial ad wasn't ready yet.");
            loadAd(mContext);
        }
    }
}
