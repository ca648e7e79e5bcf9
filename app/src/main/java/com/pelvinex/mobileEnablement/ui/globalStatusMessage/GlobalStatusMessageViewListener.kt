/*
 * Callback through which a status banner asks its owner to dismiss it.
 */
package com.pelvinex.mobileEnablement.ui.globalStatusMessage

interface GlobalStatusMessageViewListener {
    fun dismissRequestedOnGlobalStatusMessageView(globalStatusMessageView: GlobalStatusMessageView)
}
