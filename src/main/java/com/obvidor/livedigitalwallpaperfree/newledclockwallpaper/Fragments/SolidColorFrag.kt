/*
 * Shows 22 solid color drawables in a two-column grid with a banner ad. onViewCreated starts the
 * Mobile Ads SDK, asks InterstitialAdManager to show an interstitial, and loads the banner. It
 * then calls initRV, which looks up colorRecyclerView through requireView() and so needs the view
 * that onCreateView returned.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters.SolidColorAdapter
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import java.util.ArrayList

class SolidColorFrag : Fragment() {

     /**
      * Assigned in onViewCreated. It is public, so any code that reads it before then gets
      * UninitializedPropertyAccessException.
      */
     lateinit var mAdView: AdView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_solid_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MobileAds.initialize(requireContext()) {}
        // A failing interstitial call is only logged through printStackTrace, so setup goes on
        // with the banner and grid.
        try {
            InterstitialAdManager.getInstance().showAd(requireActivity())}
        catch (e:Exception){e.printStackTrace()}
        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        initRV()


    }

    private fun initRV() {

        // The order of s1 to s22 here is the grid order. Index i goes to row i / 2, column i % 2,
        // so s22 at index 21 ends row 11 in the right column.
        val list = ArrayList<Int>()
        list.add(R.drawable.s1)
        list.add(R.drawable.s2)
        list.add(R.drawable.s3)
        list.add(R.drawable.s4)
        list.add(R.drawable.s5)
        list.add(R.drawable.s6)
        list.add(R.drawable.s7)
        list.add(R.drawable.s8)
        list.add(R.drawable.s9)
        list.add(R.drawable.s10)
        list.add(R.drawable.s11)
        list.add(R.drawable.s12)
        list.add(R.drawable.s13)
        list.add(R.drawable.s14)
        list.add(R.drawable.s15)
        list.add(R.drawable.s16)
        list.add(R.drawable.s17)
        list.add(R.drawable.s18)
        list.add(R.drawable.s19)
        list.add(R.drawable.s20)
        list.add(R.drawable.s21)
        list.add(R.drawable.s22)

        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).layoutManager = GridLayoutManager(requireContext(),2)
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).adapter = SolidColorAdapter(requireContext(), list)
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).setHasFixedSize(true)

    }
}
