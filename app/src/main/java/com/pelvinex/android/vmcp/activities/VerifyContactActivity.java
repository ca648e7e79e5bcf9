/*
 * Hosts one of three verification screens, chosen in onCreate from the launching intent's extras:
 * email, mobile, or a general verify screen that gets a contact. It also listens for events from
 * all three fragments. A completed email or mobile verification ends the activity with RESULT_OK
 * and queues a success message, unless the suppress flag was passed. isMobile, set once in
 * onCreate, decides which screen name every analytics event reports. The general branch also sets
 * dialogUsecase, which turns the back button into a confirm dialog whose confirm action logs the
 * user out.
 */
package com.pelvinex.android.vmcp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.VerifyEmailFragment;
import com.pelvinex.android.vmcp.fragments.VerifyFragment;
import com.pelvinex.android.vmcp.fragments.VerifyMobileFragment;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

/**
 * Implements the listener interfaces of the email, general and mobile verify fragments, so each
 * fragment reports its button taps and results back to this activity.
 */
@Deprecated
public class VerifyContactActivity extends BaseActivity implements VerifyEmailFragment.VerifyEmailFragmentEventListener
        , VerifyFragment.VerifyFragmentEventListener, VerifyMobileFragment.VerifyPhoneFragmentEventListener {


    /**
     * These string fields are filled from resources by ButterKnife.bind in onCreate, before any
     * branch there reads them.
     */
    @BindString(R.string.mup_title_verify_email)
    String strMupTitleVerifyEmail;

    @BindString(R.string.mup_msg_verification_email_sent)
    String strMupMsgVerificationEmailSent;

    @BindString(R.string.mup_title_verify_mobile)
    String strMupTitleVerifyMobile;

    @BindString(R.string.mup_msg_verification_msg_sent)
    String strMupMsgVerificationMsgSent;

    @BindString(R.string.verify_contact_title)
    String strVerifyContactTitle;

    @BindString(R.string.mup_msg_email_verified)
    String strMupMsgEmailVerified;

    @BindString(R.string.mup_code_verified)
    String strMupCodeVerified;

    @BindString(R.string.mup_msg_phone_verified)
    String strMupMsgPhoneVerified;

    /**
     * Set to true only in the mobile branch of onCreate, so the email screen and the general
     * screen both report VERIFY_EMAIL_ADDRESS as their screen name.
     */
    private boolean isMobile = false;

    /**
     * Read from the KEY_SUPPRESS_GSM extra, with false as the default. It is also handed to the
     * mobile fragment, and it stops finishWithMessage from queuing its message.
     */
    private boolean mSuppressGSM = false; // true if no GSM messages are to displayed.


    /**
     * Puts the phone GUID under the key that onCreate reads as the mobile value, so a non-empty
     * phoneGuid opens the mobile screen. The suppress flag is left at its default of false.
     */
    public static Intent createIntent(Context context, String cardGuid, String phoneGuid, String emailGuid) {
        Intent intent = new Intent(context, VerifyContactActivity.class);
        intent.putExtra("KEY_PAN_GUID", cardGuid);
        intent.putExtra("ARG_PHONE_NUMBER_VALUE", phoneGuid);
        intent.putExtra("ARG_EMAIL_ADDRESS_GUID_VALUE", emailGuid);
        return intent;
    }

    /**
     * Sets the email value extra, which onCreate checks first, so a non-empty emailPhone always
     * opens the email screen.
     */
    public static Intent createIntent(Context context, String emailPhone, String emailGuid) {
        Intent intent = new Intent(context, VerifyContactActivity.class);
        intent.putExtra("ARG_EMAIL_ADDRESS_VALUE", emailPhone);
        intent.putExtra("ARG_EMAIL_ADDRESS_GUID_VALUE", emailGuid);
        return intent;
    }

    /**
     * Same as the three-GUID overload, plus the flag that stops the success message after
     * verification.
     */
    public static Intent createIntent(Context context, String cardGuid, String phoneGuid, String emailGuid, boolean isSuppressGSM) {
        Intent intent = new Intent(context, VerifyContactActivity.class);
        intent.putExtra("KEY_PAN_GUID", cardGuid);
        intent.putExtra("ARG_PHONE_NUMBER_VALUE", phoneGuid);
        intent.putExtra("ARG_EMAIL_ADDRESS_GUID_VALUE", emailGuid);
        intent.putExtra("KEY_SUPPRESS_GSM", isSuppressGSM);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        // Branch order matters: a non-empty email value wins even when a mobile value is also
        // present, and only when both are empty is the general screen shown.
        if (getIntent() != null) {
            String strContact = getIntent().getStringExtra("ARG_EMAIL_ADDRESS_VALUE");
            String strMobile = getIntent().getStringExtra("ARG_PHONE_NUMBER_VALUE");
            String strContactGuid = getIntent().getStringExtra("ARG_EMAIL_ADDRESS_GUID_VALUE");
            String panGuid = getIntent().getStringExtra("KEY_PAN_GUID");
            mSuppressGSM = getIntent().getBooleanExtra("KEY_SUPPRESS_GSM", false);

            if (!TextUtils.isEmpty(strContact)) {
                configureToolbarWithBackButton(strMupTitleVerifyEmail);
                loadFragment(VerifyEmailFragment.newInstance(strContact, strContactGuid), true, R.id.fragment_container);
                // The "sent" banner is shown at once, on the assumption that the fragment's launch
                // means a message has just been sent.
                MessageDisplayUtil.showMessage(this, strMupMsgVerificationEmailSent, MessageDisplayUtil.MessageType.SUCCESS, false);
            } else if (!TextUtils.isEmpty(strMobile)) {
                isMobile = true;
                configureToolbarWithBackButton(strMupTitleVerifyMobile);
                loadFragment(VerifyMobileFragment.newInstance(strMobile, strContactGuid, panGuid, mSuppressGSM), true, R.id.fragment_container);
                MessageDisplayUtil.showMessage(this, strMupMsgVerificationMsgSent, MessageDisplayUtil.MessageType.SUCCESS, false);
            } else {
                // Only this branch sets dialogUsecase in this class, so only the general screen
                // asks for confirmation on back press.
                this.dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.VERIFY_ACTIVITY_BACK_PRESS_DIALOG;
                configureToolbarWithBackButton(strVerifyContactTitle);
                // Contact and key_email_address are read straight from the intent; an absent extra
                // arrives as null.
                Contact contact = (Contact) getIntent().getSerializableExtra("KEY_CONTACT");
                String phoneCardPan = getIntent().getStringExtra("key_email_address");
                //Start session timer for static password..
                TokenLifecycleHandler.getInstance().startStaticSessionTimer(this);
                loadFragment(VerifyFragment.newInstance(contact, phoneCardPan), true, R.id.fragment_container);
            }
        }

    }

    /**
     * Opens ChangeContactActivity with the contact's GUID under "emailGuid", leaving this activity
     * on the back stack.
     */
    @Override
    public void changeEmailClicked(Contact contact) {
        Intent changeContactIntent = new Intent(mContext, ChangeContactActivity.class);
        changeContactIntent.putExtra("emailGuid", contact.getGuid());
        startActivity(changeContactIntent);
    }

    @Override
    public void continueClickedFromVerifyEmailFragment() {
        finishWithMessage(strMupMsgEmailVerified);
    }

    /**
     * Stops the static session timer that onCreate starts in the general branch.
     */
    @Override
    public void verificationSuccess(OAuthDetails oAuthDetails) {
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer();
    }

    @Override
    public void continueClickedFromVerifyMobileScreen() {
        finishWithMessage(strMupMsgPhoneVerified);
    }

    /**
     * Queues the message through MessageDisplayUtil.addMessage, not showMessage, so it can appear
     * on a later screen. RESULT_OK is set before finish so the caller receives it.
     */
    private void finishWithMessage(String message) {
        if (!mSuppressGSM)
            MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(message, MessageDisplayUtil.MessageType.SUCCESS, false));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public FlowName getFlowName() {
        return FlowName.ENROLLMENT;
    }

    @Override
    public ScreenName getScreenName() {
        if (isMobile) {
            return ScreenName.VERIFY_MOBILE_NUMBER;
        } else {
            return ScreenName.VERIFY_EMAIL_ADDRESS;
        }
    }

    /**
     * When dialogUsecase is set, logs a BACK tap and shows the confirm dialog instead of the
     * default back navigation.
     */
    @Override
    public void onBackPressed() {
        if (dialogUsecase != null) {
            ButtonTapParams parameterObject = new ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.BACK)
                    .screenName(getScreenName())
                    .flowName(getFlowName())
                    .build();
            Analytics.log(new ButtonTapEvent(parameterObject));

            showBackConfirmDialog();
            return;
        }
        super.onBackPressed();
    }

    private void showBackConfirmDialog() {
        final AlertDialog genericAlertDialog;
        genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(dialogUsecase, mContext);
        // AlertDialog buttons exist only once the dialog is shown, so their click listeners are
        // attached in onShow. Replacing a button's listener stops it from dismissing the dialog on
        // its own, which is why each handler calls dismiss itself.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ModalLoadParams parameterObject = new ModalLoadParams.Builder()
                        .screenName(getScreenName())
                        .flowName(getFlowName())
                        .stringEventLabel(getResourceProvider().getString(dialogUsecase.getMessageTxt()))
                        .build();
                Analytics.log(new ModalLoadEvent(parameterObject));

                Button buttonPositive = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (buttonPositive != null) {
                    buttonPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkTapParams parameterObject = new LinkTapParams.Builder()
                                    .linkLabel(LinkLabel.CONFIRM)
                                    .screenName(getScreenName())
                                    .flowName(getFlowName())
                                    .subScreenName(ModalName.BACK_BUTTON)
                                    .build();
                            Analytics.log(new LinkTapEvent(parameterObject));
                            // Confirming abandons the flow, which logs out and finishes the
                            // activity; the dialog is then dismissed.
                            abandonVerification();
                            genericAlertDialog.dismiss();
                        }
                    });
                }

                Button buttonNegative = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (buttonNegative != null) {
                    buttonNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkTapParams parameterObject = new LinkTapParams.Builder()
                                    .linkLabel(LinkLabel.CANCEL)
                                    .screenName(getScreenName())
                                    .flowName(getFlowName())
                                    .subScreenName(ModalName.BACK_BUTTON)
                                    .build();
                            Analytics.log(new LinkTapEvent(parameterObject));
                            genericAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
        genericAlertDialog.show();
    }

    /**
     * Logs an AbandonmentEvent for the current screen and flow, logs the user out with landing
     * event type NONE, then closes this activity.
     */
    final void abandonVerification() {

        AbandonmentParams parameterObject = new AbandonmentParams.Builder()
                .screenName(getScreenName())
                .flowName(getFlowName())
                .build();
        Analytics.log(new AbandonmentEvent(parameterObject));

        Util.logoutUser(mContext, SignInLandingEventType.NONE.value());
        Util.logoutUser(mContext, SignInLandingEventType.NONE.value());
        finish();
    }
}
