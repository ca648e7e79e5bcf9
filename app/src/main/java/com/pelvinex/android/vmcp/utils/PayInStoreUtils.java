package com.pelvinex.android.vmcp.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.services.HcePaymentApduService;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

/**
 * Utility class to handle common functionality for CBP Payments.
 *
 */
public class PayInStoreUtils {

    private static final String TAG = PayInStoreUtils.class.getSimpleName();

    /**
     * Utility function is to check if there is already a default card for payment.
     */
    public static boolean isDefaultPaymentCardSet() {
        // A default card exists only while a non-empty pan guid is stored. disableDefaultPayment
        // clears it by writing an empty string.
        return !TextUtils.isEmpty(RememberedData.getDefaultAlwaysOnCard());
    }

    /**
     * Utility function to take 'always on' ready  'panguid' and 'vprovisionTokenId', encrypt the
     * token id and set the panguid as default card for payment .
     */
    public static void setDefaultCardForPayment(Context context,
            String panGuid, String vProvisionTokenId, String cardArtUrlSuffix) {

        // Validate
        if(TextUtils.isEmpty(panGuid) || TextUtils.isEmpty(vProvisionTokenId)) return;

        // #1 Saving the Default Card in preference
        RememberedData.setDefaultAlwaysOnCard(panGuid);
        // The pan guid and card art are saved before encryption. If encryption fails, they stay
        // saved with no key and no card selected, and the token id lookup then returns an empty
        // string.
        RememberedData.setCardArtUrlForAlwaysOnCard(cardArtUrlSuffix);

        // #2 Encrypt the vProvisionTokenId
        String encKey = "";
        // The pan guid is passed as the key alias, so one key exists per card. Any exception is
        // logged and leaves encKey empty.
        try {
            encKey = CommonModuleManager.getKeyStoreHelper().encryptString(context,
                    panGuid, vProvisionTokenId);
        } catch (Exception ex) {
            Log.e(TAG, "Error while encrypting vProvisionTokenId - " + Log.getStackTraceString(ex));
        }

        // Steps 3 and 4 run only when encryption produced a value.
        if(!TextUtils.isEmpty(encKey)) {
            Log.d(TAG, "Generated Encrypted Key - [" + encKey + "] for alwaysOnPanGuid - " +
                    panGuid);

            // #3 Save encKey in preference
            RememberedData.setVProvisionTokenKeyForAlwaysOnCard(panGuid, encKey);

            // #4 Select the vProvisionTokenId for payment
            VtsSdkManager.getInstance(context).selectCardForPayment(vProvisionTokenId);
        }
    }

    /**
     * Get 'vProvisionTokenId' for current default 'always on' set card.
     */
    public static String getVProvisionTokenIdForDefaultPaymentCard() {
        // An empty string is returned when there is no default card, no stored key, or decryption
        // fails.
        String vProvisionTokenId = "";
        if(isDefaultPaymentCardSet()) {
            String alwaysOnPanGuid = RememberedData.getDefaultAlwaysOnCard();
            String encKey = RememberedData.getVProvisionTokenKeyForAlwaysOnCard(alwaysOnPanGuid);
            Log.d(TAG, "Retrieved Encrypted Key - [" + encKey + "] for alwaysOnPanGuid - " +
                    alwaysOnPanGuid);
            if(!TextUtils.isEmpty(alwaysOnPanGuid) && !TextUtils.isEmpty(encKey)) {
                try {
                    vProvisionTokenId =
                            CommonModuleManager.getKeyStoreHelper().decryptString(alwaysOnPanGuid,
                                    encKey);
                    Log.d(TAG, "Securely retrieved vProvisionTokenId");
                } catch (Exception ex) {
                    Log.e(TAG,"Error while decrypting encKey - " + Log.getStackTraceString(ex));
                }
            }
        }
        return vProvisionTokenId;
    }

    /**
     * Clears the default 'always on' card together with its stored encrypted key and card art url.
     */
    public static void disableDefaultPayment() {
        // Does nothing when no default card is set. The key entry is cleared first because it is
        // looked up by the default card's pan guid, which is erased next. The keystore key itself
        // is deleted only by handleCbpCardDeletion.
        if(isDefaultPaymentCardSet()) {
            Log.d(TAG, "Disabling Always On and clearing related data");
            // Clear Key-Value from sharedPref
            RememberedData.setVProvisionTokenKeyForAlwaysOnCard(RememberedData
                    .getDefaultAlwaysOnCard(), "");

            // Clearing Default Card related User Preferences
            RememberedData.setDefaultAlwaysOnCard("");
            RememberedData.setCardArtUrlForAlwaysOnCard("");
        }
    }

    /**
     * Checks if we are the current set as default payment service in Android System settings.
     */
    public static boolean isCurrentServiceSetAsDefaultPaymentService(Context context) {
        // Returns false on devices without NFC hardware.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if(nfcAdapter == null) return false;
        CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        // True only when the system payment default is this app's HcePaymentApduService.
        return cardEmulation.isDefaultServiceForCategory(new ComponentName(context,
                        HcePaymentApduService.class.getCanonicalName()),
                CardEmulation.CATEGORY_PAYMENT);
    }

    /**
     * Utility API to check if NFC is enabled
     */
    public static boolean checkIfNfcEnabled(Context context){
        // True only when the NFC service and adapter both exist and the adapter is on.
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (manager != null) {
            NfcAdapter adapter = manager.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * handle the NFC off event and prompt user with alert dialog to turn on NFC from settings.
     * @param context  activity on which dialog must be shown
     */
    public static void promptToEnableNfc(final Context context){
        // The positive button opens the system NFC settings; the other buttons do nothing.
        GenericAlertDialogBuilder.showAlertDialogWithCallback(context,
                GenericAlertDialogBuilder.AlertDialogUsecase.NFC_TURN_ON_PROMPT,
                new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
                    @Override
                    public void onPositiveButtonClicked() {
                        context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }

                    @Override
                    public void onNegativeButtonClicked() { }

                    @Override
                    public void onNeutralButtonClicked() { }
                });
    }

    /**
     * Utility function to show a {@link androidx.appcompat.app.AlertDialog} to inform user
     * that current device running lower version of Android OS.
     */
    public static void showDeviceVersionNotSupportedDialog(Context context) {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.CBP_DEVICE_VERSION_NOT_SUPPORTED_ALERT,
                context);
        // The listener is set before show() because getButton returns null until the dialog is
        // shown. The positive button is then made to dismiss the dialog only.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button cancelDialogBtn = genericAlertDialog.getButton
                        (AlertDialog.BUTTON_POSITIVE);

                if (cancelDialogBtn != null) {
                    cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            genericAlertDialog.dismiss();
                        }
                    });
                }
            }
        });

        genericAlertDialog.show();
    }

    /**
     * Utility function to delete Token from CBP and associated keys in KeyStore holding
     * vProvisionedTokenId securely
     */
    public static void handleCbpCardDeletion (Context context, String panGuid) {

        // An empty pan guid does nothing.
        if (!TextUtils.isEmpty(panGuid)) {

            //Get the vProvisionedTokenId for the card
            String vProvisionedTokenId = VmcpAppData.getInstance().getUserOwnedData()
                    .getProvisionedTokenFromMap(panGuid);

            // The token is deleted only if one is mapped to this card. The keystore key below is
            // deleted either way.
            if (vProvisionedTokenId != null) {
                //Delete vProvisionedTokenId
                VtsSdkManager.getInstance(context).deleteToken(vProvisionedTokenId);
                VmcpAppData.getInstance().getUserOwnedData()
                        .clearProvisionedCardVProvisionedTokenId(panGuid);
            }

            //Delete the keystore key associated with the card
            CommonModuleManager.getKeyStoreHelper().deleteKey(panGuid);

            //Disable default pay for card
            if (panGuid.equals(RememberedData.getDefaultAlwaysOnCard())) {
                PayInStoreUtils.disableDefaultPayment();
            }

        }
    }

    /**
     * Needs the payments feature, this app as payment default, and a secured screen lock.
     */
    public static boolean isReadyForPayInStore(Context context) {
        return FeaturesUtil.isPaymentsSupported() && isAllSetForDefaultPayment(context);
    }

    public static boolean isAllSetForDefaultPayment(Context context) {
        return isCurrentServiceSetAsDefaultPaymentService(context) && isDeviceSecured(context);
    }

    /**
     * A card counts as provisioned while the keystore holds a key under its pan guid.
     * handleCbpCardDeletion removes that key.
     */
    public static boolean isCardAlreadyProvisioned(String panGuid) {
        return CommonModuleManager.getKeyStoreHelper().containsKey(panGuid);
    }

    public static void setFirstProvisionedAsDefaultCard(Context context,
                                                        String panGuid, String vProvisionedId) {
        // Only the first provisioned card becomes the default; later calls leave the existing
        // default alone. If the card is not found, nothing is set.
        if (!isDefaultPaymentCardSet()) {
            PaymentInstrument card = VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid);
            if (card != null) {
                setDefaultCardForPayment(context, panGuid, vProvisionedId,
                        card.getCardArtUrl(Util.getCardArtUrlSuffix(context)));
            }
        }
    }

    /**
     * Utility function to check if user has secured the device with a screen lock credential.
     * @return true if user has already secured it, otherwise false
     */
    public static boolean isDeviceSecured(Context context) {
        // Returns false when the keyguard service is unavailable.
        boolean isDeviceSecured = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context
                .KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            isDeviceSecured = keyguardManager.isDeviceSecure();
        }
        return isDeviceSecured;
    }

    /**
     * Utility function to make our VmcpApp as default service provider for
     * {@value CardEmulation#CATEGORY_PAYMENT}. This is a helper function which prompts user to
     * make VMCP as default service.
     *
     * @param activity on which the intent will be triggered and needs to show the dialog from
     */
    public static void invokeRequestToMakeAppAsDefault(Activity activity, int requestCode) {
        // The user's choice comes back through onActivityResult with requestCode. The analytics
        // modal event is sent after the prompt is launched.
        Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
        intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
        intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT,
                new ComponentName(activity,
                        HcePaymentApduService.class.getCanonicalName()));
        activity.startActivityForResult(intent, requestCode);
        AnalyticsEventsManager.sendModalLoadEvent(
                ModalName.CBP_MAKE_APP_DEFAULT_PROMPT.getValue());
    }

 }
