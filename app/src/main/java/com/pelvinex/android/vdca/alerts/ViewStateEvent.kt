/*
 * Defines a closed set of view-state events: data classes carry values for one piece of UI, and
 * parameterless objects signal one-off actions, so a when over ViewStateEvent can be exhaustive
 * without an else branch.
 */
package com.pelvinex.android.vdca.alerts

import com.pelvinex.android.common.rest.model.enrollment.Contact

sealed class ViewStateEvent{
    data class ProgressLoader(val isLoading:Boolean):ViewStateEvent()
    data class AlertsDescription(val text:String):ViewStateEvent()
    /**
     * The amount is held as a String, not a number, so any formatting happens before the event is
     * built.
     */
    data class ThresholdAmount(val isVisible: Boolean, val amount:String, val isLeftCurrencySymbol:Boolean, val symbol:String):ViewStateEvent()
    data class SaveButton(val isVisible: Boolean):ViewStateEvent()
    data class PushNotificationDeliveryChannel(val isVisible: Boolean):ViewStateEvent()
    data class DeliveryChannelListRow(val contactDetails:String, val title:String, val isContactSelected:Boolean, val isPhoneContactEnabled:Boolean):ViewStateEvent()
    data class AddMobileNumber(val offeringName:String):ViewStateEvent()
    /**
     * Contact is nullable here, unlike VerifyMobileNumberClick, which requires a non-null Contact.
     */
    data class VerifyMobileNumber(val offeringName:String, val contact: Contact?):ViewStateEvent()
    /**
     * Object events are singletons, so every emission of one is equal to every other.
     */
    object PhoneAddedNow:ViewStateEvent()
    data class PhoneAleadyVerifiedInDps(val agreementText:String):ViewStateEvent()
    object GSMErrorWhenNoTermsAccept:ViewStateEvent()
    object AmountAccessibilityFocus : ViewStateEvent()
    data class SaveBtnLoader(val isLoading: Boolean):ViewStateEvent()
    data class VerifyMobileNumberClick(val contact: Contact):ViewStateEvent()
    object AddMobileNumberClick:ViewStateEvent()
    object OpenLegalScreen:ViewStateEvent()
    object ShowSupportedCarrierDialog:ViewStateEvent()
}
