/*
 * Event names sent in the encrypt-payload and confirm-provisioning request bodies, one per wallet
 * and step.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

enum class EventType {
    GOOGLE_ENC_PAYLOAD,
    SAMSUNG_ENC_PAYLOAD,
    GOOGLE_PUSH_COMPLETE,
    SAMSUNG_PUSH_COMPLETE
}
