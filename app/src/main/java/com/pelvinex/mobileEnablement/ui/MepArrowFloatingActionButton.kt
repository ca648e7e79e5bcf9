package com.pelvinex.mobileEnablement.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat

class MepArrowFloatingActionButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : AppCompatImageButton(context, attributeSet) {
    init {
        //load default styles. Some could be overriden if custom properties defined.
        var rippleColor = ResourcesCompat.getColor(resources, R.color.mep_primary_button_ripple_color, context.theme)
        var buttonColor = ResourcesCompat.getColor(resources, R.color.mep_primary_button_color, context.theme)

        //only attempt this if at least something is defined
        attributeSet?.let {
            // Only colors defined in the XML replace the theme defaults read above; missing
            // attributes keep them.
            context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.MepArrowFloatingActionButton, 0, 0
            ).apply {
                try {
                    rippleColor = getColor(R.styleable.MepArrowFloatingActionButton_rippleColor, rippleColor)
                    buttonColor = getColor(R.styleable.MepArrowFloatingActionButton_buttonColor, buttonColor)
                } finally {
                    // Runs even if a read throws; the TypedArray must not be used after recycling.
                    recycle()
                }
            }
        }

        val rippleColorStateList = ColorStateList.valueOf(rippleColor)
        val drawable = resources.getDrawable(R.drawable.mep_arrow_fab, context.theme)
        // With a null mask, the ripple is limited to the arrow drawable's area.
        val rippleDrawable = RippleDrawable(rippleColorStateList, drawable, null)
        setImageDrawable(rippleDrawable)
        setPadding(0, 0, 0, 0)

        //color of the image (i.e. the arrow icon)
        colorFilter =
            PorterDuffColorFilter(buttonColor, PorterDuff.Mode.SRC_IN)

        //background color of the button
        setBackgroundColor(Color.TRANSPARENT)

        //scale image to fit the button, keeping its aspect ratio
        scaleType = ImageView.ScaleType.FIT_CENTER
        // Lets the view resize to the drawable's aspect ratio when one dimension is wrap_content.
        adjustViewBounds = true
    }
}
