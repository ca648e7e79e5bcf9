package com.pelvinex.mobileEnablement.ui

import android.content.Context
import android.util.TypedValue

/** Pixels for [dp] density-independent pixels on this context's display. */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.dpToPx(dp: Int): Float = dpToPx(dp.toFloat())
