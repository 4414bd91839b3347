/*
 * Shows a two-column grid of clock text styles, each pairing the same sample text with a font file
 * name, plus a banner ad. Once the view exists, onViewCreated asks InterstitialAdManager to show
 * an interstitial, fills the grid through initRV, then starts the Mobile Ads SDK and loads the
 * banner. It reuses the fragment_solid_color layout, so that layout must keep the
 * colorRecyclerView and adView ids.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters.ClockStyleAdapter
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Model.ClockStyleModel
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.InterstitialAdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import java.util.ArrayList

class ClockStyleFrag : Fragment() {

    /**
     * Set only in onViewCreated, so reading it before then throws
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
        // Any exception from the interstitial call is printed and dropped, so the grid and banner
        // below are still set up.
        try {
            InterstitialAdManager.getInstance().showAd(requireActivity())}
        catch (e:Exception){e.printStackTrace()}

        // This runs here rather than in onCreateView because initRV reads requireView(), which
        // throws until onCreateView has returned a view.
        initRV()

        // The empty callback ignores the initialization status, and the banner request below is
        // sent without waiting for it.
        MobileAds.initialize(requireContext()) {}
        mAdView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

    }
    private fun initRV() {
        // Every entry gets the same text "07:86", so only the font file name tells entries apart.
        // With 25 entries in two spans, index i lands in row i / 2, column i % 2, which gives 13
        // rows with a single cell in the last.
        val list = ArrayList<ClockStyleModel>()
        list.add(ClockStyleModel("07:86","AgreementSignature-qZX6x.ttf"))
        list.add(ClockStyleModel("07:86","Aclonica.ttf"))
        list.add(ClockStyleModel("07:86","AlexBrush-Regular.ttf"))
        list.add(ClockStyleModel("07:86","AngkanyaSebelas-VGPDB.ttf"))
        list.add(ClockStyleModel("07:86","aramisi.ttf"))
        list.add(ClockStyleModel("07:86","BLKCHCRY.TTF"))
        list.add(ClockStyleModel("07:86","Blox2.ttf"))
        list.add(ClockStyleModel("07:86","Carnevalee Freakshow.ttf"))
        list.add(ClockStyleModel("07:86","digital-7.ttf"))
        list.add(ClockStyleModel("07:86","ElectrumADFExp-Bold.otf"))
        list.add(ClockStyleModel("07:86","ElectrumADFExp-BoldOblique.otf"))
        list.add(ClockStyleModel("07:86","ElectrumADFExp-Light.otf"))
        list.add(ClockStyleModel("07:86","hemi head bd it.ttf"))
        list.add(ClockStyleModel("07:86","modern_dot_digital-7.ttf"))
        list.add(ClockStyleModel("07:86","OpenSans-Bold.ttf"))
        list.add(ClockStyleModel("07:86","OpenSans-Italic.ttf"))
        list.add(ClockStyleModel("07:86","OpenSans-Semibold.ttf"))
        list.add(ClockStyleModel("07:86","OpenSans-SemiboldItalic.ttf"))
        list.add(ClockStyleModel("07:86","RomandeADFNo2Std-DemiBold.ttf"))
        list.add(ClockStyleModel("07:86","RomandeADFNo2Std-Italic.ttf"))
        list.add(ClockStyleModel("07:86","RomandeADFStyleStd-Regular.ttf"))
        list.add(ClockStyleModel("07:86","screaming_neon.ttf"))
        list.add(ClockStyleModel("07:86","SFDigitalReadout-LightObliq.ttf"))
        list.add(ClockStyleModel("07:86","SFDigitalReadout-Medium.ttf"))
        list.add(ClockStyleModel("07:86","Solothurn-Medium.otf"))

        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).layoutManager = GridLayoutManager(requireContext(),2)
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).adapter = ClockStyleAdapter(requireContext(), list)
        requireView().findViewById<RecyclerView>(R.id.colorRecyclerView).setHasFixedSize(true)
    }
}
