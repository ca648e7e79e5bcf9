package com.pelvinex.android.vdca.base

/**
 * User wishes to add card
 *
 */
class AddCard() : BaseNavigationDestination()
