/*
 * Turns each AlertDialogUsecase constant into an AlertDialog.Builder. newBuilder sets
 * cancelability, title and message, then adds only the buttons whose text is non-null; when a
 * callback is given, all of them share one click listener. Texts are either Integer string
 * resource ids or plain text, and text() resolves both against the given context at build time.
 * getGenericAlertDialog returns the dialog unshown for callers to adjust,
 * showAlertDialogWithCallback shows it at once, and showErrorWithMessage reuses the API-error use
 * case with the caller's message.
 */
package com.pelvinex.android.vmcp.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelvinex.android.vmcp.R;

/**
 * Builds the app's alert dialogs. Each use case names the title, message and button texts that
 * the dialog starts with (null leaves that part out); callers may replace the title or message
 * and wire the buttons in an OnShowListener. A button without its own listener only dismisses.
 */
public final class GenericAlertDialogBuilder {

    /**
     * Shared label of the buttons that lead to system settings.
     */
    private static final int SETTINGS = R.string.notification_enable_3ds_settings_btn;
    /**
     * Messages reused by several use cases; they are plain text, so text() passes them through
     * without a resource lookup.
     */
    private static final String LEAVE_FLOW = "Are you sure you want to leave? What you entered will be lost.";
    private static final String NO_FUNDING_CARD = "Add a funding card to continue.";
    private static final String LOCK_CARD = "Lock this card? It can't be used for new purchases until you unlock it.";

    /**
     * Button callbacks for {@link #showAlertDialogWithCallback}; the dialog is dismissed before
     * each call.
     */
    public interface AlertDialogCallbackInterface {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();

        void onNeutralButtonClicked();
    }

    public enum AlertDialogUsecase {
        // title, message, positive, negative, neutral (a string resource id, plain text or null), cancelable
        GENERIC_API_ERROR_HANDLE_DIALOG(null, R.string.technical_error_message, R.string.common_bt_ok, null, null, false),
        GENERIC_ERROR_DIALOG(null, R.string.technical_error_message, R.string.common_bt_ok, null, null, true),
        GENERIC_TIMEOUT_FATAL_ERROR_DIALOG(null, R.string.common_timeout_error, R.string.common_bt_ok, null, null, false),
        /**
         * No message: callers must set one on the returned dialog, or it shows only a button.
         */
        GENERIC_INFORMATION_DIALOG(null, null, R.string.common_bt_ok, null, null, true),
        /**
         * No buttons and cancelable, so the user can leave only with back or an outside tap unless
         * the caller adds a button.
         */
        GENERIC_INFORMATION_DIALOG_WITHOUT_BUTTONS(null, null, null, null, null, true),
        SESSION_TIMEOUT_WARNING(null, "Your session is about to time out. Do you want to stay signed in?", R.string.common_bt_continue, R.string.nav_signout, null, false),
        ROOT_DETECTOR_DIALOG(null, R.string.bad_device_message, R.string.common_bt_ok, null, null, false),
        DEVICE_UNCERTIFIED_WARNING_ALERT(null, null, R.string.common_bt_continue, null, null, false),
        /**
         * The title is a resource and the message plain text, so getMessageTxt reports the title
         * for this use case.
         */
        HOME_FRAG_BACK_PRESS_DIALOG(R.string.nav_signout, "Do you want to sign out?", R.string.common_bt_yes, R.string.common_bt_no, null, true),
        ENROLL_ACTIVITY_BACK_PRESS_DIALOG(R.string.mpi_title_enroll, LEAVE_FLOW, R.string.common_bt_yes, R.string.common_bt_no, null, true),
        FORGOT_PASS_VERIFY_OTP_BACK_PRESS_DIALOG(R.string.forgot_pass_title, LEAVE_FLOW, R.string.common_bt_yes, R.string.common_bt_no, null, true),
        VERIFY_ACTIVITY_BACK_PRESS_DIALOG(R.string.verify_contact_title, LEAVE_FLOW, R.string.common_bt_yes, R.string.common_bt_no, null, true),
        FASTER_ACCESS_FINGERPRINT_DIALOG(R.string.verify_transaction_enable_fingerprint_title, R.string.verify_transaction_enable_fingerprint_description, R.string.biometric_btn_allow, R.string.biometric_btn_dont_allow, null, false),
        /**
         * The only use case with a neutral button; with a callback, that button reaches
         * onNeutralButtonClicked.
         */
        APP_RATE_REVIEW(null, "Enjoying the app? Please take a moment to rate it.", "Rate now", R.string.alert_maybe_later, "No thanks", true),
        /**
         * Title and message are plain text while the buttons are resources; one use case can mix
         * both kinds.
         */
        APP_OPTIONAL_UPDATE("Update available", "A new version of the app is available.", R.string.mpi_bt_update, R.string.alert_maybe_later, null, false),
        APP_SWITCH_PROMPT(null, "You are leaving this app to open another one.", R.string.common_bt_ok, R.string.common_bt_cancel, null, true),
        LANGUAGE_DIALOG(null, R.string.language_message, R.string.continue_language, R.string.common_bt_cancel, null, true),
        LOCATION_TURNED_OF_ALERT_DIALOG(R.string.location_services_title_off, null, SETTINGS, R.string.common_bt_cancel, null, true),
        RUNTIME_PERMISSION_RATIONALE(null, null, R.string.common_bt_continue, R.string.common_bt_cancel, null, false),
        RUNTIME_PERMISSION_SETTINGS_DIALOG(null, null, SETTINGS, R.string.common_bt_cancel, null, false),
        TURN_ON_APP_NOTIFICATIONS_DIALOG(R.string.notification_enable_title_3ds, R.string.deliver_channel_push_notification_info, SETTINGS, R.string.common_bt_cancel, null, true),
        THREEDS_TRANSACTION_EXPIRED(R.string.notification_3ds_title, "The time to verify this purchase has run out.", R.string.common_bt_ok, null, null, true),
        NFC_TURN_ON_PROMPT(null, "Turn on NFC to pay in store.", SETTINGS, R.string.common_bt_cancel, null, true),
        CBP_DEVICE_VERSION_NOT_SUPPORTED_ALERT(null, "Pay in store is not supported on this version of Android.", R.string.common_bt_ok, null, null, false),
        CBP_PROMPT_RESEND_CODE(null, null, R.string.common_bt_yes, R.string.common_bt_cancel, null, true),
        /**
         * No buttons and not cancelable, so the dialog stays until code dismisses it.
         */
        CHECKING_INGO_AVAILABILITY(null, R.string.loading, null, null, null, false),
        TF_SINGLE_ACCOUNT_ERROR(R.string.tf_linked_accounts_dialog_title, "You need at least two linked accounts to transfer funds.", R.string.common_bt_ok, null, null, false),
        ADD_FUNDING_CARD_FOR_PREPAID_DIALOG(R.string.af_funding_cards_dialog_title, NO_FUNDING_CARD, R.string.mpi_title_add_card, R.string.common_bt_cancel, null, true),
        /**
         * Identical in content to the line above, so only the constant itself tells the two
         * callers apart.
         */
        UNLOAD_FUNDING_CARD_FOR_PREPAID_DIALOG(R.string.af_funding_cards_dialog_title, NO_FUNDING_CARD, R.string.mpi_title_add_card, R.string.common_bt_cancel, null, true),
        ADD_CONTACT_PROMPT(null, null, R.string.common_bt_confirm, R.string.common_bt_cancel, null, true),
        ADD_PHONE_NUMBER_PROMPT(null, null, R.string.common_bt_i_agree, R.string.common_bt_cancel, null, true),
        DELETE_CONTACT_PROMPT(null, null, R.string.common_menu_delete, R.string.common_bt_cancel, null, true),
        DELETE_PROFILE_PROMPT(R.string.settings_delete_profile, R.string.settings_delete_profile_alert_desc, R.string.common_bt_yes, R.string.common_bt_no, null, true),
        SELECT_CONTACT_MODE_DIALOG(R.string.select_contact_mode_dialog_title, null, R.string.common_bt_i_agree, R.string.common_bt_cancel, null, true),
        MANAGE_CARD_SUSPEND(null, LOCK_CARD, R.string.mpi_option_suspend, R.string.common_bt_cancel, null, true),
        CONFIRM_SUSPEND_CARD(null, LOCK_CARD, R.string.common_bt_yes, R.string.common_bt_no, null, true),
        DELETE_CARD_DIALOG(null, R.string.mpi_delete_card_desc, R.string.common_menu_delete, R.string.common_bt_cancel, null, true),
        DELETE_CARD_WITH_RECEIVE_MONEY_ENABLED_DIALOG(null, "Are you sure you want to delete this card? Money sent to you will no longer be received on it.", R.string.common_menu_delete, R.string.common_bt_cancel, null, true),
        UNLINK_CARD_FROM_RECEIVE_MONEY(null, "Unlink this card? Money sent to you will no longer be received on it.", R.string.common_bt_confirm, R.string.common_bt_cancel, null, true),
        /**
         * Every text here is plain, so no resource lookup takes place for this dialog.
         */
        CARDLESS_ATM_CODE_EXPIRED(null, "Your ATM code has expired.", "Get new code", "Go back", null, false);

        /**
         * Each text field holds an Integer resource id, a CharSequence or null.
         */
        private final Object titleTxt;
        private final Object messageTxt;
        private final Object positiveBtnTxt;
        private final Object negativeBtnTxt;
        private final Object neutralBtnTxt;
        /**
         * Passed to setCancelable; false stops the back key from closing the dialog.
         */
        private final boolean cancelable;

        AlertDialogUsecase(Object titleTxt, Object messageTxt, Object positiveBtnTxt, Object negativeBtnTxt,
                Object neutralBtnTxt, boolean cancelable) {
            this.titleTxt = titleTxt;
            this.messageTxt = messageTxt;
            this.positiveBtnTxt = positiveBtnTxt;
            this.negativeBtnTxt = negativeBtnTxt;
            this.neutralBtnTxt = neutralBtnTxt;
            this.cancelable = cancelable;
        }

        /**
         * The string resource that names the dialog (for analytics): its message, or its title
         * when the message is plain text; 0 when neither is a resource.
         */
        public int getMessageTxt() {
            // HOME_FRAG_BACK_PRESS_DIALOG has a plain-text message and so returns its title
            // resource; APP_RATE_REVIEW has no resource in either part and returns 0.
            if (messageTxt instanceof Integer) {
                return (Integer) messageTxt;
            }
            return titleTxt instanceof Integer ? (Integer) titleTxt : 0;
        }
    }

    private GenericAlertDialogBuilder() {
    }

    public static AlertDialog getGenericAlertDialog(AlertDialogUsecase usecase, Context context) {
        // Left unshown so callers can change the title, message or buttons first;
        // showErrorWithMessage relies on this.
        return newBuilder(usecase, context, null).create();
    }

    /**
     * Shows the use case's dialog; each button dismisses it and then calls the callback.
     */
    public static void showAlertDialogWithCallback(Context context, AlertDialogUsecase usecase,
            AlertDialogCallbackInterface callback) {
        // create() and show() run together, so the caller gets no handle to the dialog and cannot
        // dismiss it from code.
        newBuilder(usecase, context, callback).create().show();
    }

    /**
     * Shows the error modal with the message; its OK button finishes the activity when
     * finishActivity is set. Nothing is shown while the activity is finishing.
     */
    public static void showErrorWithMessage(final Activity activity, String message,
            final boolean finishActivity) {
        // A null activity returns silently too, so callers get no sign that the error went
        // unshown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = getGenericAlertDialog(
                AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG, activity);
        dialog.setMessage(message);
        // Replaces the positive button the use case already set, keeping its text, so a click now
        // dismisses and optionally finishes.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                text(activity, AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG.positiveBtnTxt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed first, so it does not outlive the activity it
                        // belongs to.
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                });
        dialog.show();
    }

    private static AlertDialog.Builder newBuilder(AlertDialogUsecase usecase, Context context,
            final AlertDialogCallbackInterface callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(usecase.cancelable);
        if (usecase.titleTxt != null) {
            builder.setTitle(text(context, usecase.titleTxt));
        }
        if (usecase.messageTxt != null) {
            builder.setMessage(text(context, usecase.messageTxt));
        }
        // One listener serves every button and tells them apart by which; with a null callback,
        // the buttons get a null listener.
        final DialogInterface.OnClickListener listener = callback == null ? null
                : new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before the callback keeps a dialog opened by the callback
                        // from stacking on this one.
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            callback.onPositiveButtonClicked();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            callback.onNegativeButtonClicked();
                        } else {
                            callback.onNeutralButtonClicked();
                        }
                    }
                };
        // Buttons with null text are left out: GENERIC_ERROR_DIALOG gets only OK, and
        // CHECKING_INGO_AVAILABILITY gets none.
        if (usecase.positiveBtnTxt != null) {
            builder.setPositiveButton(text(context, usecase.positiveBtnTxt), listener);
        }
        if (usecase.negativeBtnTxt != null) {
            builder.setNegativeButton(text(context, usecase.negativeBtnTxt), listener);
        }
        if (usecase.neutralBtnTxt != null) {
            builder.setNeutralButton(text(context, usecase.neutralBtnTxt), listener);
        }
        return builder;
    }

    private static CharSequence text(Context context, Object text) {
        // An Integer is read as a string resource id; anything else is cast to CharSequence, so a
        // value of another type throws ClassCastException.
        return text instanceof Integer ? context.getString((Integer) text) : (CharSequence) text;
    }
}
