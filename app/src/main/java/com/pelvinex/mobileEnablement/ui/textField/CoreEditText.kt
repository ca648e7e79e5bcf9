/*
 * Text field that reformats its text on each change through an optional formatter, then checks the
 * text against an ordered list of validators and reports the first error through onError. With
 * instant validation, errors appear while typing; otherwise they appear when focus is lost and
 * clear when focus returns. The watcher and the focus listener are installed in onFinishInflate,
 * so the instantValidation attribute must be set by then.
 */
package com.pelvinex.mobileEnablement.ui.textField

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.mobileEnablement.ui.R
import com.pelvinex.mobileEnablement.ui.textField.textFormat.TextFormatter
import com.pelvinex.mobileEnablement.ui.textField.textValidator.TextValidator

open class CoreEditText(context: Context?, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    private var formatter: TextFormatter? = null
    private val validators = mutableListOf<TextValidator>()
    private var valid = false
    var onTextChanged: () -> Unit = {}
    var onError: (msg: String?) -> Unit = {}
    var isInstantValidation: Boolean = false

    /**
     * Reads instantValidation from the XML attributes; a missing attribute or any failure while
     * reading leaves it false, and recycle runs either way.
     */
    init {
        context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.CoreEditText, 0, 0
        )?.run {
            try {
                isInstantValidation = getBoolean(R.styleable.CoreEditText_instantValidation, false)
            } catch (exception: Exception) {
            } finally {
                recycle()
            }
        }
    }

    fun isValid() = valid

    /**
     * Returns the live list, so changes made through it affect later validation.
     */
    fun getValidators() = validators

    fun getFormatter() = formatter

    fun setFormatter(formatter: TextFormatter?) {
        this.formatter = formatter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Format
                formatter?.let {
                    val selection = selectionStart
                    val formatted = it.format(text.toString())
                    if (formatted != text.toString()) {
                        // Detaching the watcher stops setText from re-entering afterTextChanged;
                        // the formatter maps the caret position taken before formatting into the
                        // new text.
                        removeTextChangedListener(this)
                        setText(formatted)
                        val sel = it.computeSelection(formatted, selection)
                        setSelection(sel)
                        addTextChangedListener(this)
                    }
                }
                // Validate
                // Retrieve error msg from first error , empty or null otherwise
                val msg = getErrorMsg()
                // A null or empty message counts as valid, which includes the case where there are
                // no validators.
                valid = msg.isNullOrEmpty()
                if (isValid()) {
                    // clear error if valid
                    onError(null)
                } else {
                    if (isInstantValidation) {
                        // only show error if instant validation
                        onError(msg)
                    }
                }
                // notify text change listener
                onTextChanged.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pass onTextChanged to formatter
                formatter?.onTextChanged(s?.toString() ?: "", start, before, count)
            }
        })

        // Without instant validation, errors are reported when the field loses focus
        if (!isInstantValidation) {
            // Gaining focus clears the error, and losing focus shows the first error or null.
            // Changing isInstantValidation after inflation does not add or remove this listener.
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus: Boolean ->
                onError(if (hasFocus) null else getErrorMsg())
                // notify text change listener
                onTextChanged.invoke()
            }
        }
    }

    /**
     * Runs the validators in insertion order and stops at the first non-empty message. If none
     * returns one, the last validator's result (null or empty) is returned, or null when the list
     * is empty.
     */
    private fun getErrorMsg(): String? {
        var errorMsg: String? = null
        this@CoreEditText.validators.isNotEmpty().let {
            for (validator in this@CoreEditText.validators) {
                errorMsg = validator.verify(this@CoreEditText.text.toString())
                if (errorMsg?.isNotEmpty() == true) {
                    break
                }
            }
        }
        return errorMsg
    }

    fun addTextValidators(storedValidators: List<TextValidator>?) {
        storedValidators?.let {
            it.forEach { validator ->
                addTextValidator(validator)
            }
        }
    }

    fun addTextValidator(validator: TextValidator) {
        validators.add(validator)
    }

    fun applyFormat(format: TextFormatter?) {
        // Unlike setFormatter, a null argument keeps the current formatter instead of clearing it.
        format?.let {
            this.formatter = format
        }
    }
}
