/*
 * An analytics event for a modal load, logged under the MODAL_LOAD name with modal-load
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams

class ModalLoadEvent(params: ModalLoadParams) : Event(EventName.MODAL_LOAD, params)
