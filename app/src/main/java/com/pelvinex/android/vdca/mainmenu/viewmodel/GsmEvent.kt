/*
 * Bundles a MessageDisplayUtil message type with its message text.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel

import com.pelvinex.android.common.utils.MessageDisplayUtil

data class GsmEvent(
    val messageType: MessageDisplayUtil.MessageType,
    val message: String
)
