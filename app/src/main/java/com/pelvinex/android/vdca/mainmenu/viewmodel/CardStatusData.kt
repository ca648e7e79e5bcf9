/*
 * Pairs a CardStatus that may be null with the isVctcEnabled flag.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel

import com.pelvinex.android.common.rest.model.cardbalance.CardStatus

data class CardStatusData(
    val cardStatus: CardStatus?,
    val isVctcEnabled: Boolean
)
