/*
 * Shows twelve gradient drawables in a two-column grid with a banner ad, reusing the
 * fragment_solid_color layout with its colorRecyclerView and adView ids. onViewCreated starts the
 * Mobile Ads SDK, asks InterstitialAdManager to show an interstitial, loads the banner, and only
 * then builds the list.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters.GradientAdapter
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class GradientColorFrag : Fragment() {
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
        try {
            // Exceptions from the interstitial call are printed and swallowed, so the banner and
            // grid still load.
            InterstitialAdManager.getInstance().showAd(requireActivity())
        }catch (e:Exception){e.printStackTrace()}
        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        initList()
    }
    private fun initList() {
        // Resource ids g1 to g12 in display order, and 12 items at two per row give 6 full rows.
        val list = arrayListOf<Int>()
        list.add(R.drawable.g1)
        list.add(R.drawable.g2)
        list.add(R.drawable.g3)
        list.add(R.drawable.g4)
        list.add(R.drawable.g5)
        list.add(R.drawable.g6)
        list.add(R.drawable.g7)
        list.add(R.drawable.g8)
        list.add(R.drawable.g9)
        list.add(R.drawable.g10)
        list.add(R.drawable.g11)
        list.add(R.drawable.g12)

        // The adapter is set before the layout manager here. Both are assigned in the same call,
        // before any layout pass, so the grid still lays out with two spans.
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).adapter = GradientAdapter(requireContext(), list)
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).layoutManager = GridLayoutManager(requireContext(),2)

        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).setHasFixedSize(true)
    }

}
