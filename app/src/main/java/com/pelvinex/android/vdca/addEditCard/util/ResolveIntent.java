/*
 * Dispatches commands in the add and edit card flow. Each static method takes the current screen
 * and an IntentAndValue, narrows the screen to a concrete type with instanceof, then switches on
 * the target enum to call one screen method. Where a target needs data, the carried value is cast
 * to that method's parameter type. No state is kept between calls. The caller must pair each
 * target with a screen that handles it and a value of the matching type. Targets a method does not
 * list have no effect.
 */
package com.pelvinex.android.vdca.addEditCard.util;

import android.content.Intent;

import com.pelvinex.android.common.rest.model.addcard.Address;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.model.PaymentInstrumentData;
import com.pelvinex.android.vdca.addEditCard.model.TargetEnum;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.addEditCard.view.AddCardFragment;
import com.pelvinex.android.vdca.addEditCard.view.BaseAddEditCardFragment;
import com.pelvinex.android.vdca.addEditCard.view.EditCardFragment;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity;

/**
 * Routes a TargetEnum to the matching method on the add or edit screen. The caller must send each
 * target only to the screen type that handles it.
 */
public class ResolveIntent {


    /**
     * Any fragment that is not an AddCardFragment is cast to EditCardFragment, so a third subclass
     * throws ClassCastException here.
     */
    public static void updateViewForFragment(BaseAddEditCardFragment currentFragment, IntentAndValue intentAndValue) {
        // Both references start null and at most one is set below, so each case can reach only the
        // fragment type it names.
        AddCardFragment addCardFragment = null;
        EditCardFragment editCardFragment = null;

        if (currentFragment instanceof AddCardFragment) {
            addCardFragment = (AddCardFragment) currentFragment;
        } else {
            editCardFragment = (EditCardFragment) currentFragment;
        }

        // Targets that call addCardFragment or editCardFragment throw NullPointerException when
        // sent to the other fragment type.
        switch (intentAndValue.getTargetEnum()) {
            // The same enum value means different things per method: CVV here hides the field on
            // the add screen, while validateFields and setUIErrorAndAccessibilityFocus validate or
            // flag it on either screen.
            case CVV:
                addCardFragment.hideCvv();
                break;
            case SHOW_DO_NOT_ADD_THIS_CARD:
                addCardFragment.showDoNotAddThisCard();
                break;
            case PRE_FILL_ADDRESS_ADD_CARD:
                addCardFragment.updateUIForPartnerConsumer();
                break;
            case POPULATE_NICK_NAME:
                // The value's runtime type must match the target. POPULATE_NICK_NAME expects a
                // String, and any other non-null type fails this cast with ClassCastException.
                addCardFragment.populateDefaultCardNickName((String) intentAndValue.getValue());
                break;
            case SET_LABEL_TEXT_COLOR:
                addCardFragment.setLabelTextColor();
                break;
            case GET_ADDRESS_FROM_UI:
                // GET_ADDRESS_FROM_UI, CLEAR_ADDRESS and POPULATE_ADDRESS use the base type, so
                // they work for both fragments.
                currentFragment.getPopulatedAddress((PaymentInstrument) intentAndValue.getValue());
                break;
            case CLEAR_ADDRESS:
                currentFragment.clearAddress();
                break;
            // The populate call runs for both screens before the edit-only lock, so the add screen
            // still gets its fields filled.
            case POPULATE_ADDRESS:
                currentFragment.populateAddressFields((Address) intentAndValue.getValue());
                // After populating, only the edit screen locks its fields, and only when
                // SINGLE_IDENTITY_MANAGEMENT is supported. The add screen stays editable.
                if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT) && editCardFragment != null)
                    editCardFragment.disableEditTextFields();
                break;
            case INIT_CARD_ART:
                // INIT_CARD_ART through POPULATE_EDIT_CARD_PI_INFO are edit-only targets. Card art
                // and PI info carry a PaymentInstrument, the provision id carries a String, and
                // the other two carry nothing.
                editCardFragment.fillCardArt((PaymentInstrument) intentAndValue.getValue());
                break;
            case INIT_PROVISION_ID:
                editCardFragment.setAccountNumber((String) intentAndValue.getValue());
                break;
            case DISABLE_CARD_NUMBER_FIELD:
                editCardFragment.disableCardNumberField();
                break;
            case CLEAR_CVV:
                editCardFragment.clearCvv();
                break;
            case POPULATE_EDIT_CARD_PI_INFO:
                editCardFragment.populate((PaymentInstrument) intentAndValue.getValue());
                break;
            case POPULATE_USER_ENTERED_CARD_DETAILS:
                // POPULATE_USER_ENTERED_CARD_DETAILS and RECEIVE_MONEY_FLOW go back to the add
                // screen, so only AddCardFragment may receive them.
                addCardFragment.setUserEnteredCardDetails((PaymentInstrument) intentAndValue.getValue());
                break;
            case RECEIVE_MONEY_FLOW:
                addCardFragment.launchReceiveMoney((String) intentAndValue.getValue());
                break;
            // Activity-only targets and any target not listed above end here and change nothing.
            default:
                break;
        }
    }

    /**
     * Any activity that is not an AddCardActivity is cast to ReviewCardDetailActivity. Review
     * targets sent to AddCardActivity hit a null reference, and the reverse does too.
     */
    public static void updateViewForActivity(BaseActivity currentActivity, IntentAndValue intentAndValue) {
        // The same narrowing as for fragments, applied to the two activity types this flow uses.
        AddCardActivity addCardActivity = null;
        ReviewCardDetailActivity reviewCardDetailActivity = null;

        if (currentActivity instanceof AddCardActivity) {
            addCardActivity = (AddCardActivity) currentActivity;
        } else {
            reviewCardDetailActivity = (ReviewCardDetailActivity) currentActivity;
        }

        switch (intentAndValue.getTargetEnum()) {
            // RECEIVE_MONEY_FLOW is also handled for fragments. Which side runs it depends only on
            // which method the caller invokes.
            case RECEIVE_MONEY_FLOW:
                // Every target from RECEIVE_MONEY_FLOW down to RETURN_HOME_AFTER_VERIFICATION
                // needs AddCardActivity.
                addCardActivity.launchReceiveMoney((String) intentAndValue.getValue());
                break;
            case TITLE_WITH_NO_BACK_BUTTON:
                addCardActivity.configureToolBar();
                break;
            case TITLE_WITH_BACK_BUTTON:
                addCardActivity.configureToolBarWithTitle();
                break;
            case SUCCESS_SCREEN_DI:
                addCardActivity.successScreenWithDI();
                break;
            case SUCCESS_SCREEN:
                addCardActivity.successScreen();
                break;
            case LAUNCH_QUICK_ALERTS:
                addCardActivity.launchSetQuickAlertsActivity();
                break;
            case LAUNCH_MAIN_MENU:
                addCardActivity.launchMainMenuActivity();
                break;
            case BACK_PRESS:
                addCardActivity.backPressed();
                break;
            case PROMPT_LOGOUT:
                addCardActivity.promptLogout();
                break;
            case RETURN_HOME_AFTER_VERIFICATION:
                // The value must be an Intent, and it is passed to the activity unchanged.
                addCardActivity.returnBackToHomeAfterVerification((Intent) intentAndValue.getValue());
                break;
            case DI_SUPPORT:
                // The last three targets go to ReviewCardDetailActivity and read no value from
                // intentAndValue.
                reviewCardDetailActivity.launchEnrollmentOptions();
                break;
            case NO_DI:
                reviewCardDetailActivity.launchAddCard();
                break;
            case GET_CARD_SUCCESS:
                reviewCardDetailActivity.paymentInstrumentsSuccess();
                break;
            default:
                break;
        }

    }

    /**
     * Unlike the other methods, this uses else-if, so an unknown fragment type leaves both
     * references null instead of failing the cast.
     */
    public static void passCallbackToActivity(BaseAddEditCardFragment currentFragment, IntentAndValue intentAndValue) {
        AddCardFragment addCardFragment = null;
        EditCardFragment editCardFragment = null;

        // Because this uses instanceof on both sides, a fragment of a third type leaves both
        // references null.
        if (currentFragment instanceof AddCardFragment) {
            addCardFragment = (AddCardFragment) currentFragment;
        } else if (currentFragment instanceof EditCardFragment){
            editCardFragment = (EditCardFragment) currentFragment;
        }

        switch (intentAndValue.getTargetEnum()) {
            // The three add-screen callbacks each expect a different value type:
            // PaymentInstrumentData, String and PaymentInstrument, in that order.
            case CARD_ADDED_SUCCESS:
                addCardFragment.cardAddedSuccessfully((PaymentInstrumentData) intentAndValue.getValue());
                break;
            case DO_NOT_ADD_THIS_CARD_CLICK:
                addCardFragment.launchMainMenu((String) intentAndValue.getValue());
                break;
            case OTP_VERIFICATION_NEEDED_FOR_CARD:
                addCardFragment.verificationNeeded((PaymentInstrument) intentAndValue.getValue());
                break;
            case UPDATE_CARD_SUCCESS:
                // UPDATE_CARD_SUCCESS is the only edit-screen callback and carries no value.
                editCardFragment.cardUpdatedSuccessfully();
                break;
            default:
                break;
        }
    }

    /**
     * There is no default case. Targets not listed here are ignored.
     */
    public static void validateFields(BaseAddEditCardFragment currentFragment, IntentAndValue intentAndValue) {
        AddCardFragment addCardFragment = null;
        EditCardFragment editCardFragment = null;

        // Unlike passCallbackToActivity, the else branch casts without a check, so a fragment of
        // another type fails here before the switch.
        if (currentFragment instanceof AddCardFragment) {
            addCardFragment = (AddCardFragment) currentFragment;
        } else {
            editCardFragment = (EditCardFragment) currentFragment;
        }

        switch (intentAndValue.getTargetEnum()) {
            case CREDIT_CARD:
                // Credit-card validation exists only on the add screen, because the edit screen
                // has no such method.
                addCardFragment.validateCreditCardField();
                break;
            case CVV:
                // CVV, ADDRESS, UNIQUE_NICK_NAME and EXPIRATION go through the base fragment, so
                // either screen can validate them.
                currentFragment.validateCvv();
                break;
            case ADDRESS:
                currentFragment.validateAddressFields();
                break;
            case UNIQUE_NICK_NAME:
                currentFragment.validateUniqueNickName();
                break;
            case CARD_NICK_NAME_ADD_CARD:
                // Nickname validation has one target per screen because each subclass has its own
                // validateCardNickName. The caller must pick the target that matches the current
                // fragment.
                addCardFragment.validateCardNickName();
                break;
            case CARD_NICK_NAME_EDIT_CARD:
                editCardFragment.validateCardNickName();
                break;
            case EXPIRATION:
                currentFragment.validateExpiration();
                break;
        }
    }

    /**
     * Only the credit-card target needs AddCardFragment. All the other targets use the base
     * fragment.
     */
    public static void setUIErrorAndAccessibilityFocus(BaseAddEditCardFragment currentFragment, IntentAndValue intentAndValue) {
        // addCardFragment stays null on the edit screen. It is read only by the CREDIT_CARD case.
        AddCardFragment addCardFragment = null;
        if (currentFragment instanceof AddCardFragment) {
            addCardFragment = (AddCardFragment) currentFragment;
        }

        // The value is cast before the switch, so every target here must carry a Validator or
        // null, even SET_ACCESSIBILITY_FOCUS and UNIQUE_NICK_NAME, which ignore
        // it.
        Validator validator = (Validator) intentAndValue.getValue();

        // Every case except SET_ACCESSIBILITY_FOCUS and UNIQUE_NICK_NAME passes the validator on
        // together with a fixed error view id.
        switch (intentAndValue.getTargetEnum()) {
            case SET_ACCESSIBILITY_FOCUS:
                currentFragment.setAccessibilityFocus();
                break;
            case CREDIT_CARD:
                // Each field gets its own error view id alongside the failing validator.
                addCardFragment.setErrorOnCreditCardField(validator, R.id.id_invalid_card_error);
                break;
            case ADDRESS_LINE_1:
                currentFragment.setErrorOnAddressLine1(validator, R.id.id_invalid_adline1_error);
                break;
            case ADDRESS_LINE_2:
                currentFragment.setErrorOnAddressLine2(validator, R.id.id_invalid_adline2_error);
                break;
            case CITY:
                currentFragment.setErrorOnCity(validator, R.id.id_invalid_city_error);
                break;
            case STATE_CODE:
                currentFragment.setErrorOnStateCode(validator, R.id.id_invalid_statecode_error);
                break;
            case ZIP_CODE:
                currentFragment.setErrorOnZipCode(validator, R.id.id_invalid_zipcode_error);
                break;
            case CVV:
                currentFragment.setErrorOnCvv(validator, R.id.id_invalid_cvv_error);
                break;
            // Both nickname targets share one base-type setter and one error view id here,
            // although validateFields sends them to different subclasses.
            case CARD_NICK_NAME_ADD_CARD:
            case CARD_NICK_NAME_EDIT_CARD:
                currentFragment.setErrorOnCardNickName(validator, R.id.id_invalid_nickname_error);
                break;
            case EXPIRATION:
                currentFragment.setErrorOnExpiration(validator, R.id.id_invalid_expiration_error);
                break;
            case UNIQUE_NICK_NAME:
                // UNIQUE_NICK_NAME shows its error without a validator or view id, so the
                // duplicate-name message does not depend on the value cast above.
                currentFragment.setUniqueNickNameError();
                break;
        }
    }

    /**
     * Uses the same field targets as setUIErrorAndAccessibilityFocus, without
     * SET_ACCESSIBILITY_FOCUS and UNIQUE_NICK_NAME. It never reads intentAndValue's value, so the
     * payload may be of any type or null.
     */
    public static void clearError(BaseAddEditCardFragment currentFragment, IntentAndValue intentAndValue) {
        AddCardFragment addCardFragment = null;

        if (currentFragment instanceof AddCardFragment) {
            addCardFragment = (AddCardFragment) currentFragment;
        }

        // Only CREDIT_CARD needs an AddCardFragment. Targets not listed here are
        // ignored.
        switch (intentAndValue.getTargetEnum()) {
            case ADDRESS_LINE_1:
                currentFragment.clearADLine1Error();
                break;
            case ADDRESS_LINE_2:
                currentFragment.clearADLine2Error();
                break;
            // CREDIT_CARD is the only target that needs AddCardFragment here. Sending it with the
            // edit screen reaches the null reference.
            case CREDIT_CARD:
                addCardFragment.clearErrorOnCreditCardField();
                break;
            case CITY:
                currentFragment.clearCityError();
                break;
            case STATE_CODE:
                currentFragment.clearStateCodeError();
                break;
            case ZIP_CODE:
                currentFragment.clearZipCodeError();
                break;
            case CVV:
                currentFragment.clearCvvError();
                break;
            // Both nickname targets clear the same error through the base fragment, so either
            // screen can receive either one.
            case CARD_NICK_NAME_ADD_CARD:
            case CARD_NICK_NAME_EDIT_CARD:
                currentFragment.clearNickNameError();
                break;
            case EXPIRATION:
                currentFragment.clearExpirationError();
                break;
        }
    }
}
