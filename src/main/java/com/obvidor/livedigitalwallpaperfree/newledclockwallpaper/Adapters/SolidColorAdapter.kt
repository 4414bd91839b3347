/*
 * Shows solid colour swatches from a list of drawable resource ids and lets a tap make one the
 * current wallpaper image. Glide paints each id into the row's image view. The click decodes the
 * resource, hands the bitmap to the shared BitmapsHelpers instance and sets the "bitmap" flag in
 * "bitmapPref" to true.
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
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils.BitmapsHelpers

class SolidColorAdapter(private val context:Context,private val list:ArrayList<Int>):RecyclerView.Adapter<SolidColorAdapter.ColorHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder {
        return ColorHolder(LayoutInflater.from(context).inflate(R.layout.solid_item_view,parent,false))
    }

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        Glide.with(context).load(list[position]).into(holder.solidColor)

        holder.solidColor.setOnClickListener {
            Toast.makeText(context,"Color is Selected",Toast.LENGTH_SHORT).show()

            // The swatch is decoded from its resource id at tap time. Storing it in the shared
            // holder replaces any earlier gradient, colour or wallpaper pick.
            val bitmap = BitmapFactory.decodeResource(context.resources,list[position])
            BitmapsHelpers.getInstance().bitmap = bitmap

            // Same preference file and key as the other picker adapters, so the flag only says
            // some bitmap was picked, not which kind.
            var sharedPreferences = context.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            editor.putBoolean("bitmap",true)
            editor.apply()

        }



    }

    override fun getItemCount(): Int {
        return list.size
    }


    class ColorHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val solidColor = itemView.findViewById<ImageView>(R.id.solidColor)


    }
}
