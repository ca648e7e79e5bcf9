package com.pelvinex.android.vmcp.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelvinex.android.vmcp.R;

/**
 * Builds the app's alert dialogs. Each use case names the title, message and button texts that
 * the dialog starts with (0 leaves that part out); callers may replace the title or message and
 * wire the buttons in an OnShowListener. A button without its own listener only dismisses.
 */
public final class GenericAlertDialogBuilder {

    private static final int NONE = 0;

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
        // title, message, positive, negative, neutral, cancelable
        GENERIC_API_ERROR_HANDLE_DIALOG(NONE, R.string.technical_error_message, R.string.common_bt_ok, NONE, NONE, false),
        GENERIC_ERROR_DIALOG(NONE, R.string.technical_error_message, R.string.common_bt_ok, NONE, NONE, true),
        GENERIC_TIMEOUT_FATAL_ERROR_DIALOG(NONE, R.string.common_timeout_error, R.string.common_bt_ok, NONE, NONE, false),
        GENERIC_INFORMATION_DIALOG(NONE, NONE, R.string.common_bt_ok, NONE, NONE, true),
        GENERIC_INFORMATION_DIALOG_WITHOUT_BUTTONS(NONE, NONE, NONE, NONE, NONE, true),
        SESSION_TIMEOUT_WARNING(NONE, R.string.session_timeout_warning_message, R.string.common_bt_continue, R.string.nav_signout, NONE, false),
        ROOT_DETECTOR_DIALOG(NONE, R.string.bad_device_message, R.string.common_bt_ok, NONE, NONE, false),
        DEVICE_UNCERTIFIED_WARNING_ALERT(NONE, NONE, R.string.common_bt_continue, NONE, NONE, false),
        HOME_FRAG_BACK_PRESS_DIALOG(NONE, R.string.si_info_signout, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        ENROLL_ACTIVITY_BACK_PRESS_DIALOG(NONE, R.string.enroll_back_press_message, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        FORGOT_PASS_VERIFY_OTP_BACK_PRESS_DIALOG(NONE, R.string.forgot_pass_back_press_message, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        VERIFY_ACTIVITY_BACK_PRESS_DIALOG(NONE, R.string.verify_back_press_message, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        FASTER_ACCESS_FINGERPRINT_DIALOG(R.string.verify_transaction_enable_fingerprint_title, R.string.verify_transaction_enable_fingerprint_description, R.string.biometric_btn_allow, R.string.biometric_btn_dont_allow, NONE, false),
        APP_RATE_REVIEW(NONE, R.string.app_rate_review_message, R.string.app_rate_review_rate_now, R.string.alert_maybe_later, R.string.app_rate_review_no_thanks, true),
        APP_OPTIONAL_UPDATE(R.string.gsm_update, R.string.app_optional_update_message, R.string.mpi_bt_update, R.string.alert_maybe_later, NONE, false),
        APP_SWITCH_PROMPT(NONE, R.string.app_switch_prompt_message, R.string.common_bt_ok, R.string.common_bt_cancel, NONE, true),
        LANGUAGE_DIALOG(NONE, R.string.language_message, R.string.continue_language, R.string.common_bt_cancel, NONE, true),
        LOCATION_TURNED_OF_ALERT_DIALOG(R.string.location_services_title_off, NONE, R.string.nav_settings, R.string.common_bt_cancel, NONE, true),
        RUNTIME_PERMISSION_RATIONALE(NONE, NONE, R.string.common_bt_continue, R.string.common_bt_cancel, NONE, false),
        RUNTIME_PERMISSION_SETTINGS_DIALOG(NONE, NONE, R.string.nav_settings, R.string.common_bt_cancel, NONE, false),
        TURN_ON_APP_NOTIFICATIONS_DIALOG(R.string.notification_enable_title_3ds, R.string.deliver_channel_push_notification_info, R.string.notification_enable_3ds_settings_btn, R.string.common_bt_cancel, NONE, true),
        THREEDS_TRANSACTION_EXPIRED(R.string.notification_3ds_title, R.string.threeds_transaction_expired_message, R.string.common_bt_ok, NONE, NONE, true),
        NFC_TURN_ON_PROMPT(NONE, R.string.nfc_turn_on_prompt_message, R.string.nav_settings, R.string.common_bt_cancel, NONE, true),
        CBP_DEVICE_VERSION_NOT_SUPPORTED_ALERT(NONE, R.string.cbp_pay_in_store_unsupported, R.string.common_bt_ok, NONE, NONE, false),
        CBP_PROMPT_RESEND_CODE(NONE, NONE, R.string.common_bt_yes, R.string.common_bt_cancel, NONE, true),
        CHECKING_INGO_AVAILABILITY(R.string.rdc_feature, R.string.loading, NONE, NONE, NONE, false),
        TF_SINGLE_ACCOUNT_ERROR(R.string.tf_linked_accounts_dialog_title, R.string.tf_single_account_error_message, R.string.common_bt_ok, NONE, NONE, false),
        ADD_FUNDING_CARD_FOR_PREPAID_DIALOG(R.string.af_funding_cards_dialog_title, R.string.funding_card_required_message, R.string.mpi_title_add_card, R.string.common_bt_cancel, NONE, true),
        UNLOAD_FUNDING_CARD_FOR_PREPAID_DIALOG(R.string.af_funding_cards_dialog_title, R.string.funding_card_required_message, R.string.mpi_title_add_card, R.string.common_bt_cancel, NONE, true),
        ADD_CONTACT_PROMPT(NONE, NONE, R.string.common_bt_confirm, R.string.common_bt_cancel, NONE, true),
        ADD_PHONE_NUMBER_PROMPT(NONE, R.string.mup_alert_phone_number_dialog_message, R.string.common_bt_i_agree, R.string.common_bt_cancel, NONE, true),
        DELETE_CONTACT_PROMPT(NONE, NONE, R.string.common_menu_delete, R.string.common_bt_cancel, NONE, true),
        DELETE_PROFILE_PROMPT(R.string.settings_delete_profile, R.string.settings_delete_profile_alert_desc, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        SELECT_CONTACT_MODE_DIALOG(R.string.select_contact_mode_dialog_title, NONE, R.string.common_bt_i_agree, R.string.common_bt_cancel, NONE, true),
        MANAGE_CARD_SUSPEND(NONE, R.string.suspend_card_warning_message, R.string.mpi_option_suspend, R.string.common_bt_cancel, NONE, true),
        CONFIRM_SUSPEND_CARD(NONE, R.string.suspend_card_warning_message, R.string.common_bt_yes, R.string.common_bt_no, NONE, true),
        DELETE_CARD_DIALOG(NONE, R.string.mpi_delete_card_desc, R.string.common_menu_delete, R.string.common_bt_cancel, NONE, true),
        DELETE_CARD_WITH_RECEIVE_MONEY_ENABLED_DIALOG(NONE, R.string.delete_card_receive_money_message, R.string.common_menu_delete, R.string.common_bt_cancel, NONE, true),
        UNLINK_CARD_FROM_RECEIVE_MONEY(NONE, R.string.receive_money_unlink_card_message, R.string.common_bt_confirm, R.string.common_bt_cancel, NONE, true),
        CARDLESS_ATM_CODE_EXPIRED(NONE, R.string.cardless_atm_code_expired_message, R.string.cardless_atm_get_new_code, R.string.cardless_atm_go_back, NONE, false);

        private final int titleTxt;
        private final int messageTxt;
        private final int positiveBtnTxt;
        private final int negativeBtnTxt;
        private final int neutralBtnTxt;
        private final boolean cancelable;

        AlertDialogUsecase(int titleTxt, int messageTxt, int positiveBtnTxt, int negativeBtnTxt,
                int neutralBtnTxt, boolean cancelable) {
            this.titleTxt = titleTxt;
            this.messageTxt = messageTxt;
            this.positiveBtnTxt = positiveBtnTxt;
            this.negativeBtnTxt = negativeBtnTxt;
            this.neutralBtnTxt = neutralBtnTxt;
            this.cancelable = cancelable;
        }

        public int getMessageTxt() {
            return messageTxt;
        }
    }

    private GenericAlertDialogBuilder() {
    }

    public static AlertDialog getGenericAlertDialog(AlertDialogUsecase usecase, Context context) {
        return newBuilder(usecase, context, null).create();
    }

    /**
     * Shows the use case's dialog; each button dismisses it and then calls the callback.
     */
    public static void showAlertDialogWithCallback(Context context, AlertDialogUsecase usecase,
            AlertDialogCallbackInterface callback) {
        newBuilder(usecase, context, callback).create().show();
    }

    /**
     * Shows the error modal with the message; its OK button finishes the activity when
     * finishActivity is set. Nothing is shown while the activity is finishing.
     */
    public static void showErrorWithMessage(final Activity activity, String message,
            final boolean finishActivity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AlertDialog dialog = getGenericAlertDialog(
                AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG, activity);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                activity.getString(AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG.positiveBtnTxt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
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
        if (usecase.titleTxt != NONE) {
            builder.setTitle(usecase.titleTxt);
        }
        if (usecase.messageTxt != NONE) {
            builder.setMessage(usecase.messageTxt);
        }
        final DialogInterface.OnClickListener listener = callback == null ? null
                : new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        if (usecase.positiveBtnTxt != NONE) {
            builder.setPositiveButton(usecase.positiveBtnTxt, listener);
        }
        if (usecase.negativeBtnTxt != NONE) {
            builder.setNegativeButton(usecase.negativeBtnTxt, listener);
        }
        if (usecase.neutralBtnTxt != NONE) {
            builder.setNeutralButton(usecase.neutralBtnTxt, listener);
        }
        return builder;
    }
}
