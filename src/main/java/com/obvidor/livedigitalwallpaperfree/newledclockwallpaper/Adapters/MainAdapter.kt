/*
 * Shows one image button per drawable resource id and passes taps back to its owner. Glide loads
 * each id into the row's image view. The click hands the row's position to
 * digitalInterface.digitalMenuClick, so the adapter itself makes no choice about what a tap does.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.DigitalPositionInterface

/**
 * digitalInterface receives every tap from every row this adapter binds.
 */
class MainAdapter(
    private val context: Context,
    private val list: ArrayList<Int>,
   val  digitalInterface: DigitalPositionInterface
) :
    RecyclerView.Adapter<MainAdapter.WallpaperHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder {
        return WallpaperHolder(
            LayoutInflater.from(context).inflate(
                R.layout.digital_item_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MainAdapter.WallpaperHolder, position: Int) {
        Glide.with(context).load(list[position]).into(holder.btn)

        holder.btn.setOnClickListener {
            // Sends the zero-based index captured at bind time, so tapping the third item sends 2.
            // The receiver must use the same order as this list to know which button was tapped.
            digitalInterface.digitalMenuClick(position)
        }
    }

    override fun getItemCount(): Int {
      return list.size
    }

    class WallpaperHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val btn = itemView.findViewById<ImageView>(R.id.btns)
    }
}
