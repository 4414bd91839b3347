// Stand-in for the colour picker library (not served here): a dialog of colour swatches with the
// default one outlined; a tap closes it and hands the listener that colour and its "#RRGGBB".
package com.github.dhaval2404.colorpicker

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.GridLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.github.dhaval2404.colorpicker.model.ColorShape

class ColorPickerDialog {

    class Builder(private val activity: Activity) {
        private var title = ""
        private var colorShape = ColorShape.SQAURE
        @ColorRes private var defaultColor = 0
        private var colorListener: ((color: Int, colorHex: String) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setColorShape(colorShape: ColorShape) = apply { this.colorShape = colorShape }

        fun setDefaultColor(@ColorRes defaultColor: Int) = apply { this.defaultColor = defaultColor }

        fun setColorListener(listener: (color: Int, colorHex: String) -> Unit) = apply { colorListener = listener }

        fun show(): AlertDialog {
            val default = ContextCompat.getColor(activity, defaultColor)
            val grid = GridLayout(activity).apply { columnCount = 5 }
            val dialog = AlertDialog.Builder(activity).setTitle(title).setView(grid).create()
            val size = (48 * activity.resources.displayMetrics.density).toInt()
            for (color in (listOf(default) + PALETTE).distinct()) {
                val hex = String.format("#%06X", 0xFFFFFF and color)
                grid.addView(View(activity).apply {
                    contentDescription = hex
                    background = GradientDrawable().apply {
                        shape = colorShape.drawableShape
                        setColor(color)
                        setStroke(if (color == default) size / 10 else 1, Color.GRAY)
                    }
                    // A tap closes this dialog and calls the listener at once; the library's
                    // dialog waits for its positive button.
                    setOnClickListener {
                        dialog.dismiss()
                        colorListener?.invoke(color, hex)
                    }
                }, GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(size / 6, size / 6, size / 6, size / 6)
                })
            }
            dialog.show()
            return dialog
        }
    }

    private companion object {
        val PALETTE = listOf(
            Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9800.toInt()
        )
    }
}
