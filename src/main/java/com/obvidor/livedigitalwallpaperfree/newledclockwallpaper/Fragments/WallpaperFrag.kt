/*
 * Shows eight wallpaper drawables in a two-column grid with a banner ad, using its own
 * fragment_wallpaper layout, whose ids are wallpaperRecycler and adView. onViewCreated starts the
 * Mobile Ads SDK, asks InterstitialAdManager to show an interstitial, loads the banner, and then
 * builds the grid in initRV.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters.WallpaperAdapters
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class WallpaperFrag : Fragment() {

     lateinit var mAdView: AdView
     override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
     ): View? {
          return inflater.inflate(R.layout.fragment_wallpaper, container, false)
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
          super.onViewCreated(view, savedInstanceState)
          MobileAds.initialize(requireContext()) {}
          try {
               // The call is caught and printed, so a failure here does not stop the banner or the
               // grid.
               InterstitialAdManager.getInstance().showAd(requireActivity())
          }catch (e:Exception){e.printStackTrace()}
          mAdView = view.findViewById(R.id.adView)
          // A fresh request is built each time the view is created, so each new view of this
          // fragment loads its banner again.
          val adRequest = AdRequest.Builder().build()
          mAdView.loadAd(adRequest)
          initRV()
     }

     private fun initRV() {
          // The ids w1 to w8 fill four rows of two, and WallpaperAdapters receives this list along
          // with the context.
          val list = arrayListOf<Int>()
          list.add(R.drawable.w1)
          list.add(R.drawable.w2)
          list.add(R.drawable.w3)
          list.add(R.drawable.w4)
          list.add(R.drawable.w5)
          list.add(R.drawable.w6)
          list.add(R.drawable.w7)
          list.add(R.drawable.w8)

          requireView().findViewById<RecyclerView>(R.id.wallpaperRecycler).layoutManager = GridLayoutManager(requireContext(),2)
          requireView().findViewById<RecyclerView>(R.id.wallpaperRecycler).adapter = WallpaperAdapters(requireContext(), list)
          requireView().findViewById<RecyclerView>(R.id.wallpaperRecycler).setHasFixedSize(true)

     }
}
