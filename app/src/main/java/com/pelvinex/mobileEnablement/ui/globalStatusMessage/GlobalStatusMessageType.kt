/*
 * Maps each status kind of a global status message to its icon drawable, its localized title and
 * its background color; every method is an exhaustive when over the four constants, so adding a
 * constant needs a branch in each.
 */
package com.pelvinex.mobileEnablement.ui.globalStatusMessage

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelvinex.mobileEnablement.ui.R

enum class GlobalStatusMessageType {
    SUCCESS,
    INFORMATION,
    ERROR,
    WARNING;

    @DrawableRes
    fun imageResource(): Int? {
        return when (this) {
            SUCCESS -> R.drawable.ic_success
            INFORMATION -> R.drawable.ic_information
            ERROR -> R.drawable.ic_error
            WARNING -> R.drawable.ic_warning
        }
    }

    fun title(context: Context): String {
        return when (this) {
            SUCCESS -> context.resources.getString(R.string.fm_core_ui_success)
            INFORMATION -> context.resources.getString(R.string.fm_core_ui_information)
            ERROR -> context.resources.getString(R.string.fm_core_ui_error)
            WARNING -> context.resources.getString(R.string.fm_core_ui_warning)
        }
    }

    /**
     * A non-null informationColor replaces the default only for INFORMATION; the other types
     * always use their fixed color resource and ignore it, so ERROR with informationColor
     * 0xFF0000FF still returns mepGsmError.
     */
    @ColorInt
    fun backgroundColorWithContext(context: Context, @ColorInt informationColor: Int?): Int {
        return when (this) {
            SUCCESS -> ContextCompat.getColor(context, R.color.mepGsmSuccess)
            INFORMATION -> informationColor
                ?: ContextCompat.getColor(context, R.color.mepGsmInformation)
            ERROR -> ContextCompat.getColor(context, R.color.mepGsmError)
            WARNING -> ContextCompat.getColor(context, R.color.mepGsmWarning)
        }
    }
}
