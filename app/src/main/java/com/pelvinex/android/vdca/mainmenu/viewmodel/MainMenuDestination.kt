/*
 * Lists the eight main-menu destinations; reordering entries changes their ordinal values.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel

enum class MainMenuDestination {
    ONE_TIME_PASSWORD,
    QUICK_ALERTS,
    SUCCESS_SCREEN,
    RECEIVE_MONEY,
    EDIT_CARD,
    MANAGE_CARD,
    TRANSACTION_CONTROL,
    REVIEW_CARD,
}
