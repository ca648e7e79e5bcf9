/*
 * Two entry points for issuer pay setup: main menu or card linking.
 */
package com.pelvinex.android.common.utils

enum class IssuerPaySetupSource {
    MAIN_MENU,
    LINK_CARD
}
