package com.pelvinex.android.vdca.base

/**
 * User wishes to recover his username 
 *
 */
class ForgotUserName() : BaseNavigationDestination()
