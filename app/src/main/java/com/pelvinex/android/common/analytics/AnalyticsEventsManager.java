package com.pelvinex.android.common.analytics;

import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.HitBuilders.TimingBuilder;
import com.google.android.gms.analytics.Tracker;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.eventbuilders.ApiEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder.TimingType;
import com.pelvinex.android.common.analytics.eventbuilders.ButtonClickEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.CrashesAndExceptionsEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.ExceptionEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.ExitEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.ExitEventBuilder.ExitAction;
import com.pelvinex.android.common.analytics.eventbuilders.FingerprintSignInErrorEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.FingerprintSignInSuccessEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.GsmEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.LinksClickEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.ModalLoadEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.ODACertReplenishmentEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.PaymentIncompleteEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.PaymentSuccessEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.PaymentSuccessEventBuilder.PaymentMode;
import com.pelvinex.android.common.analytics.eventbuilders.RuntimePermissionEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.RuntimePermissionEventBuilder.RuntimePermissionActionType;
import com.pelvinex.android.common.analytics.eventbuilders.RuntimePermissionEventBuilder.RuntimePermissionType;
import com.pelvinex.android.common.analytics.eventbuilders.ScreenLoadEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.SessionEventBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.SettingsToggleEventsBuilder;
import com.pelvinex.android.common.analytics.eventbuilders.SwitchToggleEventBuilder;
import com.pelvinex.android.common.analytics.models.ApiDetails;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import java.util.Date;

/**
 * This class contains functions for sending analytics data to google's ga.
 */

public class AnalyticsEventsManager {

    public static final String TAG = AnalyticsEventsManager.class.getSimpleName();

    /**
     * Read once when the class loads and never reassigned in this class, so a null tracker at that
     * moment turns every send below into a no-op for the life of the process. The debug log lines
     * are still written.
     */
    private static Tracker mTracker = CommonModuleManager.tracker();

    /**
     * The Interface AnalyticsEventData.
     */
    public interface AnalyticsEventData {

        /**
         * Gets the screen name.
         *
         * @return the screen name
         */
        public ScreenName getScreenName();

        /**
         * Gets the flow name.
         *
         * @return the flow name
         */
        public FlowName getFlowName();

    }

    /**
     * Sends API events.
     *
     * @param actingScreenName, screen name/module name which is owner of API servicing.
     * @param details           Data model for API Events.
     */
    public static void sendApiEvent(final String actingScreenName, ApiDetails details) {
        // Only this logged copy of the URL has GUIDs swapped for placeholders; details goes to
        // ApiEventBuilder as given. A null details throws here, before any tracker check.
        String apiEvent = "Sending analytics API event - " + details.getAction() +
                " on " + Utility.replaceGuidsWithPlaceHolders(details.getUrl());
        Log.d(TAG, apiEvent);

        // Copying the static field to a local keeps the null check and the calls that follow on
        // the same reference.
        Tracker tracker = mTracker;
        EventBuilder event = new ApiEventBuilder(actingScreenName, details);
        if (tracker != null) {
            // The tracker keeps the screen name and applies it to later hits, so every send here
            // sets it first. Otherwise the hit would carry whatever screen the previous caller
            // set.
            tracker.setScreenName(actingScreenName);
            tracker.send(event.build());
        }
    }

    /**
     * Sends a screen load event .Indicates that the action of screen appearing has occurred.
     *
     * @param screenName the name of the screen being displayed
     */
    public static void sendScreenLoadEvent(final String screenName) {
        String msg = "Sending analytics screen load event: " + screenName;
        Log.d(TAG, msg);

        // Each screen load sends two hits: a standard screen view, then a custom
        // ScreenLoadEventBuilder event, both tagged with screenName.
        ScreenViewBuilder screenViewEvent = new ScreenViewBuilder();
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(screenViewEvent.build());
        }

        EventBuilder screenLoadEvent = new ScreenLoadEventBuilder(screenName);
        // Re-reads the field rather than reusing the local above; both checks see the same value
        // because mTracker is not reassigned here.
        tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(screenLoadEvent.build());
        }
    }

    /**
     * Sends a modal load event
     *
     * @param modalName the name of the modal being displayed
     */
    public static void sendModalLoadEvent(final String modalName) {
        String msg = "Sending analytics modal load event: " + modalName;
        Log.d(TAG, msg);

        EventBuilder modalLoadEvent = new ModalLoadEventBuilder(modalName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(modalName);
            tracker.send(modalLoadEvent.build());
        }
    }

    /**
     * Sends a button click event.
     *
     * @param idButtonLabel the label of the button clicked
     * @param screenName    the name of the screen having the button
     */
    public static void sendButtonClickEvent(final int idButtonLabel, String screenName) {
        EventBuilder buttonClickEvent = new ButtonClickEventBuilder(
                Utility.getEnglishString(idButtonLabel), screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(buttonClickEvent.build());
        }
        // Logged after the send. This prints the numeric resource id, while the event itself
        // carries the text from Utility.getEnglishString.
        String msg = "Sending analytics buttonClick event: " + idButtonLabel + " on " + screenName;
        Log.d(TAG, msg);
    }

    /**
     * Sends a button click event. Does not use any string resource id to fetch label.
     *
     * @param buttonLabel the label of the button clicked
     * @param screenName  the name of the screen having the button
     */
    public static void sendButtonClickEvent(String buttonLabel, String screenName) {
        EventBuilder buttonClickEvent = new ButtonClickEventBuilder(buttonLabel, screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(buttonClickEvent.build());
        }
        String msg = "Sending analytics buttonClick event: " + buttonLabel + " on " + screenName;
        Log.d(TAG, msg);
    }
    /**
     * Sends a new session event.Mark the beginning of a user session.
     */
    public static void sendNewSessionEvent() {
        String msg = "Sending analytics new Session event";
        Log.d(TAG, msg);
        // Session start hits are always tagged with the splash screen name, whatever screen the
        // caller is on.
        String screenName = ScreenName.SPLASH_SCREEN.getValue();
        EventBuilder sessionBuilderEvent = new SessionEventBuilder();
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(sessionBuilderEvent.build());
        }
    }

    /**
     * Sends events for exit reasons .Exit events - Indicates that the action of exiting the app has
     * occurred.
     *
     * @param screenName the name of the screen from where the exit happened
     * @param exitAction the ExitAction indicating how user exited the app
     */
    public static void sendExitEvent(String screenName, ExitAction exitAction) {
        // exitAction must be non-null: toString() here throws before anything is built or sent.
        String msg = "Sending analytics exit event - " + exitAction.toString() + " on " + screenName;
        Log.d(TAG, msg);
        EventBuilder exitBuilderEvent = new ExitEventBuilder(screenName, exitAction);

        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(exitBuilderEvent.build());
        }
    }

    /**
     * Sends events for payment success
     *
     * @param screenName  the name of the screen from where the transaction is completed
     * @param paymentMode This is set to the paymentType (Push or Pull )
     */
    public static void sendPaymentSuccessEvent(String screenName, PaymentMode paymentMode) {
        // paymentMode must be non-null, because getValue() is called for the log before the event
        // is built.
        String msg =
                "Sending analytics payments event - " + paymentMode.getValue() + " on " + screenName;
        Log.d(TAG, msg);
        EventBuilder paymentSuccessEvent = new PaymentSuccessEventBuilder(screenName, paymentMode);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(paymentSuccessEvent.build());
        }
    }

    /**
     * Sends payment incomplete event
     *
     * @param screenName  the name of the screen from where the transaction is incomplete
     * @param paymentKeys This is set to the different payments flow (Push or Pull )
     */
    public static void sendPaymentIncompleteEvent(String screenName, String paymentKeys) {
        String msg =
                "Sending analytics payment incomplete event - " + paymentKeys + " on " + screenName;
        Log.d(TAG, msg);
        EventBuilder paymentIncompleteEvent = new PaymentIncompleteEventBuilder(screenName, paymentKeys);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(paymentIncompleteEvent.build());
        }
    }

    /**
     * Send events for entry exit option <br/> showing if either biometric or notification/text alert
     * setting is enabled/disabled.
     *
     * @param screenName the name of the screen from where the toggle event occured
     * @param settingKey the unique key for the setting feature in PreferenceManager
     * @param toggleMode the enabled status value of the setting
     */
    public static void sendSettingsToggleEvent(String screenName, String settingKey,
            String toggleMode) {
        String msg = "Sending analytics settings display event - " + settingKey +
                " - with value [" + toggleMode + "] on screen: " + screenName;
        Log.d(TAG, msg);
        // The builder takes its arguments in a different order than this method: toggleMode, then
        // settingKey, then screenName.
        EventBuilder settingsToggleEvent =
                new SettingsToggleEventsBuilder(toggleMode, settingKey, screenName);

        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(settingsToggleEvent.build());
        }
    }

    /**
     * Sends an exception event, skipped when no class name is given.
     */
    public static void sendExceptionEvent(String screenName, String className, String data) {
        // A null or empty className skips the log line and both hits. TextUtils.isEmpty treats
        // null as empty.
        if (!TextUtils.isEmpty(className)) {
            Log.d(TAG, "sendExceptionEvent \naction: " + className + "\ndetails:\n" + data);

            // Send event to general google analytics
            ExceptionEventBuilder probableExceptionEvent =
                    new ExceptionEventBuilder(screenName, className, data);
            // Uses the field directly rather than a local copy, and checks it again before the
            // second hit.
            if (mTracker != null) {
                mTracker.setScreenName(screenName);
                mTracker.send(probableExceptionEvent.build());
            }

            // Send event to crash reporting google analytics
            CrashesAndExceptionsEventBuilder exceptionEvent = new CrashesAndExceptionsEventBuilder(className);
            // Second hit, carrying only className, built by the crash and exception builder.
            if (mTracker != null) {
                mTracker.setScreenName(screenName);
                mTracker.send(exceptionEvent.build());
                // Dispatches queued hits right away instead of waiting for the next scheduled
                // dispatch. This only runs when a tracker exists.
                CommonModuleManager.analytics().dispatchLocalHits();
            }
        }
    }

    /**
     * Sends the timing on various parts of the apps like UI, APIs, system loading, hybrid loading etc.
     *
     * @param category the TimingType indicating which timing category it should be tagged along with
     * @param name     the variable to further distinguish the categories the timings
     * @param value    the value of time in milliseconds
     * @param label    the Label is used to add flexibility in visualizing an event in the reports
     */
    public static void sendAppTimingEvent(TimingType category, String name, long value, Date label) {
        // Durations of zero or less are dropped before logging, so nothing non-positive ever
        // reaches the tracker.
        if (value > 0) {
            String msg = "sendAppTimingEvent \n" +
                    "category: " + category.getValue() + "\n" +
                    "variable: " + name + "\n" +
                    "time: " + value + "ms";
            Log.d(TAG, msg);

            // label may be null; AppTimingsManager.endAndReport always passes null.
            TimingBuilder event = new AppTimingsBuilder(category, name, value, label);

            // There is no setScreenName here, so the timing hit carries whichever screen name was
            // last set on the shared tracker.
            Tracker tracker = mTracker;
            if (tracker != null) {
                tracker.send(event.build());
            }
        }
    }

    /**
     * Sends the runtime permission value based on the runtime permission type.
     *
     * @param screenName             the name of the screen from where the runtime permission
     *                               occured.
     * @param runtimePermissionType  the runtime permission type.
     * @param runtimePermissionValue the runtime permission value based on the permission type.
     */
    public static void sendRuntimePermissionEvent(String screenName,
            RuntimePermissionType runtimePermissionType, RuntimePermissionActionType runtimePermissionValue) {
        String msg = "Sending analytics runtime permission event - " + runtimePermissionType +
                " - with value [" + runtimePermissionValue + "] on screen: " + screenName;
        Log.d(TAG, msg);
        // The builder takes screen name, then action value, then permission type, which differs
        // from this method's parameter order.
        EventBuilder runtimepermissionEvent =
                new RuntimePermissionEventBuilder(screenName, runtimePermissionValue, runtimePermissionType);

        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(runtimepermissionEvent.build());
        }
    }

    /**
     * Sends the runtime permission explainer value based on the runtime permission type.
     *
     * @param screenName            the name of the screen from where the runtime permission
     *                              occured.
     * @param runtimePermissionType the runtime permission type based on the user action.
     */
    public static void sendRuntimePermissionExplainerEvent(String screenName,
            RuntimePermissionType runtimePermissionType) {
        String msg = "Sending analytics runtime permission explainer event  on screen: " + screenName;
        Log.d(TAG, msg);
        // This uses a different constructor, where a fixed label for the explainer's continue
        // button takes the place of a RuntimePermissionActionType.
        EventBuilder runtimepermissionEvent =
                new RuntimePermissionEventBuilder(screenName, runtimePermissionType,
                        "Permission Explainer Continue Button");

        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(runtimepermissionEvent.build());
        }
    }

    /**
     * Send link clicked event.
     *
     * @param screenName the screen name
     * @param linkLabel  the linkLabel
     */
    public static void sendLinkClickedEvent(String screenName, int linkLabel) {
        String msg = "Sending analytics link label event: " + linkLabel;
        Log.d(TAG, msg);
        // linkLabel goes to the builder as an int; the log shows only the raw number.
        EventBuilder sendLinkClickedEvent = new LinksClickEventBuilder(linkLabel,
                screenName);

        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(sendLinkClickedEvent.build());
        }
    }

    /**
     * Send fingerprint sign in success event
     *
     * @param screenName the screen name
     * @param activeUser the active user value
     */
    public static void sendFingerprintSignSuccessEvent(String screenName, int activeUser) {
        String msg = "Sending analytics fingerprint sign success event on " + screenName;
        Log.d(TAG, msg);
        EventBuilder sendFingerprintSuccessEvent = new FingerprintSignInSuccessEventBuilder(activeUser,
                screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(sendFingerprintSuccessEvent.build());
        }
    }

    /**
     * Send fingerprint sign in error event
     *
     * @param screenName       the screen name
     * @param fingerPrintError Finger print error
     */
    public static void sendFingerprintSignErrorEvent(String screenName, String fingerPrintError) {
        String msg = "Sending analytics fingerprint sign error event on " + screenName;
        Log.d(TAG, msg);
        EventBuilder sendFingerprintErrorEvent = new FingerprintSignInErrorEventBuilder(fingerPrintError,
                screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(sendFingerprintErrorEvent.build());
        }

    }

    /**
     * Sends a switch toggle change event.
     *
     * @param switchName the name of the switch toggled
     * @param screenName the name of the screen having the switch
     */
    public static void sendSwitchToggleChangeEvent(final String screenName, final String switchName) {
        String msg = "Sending analytics switch toggle event: " + switchName + " on " + screenName;
        Log.d(TAG, msg);
        EventBuilder switchToggleEvent = new SwitchToggleEventBuilder(switchName, screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(switchToggleEvent.build());
        }
    }


    /**
     * this method is used for odacert process on analytics screen
     */
    public static void sendODACertProcessEvent(Boolean signInWithDeviceState, String screenName) {
        // The log names the process screen constant, not the caller's screenName.
        String msg = "Sending analytics token replenishment event - ODA_Cert_Replenishment on " + ScreenName.CBP_ODA_CERT_REPLENISHMENT_PROCESS;
        Log.d(TAG, msg);
        // The tracker is tagged with this fixed process screen. The screenName argument is handed
        // only to the builder.
        String processScreenName = ScreenName.CBP_ODA_CERT_REPLENISHMENT_PROCESS.toString();
        // signInWithDeviceState is a boxed Boolean and may be null; it is passed through as given.
        EventBuilder odaCertProcessEvent = new ODACertReplenishmentEventBuilder(signInWithDeviceState, screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(processScreenName);
            tracker.send(odaCertProcessEvent.build());
        }
    }

    /**
     * Method to send gsm dismiss event
     *
     * @param resId          string resource id [token UX string]
     * @param screenName     screen name
     * @param dismissOptions gsm dismiss case
     */
    public static void sendGSMDismissingEvent(int resId, String dismissOptions, String screenName) {
        String msg = "Sending analytics for GSM Dismiss Event";
        Log.d(TAG, msg);
        // Builds "<label>: <dismissOptions>". For example, a label of "Got it" and option "Swipe"
        // gives "Got it: Swipe". A null dismissOptions makes concat throw NullPointerException.
        String analyticsData = "".concat(Utility.getEnglishString(resId));
        analyticsData += ": ".concat(dismissOptions);
        EventBuilder gsmDismissEvent = new GsmEventBuilder(analyticsData, screenName);
        Tracker tracker = mTracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(gsmDismissEvent.build());
        }
    }
}
