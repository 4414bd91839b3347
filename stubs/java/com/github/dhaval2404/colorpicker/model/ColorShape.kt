// Stand-in for the colour picker library (not served here): the shape of the picker's colour swatches.
package com.github.dhaval2404.colorpicker.model

import android.graphics.drawable.GradientDrawable

enum class ColorShape(val drawableShape: Int) {
    SQAURE(GradientDrawable.RECTANGLE)
}
