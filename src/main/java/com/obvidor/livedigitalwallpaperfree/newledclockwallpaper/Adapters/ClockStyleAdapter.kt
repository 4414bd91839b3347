/*
 * Shows a list of clock previews, each drawn in its own asset font, and records the tapped row's
 * font as the chosen clock style. onCreateViewHolder inflates one preview row and StyleHolder
 * looks up its views once. onBindViewHolder fills the time text, applies the font and wires the
 * tap. The tap writes the item's font path under the key "font" in the "wallPref" preferences, so
 * only the last style tapped is kept.
 */
package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Model.ClockStyleModel
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.R

class ClockStyleAdapter(
    private val context: Context,
    private val list: ArrayList<ClockStyleModel>
) :
    RecyclerView.Adapter<ClockStyleAdapter.StyleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleHolder {
        return StyleHolder(
            LayoutInflater.from(context).inflate(
                R.layout.clock_style_item_view,
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: StyleHolder, position: Int) {

        // The font field is read as a path inside the app's assets, and createFromAsset throws if
        // no such asset exists, so every model must name a bundled font file.
        val face = Typeface.createFromAsset(context.assets,list[position].font)
        // Only the time text comes from the model; the today, amPm, second and date views keep
        // their layout text and just take the font.
        holder.time.text= list[position].time

        holder.time.typeface = face
        holder.today.typeface = face
        holder.amPm.typeface = face
        holder.second.typeface = face
        holder.date.typeface = face

        // The listener uses the position captured at bind time, so a tap stores the font of the
        // item that was bound to this row.
        holder.clockLayout.setOnClickListener {
            Toast.makeText(context,"Style is Selected",Toast.LENGTH_SHORT).show()

            var sharedPreferences = context.getSharedPreferences("wallPref", Context.MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            editor.putString("font",list[position].font)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the click does not block.
            editor.apply()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the five text views and the clickable container once per inflated row, so rebinding
     * reuses them.
     */
    class StyleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val time = itemView.findViewById<TextView>(R.id.time_hour_mint)
        val today = itemView.findViewById<TextView>(R.id.saven_days)
        val amPm = itemView.findViewById<TextView>(R.id.am_pm)
        val second = itemView.findViewById<TextView>(R.id.time_second)
        val date = itemView.findViewById<TextView>(R.id.date_calander)

        val clockLayout= itemView.findViewById<ConstraintLayout>(R.id.clockStyleLayout)
    }
}
