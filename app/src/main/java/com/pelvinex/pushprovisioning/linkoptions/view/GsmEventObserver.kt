/*
 * Shows each incoming event's message through MessageDisplayUtil, choosing success styling or
 * critical styling from the event type. Null values are ignored silently.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import androidx.lifecycle.Observer
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.pushprovisioning.linkoptions.GsmEvent
import com.pelvinex.pushprovisioning.linkoptions.GsmEventType

class GsmEventObserver(private val activity: LinkCardOptionsActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val gsmEvent = value as GsmEvent?
        if (gsmEvent != null) {
            // The when has no else branch, so it must cover every GsmEventType. A new type needs a
            // branch here.
            val messageType: MessageDisplayUtil.MessageType = when (gsmEvent.gsmEventType) {
                GsmEventType.SUCCESS -> MessageDisplayUtil.MessageType.SUCCESS
                GsmEventType.ERROR -> MessageDisplayUtil.MessageType.CRITICAL
            }
            MessageDisplayUtil.showMessage(
                activity,
                gsmEvent.message,
                messageType,
                false
            )
        }
    }
}
