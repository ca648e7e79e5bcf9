/*
 * Lists the push-provisioning targets a card can be offered for.
 */
package com.pelvinex.pushprovisioning

enum class PushProvisionType {
    GOOGLE_PAY,
    VISA_CHECKOUT,
    SAMSUNG_PAY,
    ISSUER_PAY,
}
