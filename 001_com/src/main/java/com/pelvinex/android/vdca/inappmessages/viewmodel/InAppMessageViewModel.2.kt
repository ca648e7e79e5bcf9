package com.pelvinex.android.vdca.inappmessages.viewmodel

/**
 * Regex whitespace class; the doubled backslash leaves a literal \s in the pattern.
 */
private const val spaceDelimiter: String = "\\s"
private const val newLineSeparator: String = "\n"
