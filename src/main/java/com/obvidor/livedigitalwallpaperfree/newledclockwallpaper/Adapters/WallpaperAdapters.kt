/*
 * Shows wallpaper thumbnails with rounded corners from a list of drawable resource ids and, on
 * tap, makes the tapped image the current wallpaper. onBindViewHolder loads each thumbnail through
 * Glide and wires the click. The click decodes the full drawable into a bitmap, stores it in the
 * shared BitmapsHelpers instance and sets the "bitmap" flag in "bitmapPref" to true, as the colour
 * and gradient adapters do.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers

class WallpaperAdapters(private val context:Context,private val list:ArrayList<Int>):RecyclerView.Adapter<WallpaperAdapters.WallHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallHolder {
        return WallHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item_view,parent,false))
    }

    override fun onBindViewHolder(holder: WallHolder, position: Int) {
        Glide.with(context).load(list[position]).into(holder.imgWallpaper)
        // A second request into the same view with a 30-pixel corner radius. Glide clears the
        // earlier request on that view, so the rounded image is the one left showing.
        Glide.with(context).load(list[position]).apply(RequestOptions.bitmapTransform(RoundedCorners(30))).into(holder.imgWallpaper)


        holder.imgWallpaper.setOnClickListener {
            Toast.makeText(context,"Wallpaper is Selected",Toast.LENGTH_SHORT).show()

            // The full-size drawable is decoded here, separate from the thumbnail Glide shows, and
            // it overwrites whatever bitmap the shared holder had.
            val bitmap = BitmapFactory.decodeResource(context.resources,list[position])
            BitmapsHelpers.getInstance().bitmap = bitmap


            // The boolean only marks that a bitmap was chosen; the image is read from
            // BitmapsHelpers, not from this file.
            var sharedPreferences = context.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            editor.putBoolean("bitmap",true)
            editor.apply()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class WallHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val imgWallpaper = itemView.findViewById<ImageView>(R.id.img_wallpaper)
    }
}
