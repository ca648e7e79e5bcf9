/*
 * Connects a CoreEditText's error reports to this layout's error and helper text.
 */
package com.pelvinex.mobileEnablement.ui.textField

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

open class CoreTextInputLayout : TextInputLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child edit text must be a CoreEditText; any other child, or no child, makes this
        // cast throw.
        val coreEditText = editText as CoreEditText
        // A blank message keeps the existing helper text or sets a single space; any other message
        // becomes the error text.
        coreEditText.onError = { msg: String? ->
            if (msg.isNullOrBlank()) {
                // No error message: fall back to the helper text
                helperText = helperText ?: " "
            } else {
                error = msg
            }
        }
    }
}
