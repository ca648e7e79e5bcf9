/*
 * Names the server calls that analytics can refer to, pairing each constant with a readable label
 * held in value. The label does not always echo the constant name: CARD_PAYMENT gives "Get
 * Payments Info" and GET_ITINERARIES gives "Get Itinerary", so reporting code should read value
 * rather than name.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class Api(val value: String) {
    CARD_PAYMENT("Get Payments Info"),
    NEW_PIN("New PIN"),
    REWARDS("Get Rewards Info"),
    RETRIEVE_CODE("Retrieve Code"),
    GENERATE_CODE("Generate Code"),
    DELETE_CODE("Delete Code"),
    GET_COUNTRIES("Get Countries"),
    GET_ITINERARIES("Get Itinerary"),
    ADD_ITINERARY("Add Itinerary"),
    UPDATE_ITINERARY("Update Itinerary"),
    DELETE_ITINERARY("Delete Itinerary"),
    ADD_CARD("Add Card"),
    EDIT_CARD("Edit Card"),
    CARD_ELIGIBILITY("Card Eligibility Check"),
    CARD_NUMBER("Card Number"),
    DIRECT_DEPOSIT_INFORMATION("Direct Deposit Information"),
    DYNAMIC_RESOURCE("Dynamic Resources"),
    GET_ALERT("Get Alert"),
    UPDATE_ALERT("Update Alert Delivery Preferences"),
    GET_CONTACTS("Get Contacts"),
    GENERATE_OTP("Generate OTP"),
    VERIFY_OTP("Verify OTP")
}
