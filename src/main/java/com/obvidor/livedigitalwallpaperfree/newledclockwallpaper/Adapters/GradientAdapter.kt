/*
 * Shows gradient thumbnails from a list of drawable resource ids and, on tap, makes the tapped
 * gradient the current wallpaper image. Glide draws each id into the row's image view. A tap
 * decodes that resource, stores the bitmap in the shared BitmapsHelpers instance and sets the
 * "bitmap" flag in "bitmapPref" to true.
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

class GradientAdapter(private val context: Context, private val list:ArrayList<Int>):RecyclerView.Adapter<GradientAdapter.GradientHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradientHolder {
        return GradientHolder(LayoutInflater.from(context).inflate(R.layout.solid_item_view,parent,false))
    }

    override fun onBindViewHolder(holder: GradientHolder, position: Int) {
            Glide.with(context).load(list[position]).into(holder.gradientView)

        holder.gradientView.setOnClickListener {

            Toast.makeText(context,"Gradient is Selected",Toast.LENGTH_SHORT).show()

            // The full resource is decoded again here rather than reusing Glide's thumbnail, and
            // it replaces any bitmap the shared holder held before, so the last tap wins.
            val bitmap = BitmapFactory.decodeResource(context.resources,list[position])
            BitmapsHelpers.getInstance().bitmap = bitmap

            var sharedPreferences = context.getSharedPreferences("bitmapPref", Context.MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            // The flag stores no resource id, only that a bitmap was picked; the image itself
            // lives in BitmapsHelpers.
            editor.putBoolean("bitmap",true)
            editor.apply()

        }



    }

    override fun getItemCount(): Int {
        return list.size
    }

    class GradientHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val gradientView = itemView.findViewById<ImageView>(R.id.solidColor)
    }
}
