/*
 * Builds the optional app-update dialog and limits how often it appears, keeping the time it was
 * last shown in shared preferences. buildOptionalAppUpdateDialog does not check promptCanBeShown
 * itself, so the 72-hour limit applies only where a caller checks it first. When the dialog is
 * shown, its listener records the time, logs a modal-load event, and wires the Update and Later
 * buttons. Each button logs a link tap; Update also opens the store page. clearModalShownTime
 * resets the stored time so the next check passes.
 */
package com.pelvinex.android.vmcp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AppUpdatePromptHelper {
    public static final String EXTRA_SHOW_OPTIONAL_APP_UPDATE_PROMPT = "extra_show_optional_app_update_prompt";
    /**
     * 72 hours, which promptCanBeShown converts to 259,200,000 ms.
     */
    private final static long ACCEPTABLE_TIME_BETWEEN_APP_VERSION_PROMPTS_HOURS = 72L;
    private final static String PREFS_LAST_APP_UPDATE_TIME = "prefs_last_app_update_time";//NOSONAR

    private static long getLastUpdateTime() {
        // Defaults to 0 when nothing is stored, so the first check measures from the epoch and
        // passes.
        return CommonModuleManager.getNormalSharedPreferences().getLong(PREFS_LAST_APP_UPDATE_TIME, 0);
    }

    public static boolean promptCanBeShown() {
        long now = Calendar.getInstance().getTimeInMillis();
        long lastUpdateTime = getLastUpdateTime();
        long thresholdMillis = TimeUnit.MILLISECONDS.convert(ACCEPTABLE_TIME_BETWEEN_APP_VERSION_PROMPTS_HOURS, TimeUnit.HOURS);
        // Strictly greater, so exactly 72 hours after the last showing still returns false. A
        // stored time later than now gives a negative difference and also returns false.
        return (now - lastUpdateTime) > thresholdMillis;
    }

    private static void recordUpdatePromptShown() {
        long now = Calendar.getInstance().getTimeInMillis();
        // Written when the dialog is actually shown, not when it is built, so a dialog that is
        // built but never shown does not start the 72-hour wait.
        CommonModuleManager.getNormalSharedPreferences().putLong(PREFS_LAST_APP_UPDATE_TIME, now);
        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                .screenName(ScreenName.WELCOME_SCREEN)
                .eventLabel(EventLabel.APP_UPDATE)
                .build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));
    }

    public static void clearModalShownTime() {
        // Storing 0 makes the next promptCanBeShown return true, the same as when nothing was
        // stored.
        CommonModuleManager.getNormalSharedPreferences().putLong(PREFS_LAST_APP_UPDATE_TIME, 0L);
    }

    public static Dialog buildOptionalAppUpdateDialog(Context context) {
        final AlertDialog updateDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.APP_OPTIONAL_UPDATE, context);
        // Buttons are looked up inside the show listener because an AlertDialog creates them only
        // once it is shown; getButton returns null before that.
        updateDialog.setOnShowListener(dialogInterface -> onDialogShown(updateDialog, context, dialogInterface));
        return updateDialog;
    }

    private static void onDialogShown(AlertDialog updateDialog, Context context, DialogInterface dialogInterface) {
        recordUpdatePromptShown();
        Button positiveButton = updateDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            // A click listener set on the button itself replaces the dialog's own click handling
            // and its automatic dismiss, so each handler dismisses explicitly.
            positiveButton.setOnClickListener((view) -> onUpdateClicked(context, updateDialog, view));
        }

        Button negativeButton = updateDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setOnClickListener((view) -> onLaterClicked(updateDialog, view));
        }
    }

    private static void onUpdateClicked(Context context, AlertDialog updateDialog, View view) {
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.UPDATE)
                .screenName(ScreenName.WELCOME_SCREEN)
                .subScreenName(ModalName.APP_UPDATE)
                .build();
        Analytics.log(new LinkTapEvent(analyticsParams));
        Utility.takeToPlayStore(context);
        updateDialog.dismiss();
    }

    private static void onLaterClicked(AlertDialog updateDialog, View view) {
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.LATER)
                .screenName(ScreenName.WELCOME_SCREEN)
                .subScreenName(ModalName.APP_UPDATE)
                .build();
        Analytics.log(new LinkTapEvent(analyticsParams));
        updateDialog.dismiss();
    }
}
