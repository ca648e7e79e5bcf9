/*
 * Shows short-lived banner messages over the top of an activity. showMessage logs analytics,
 * inflates and styles the banner, recolors the status bar and adds the view over the activity
 * content. It then wires three ways to dismiss the banner: an upward swipe, the close button and a
 * timeout. Callers may instead queue messages with addMessage and drain them with processMessages,
 * which shows one message per call; each dismissal calls processMessages again, so queued messages
 * appear one after another. The static gsmCount rises for each banner shown and falls in
 * GsmCollapseListener, and the swipe coordinates are static fields shared by every banner, so all
 * of this must run on the UI thread that owns the views.
 */
package com.pelvinex.android.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.GSMFailureEvent;
import com.pelvinex.android.common.analytics.event.GSMSuccessEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.GSMParams;

import java.text.MessageFormat;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageDisplayUtil {

    static final String TAG = MessageDisplayUtil.class.getSimpleName();

    /**
     * Count of banners shown whose collapse animation has not yet ended; GsmCollapseListener
     * restores the status bar only when this drops to zero, and resetGsmCount forces it back to
     * zero.
     */
    static AtomicInteger gsmCount = new AtomicInteger(0);
    /**
     * Y position of the last ACTION_DOWN, and below it of the last ACTION_MOVE, in the banner
     * view's coordinates; being static, every banner shares this one pair.
     */
    static float downYAxis = 0.0f;
    static float releaseYAxis = 0.0f;
    private final static float swipeOffset = 12.0f;  //offset to distinguish upward swipe from accidental slight moves during a touch.
    /**
     * Pending messages; MessageDetail.compareTo ranks every pair as equal, so the queue applies no
     * priority between entries, and 10 is only its initial capacity.
     */
    private static Queue<MessageDetail> messageQueue = new PriorityQueue<>(10);

    /**
     * Only queues the message; nothing appears until processMessages is called.
     */
    public static void addMessage(MessageDetail messageDetail) {
        messageQueue.add(messageDetail);
    }

    public static void processMessages(Activity activity) {

        // Shows at most one queued message per call; an empty queue, a null activity or a
        // finishing activity leaves the queue as it is.
        if (messageQueue != null && !messageQueue.isEmpty() && activity != null) {
            try {
                if (!activity.isFinishing()) {
                    // The message leaves the queue before showMessage runs, so one that throws
                    // while being shown is dropped and only logged.
                    MessageDetail messageDetail = messageQueue.remove();
                    showMessage(activity, messageDetail.message, messageDetail.messageType, messageDetail.useFallbackColors);
                }
            } catch (NoSuchElementException exception) {
                Log.e(TAG, "NoSuchElementException : " + "\n" + exception.getMessage());
            } catch (Exception exception) {
                Log.e(TAG, "Exception : " + "\n" + exception.getMessage());
            }
        }
    }


    /**
     * Shows a global system message on top of the given activity.
     *
     * @param useFallbackColors - if true, the gray fallback background and the fallback icon are used
     *                          instead of the colors of the message type.
     */
    public static void showMessage(final Activity activity, final String message, final MessageType messageType, final boolean useFallbackColors) {

        // A finishing activity gets no banner, no analytics event and no count change.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Analytics go out only when the activity can name its screen, and only for CRITICAL (a
        // failure event) and SUCCESS; WARNING and INFO match no case.
        if (activity instanceof AnalyticsEventsManager.AnalyticsEventData) {
            final ScreenName screenName = ((AnalyticsEventsManager.AnalyticsEventData) activity).getScreenName();
            GSMParams gsmParams = new GSMParams.Builder()
                    .eventMessage(message)
                    .screenName(screenName)
                    .build();
            switch (messageType) {
                case CRITICAL:
                    Analytics.log(new GSMFailureEvent(gsmParams));
                    break;
                case SUCCESS:
                    Analytics.log(new GSMSuccessEvent(gsmParams));
                    break;
            }
        }

        final Resources resources = activity.getResources();

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated without a parent, so the root's layout params come from the MarginLayoutParams
        // passed to addContentView below.
        View msgView = layoutInflater.inflate(R.layout.layout_global_system_msg, null);
        final View container = msgView.findViewById(R.id.container);
        final TextView errorMessageText = msgView.findViewById(R.id.errorMessage);
        final ImageView errorMessageIcon = msgView.findViewById(R.id.errorMessageIcon);
        final ImageView closeErrorMessageIcon = msgView.findViewById(R.id.closeErrorMessageIcon);

        // Adds the localized type label only when the message does not already contain it; e.g.
        // label "Error" with message "Card declined" gives "Error: Card declined", while "Error:
        // Card declined" is shown unchanged.
        if(message.contains(resources.getString(messageType.getMessageType()))) {
            errorMessageText.setText(message);
        } else {
            errorMessageText.setText(MessageFormat.format("{0}: {1}", resources.getString(messageType.getMessageType()), message));
        }

        // Fallback mode uses a gray background, dark grey text and close icon, and the type's
        // fallback icon; otherwise the text and close icon are white on the type's own color.
        if (useFallbackColors) {
            errorMessageIcon.setImageResource(messageType.fallbackIconResId);
            errorMessageText.setTextColor(ContextCompat.getColor(activity, R.color.dark_grey));
            container.setBackgroundColor(ContextCompat.getColor(activity, R.color.gsm_gray));
            closeErrorMessageIcon.setColorFilter(ContextCompat.getColor(activity, R.color.dark_grey));
        } else {
            errorMessageText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            closeErrorMessageIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            container.setBackgroundColor(ContextCompat.getColor(activity, messageType.getColorResId()));
            errorMessageIcon.setImageResource(messageType.getIconResId());
        }

        // Applied after either branch, so WARNING text is always dark grey.
        if (messageType == MessageType.WARNING) {
            errorMessageText.setTextColor(ContextCompat.getColor(activity, R.color.dark_grey));
        }

        msgView.setContentDescription(message);
        msgView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        if(activity != null) {
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // is not translucent, hence both flags are set first; the new color stays after the
            // banner goes until GsmCollapseListener recolors the bar.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (useFallbackColors) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.gsm_gray_status_bar));
            } else {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, messageType.getStatusBarColorResId()));
            }

            // Adds the banner as an extra child over the activity's existing content, full width
            // and as tall as its own content.
            activity.addContentView(msgView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        msgView.requestFocus();
        // Content description is set again once the view has been added to the activity
        msgView.setContentDescription(message);

        Log.d(TAG, "GSM count before incrementing: " + String.valueOf(gsmCount.get()));
        // Counted only once the view is added; every collapse started below creates a
        // GsmCollapseListener that lowers the count again when the animation ends.
        gsmCount.incrementAndGet();
        Log.d(TAG, "GSM count after incrementing: " + String.valueOf(gsmCount.get()));


        AnimationUtil.expand(msgView);

        // Swipe to dismiss: returning true for ACTION_DOWN keeps the following MOVE and UP events
        // coming to this listener.
        msgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = MotionEventCompat.getActionMasked(event);
                switch (action) {
                    case (MotionEvent.ACTION_DOWN):
                        downYAxis = event.getY();
                        return true;
                    case (MotionEvent.ACTION_UP):
                        // Dismisses only when the last move ended more than swipeOffset above the
                        // press; e.g. down at 50 and last move at 30 gives 30 + 12 = 42 < 50, so
                        // the banner closes, while a last move at 40 gives 52 and the banner
                        // stays.
                        if (releaseYAxis + swipeOffset < downYAxis) {
                            // Starts the collapse animation, removes the view from its parent
                            // right away, then shows the next queued message.
                            AnimationUtil.collapse(msgView, new GsmCollapseListener(activity));
                            ViewGroup popupView = (ViewGroup) msgView.getParent();
                            if (popupView != null) {
                                popupView.removeView(msgView);
                            }
                            processMessages(activity);
                            if (activity instanceof AnalyticsEventsManager.AnalyticsEventData) {
                                final ScreenName screenName = ((AnalyticsEventsManager.AnalyticsEventData) activity).getScreenName();
                                // Only swipes send this dismissal event; it passes the label's
                                // string resource id, not the label text.
                                AnalyticsEventsManager.sendGSMDismissingEvent(messageType.getMessageType(), message, screenName.getValue());
                            }
                        }
                        return true;
                    case (MotionEvent.ACTION_MOVE):
                        releaseYAxis = event.getY();
                        return true;
                    default:
                        // Other actions, such as ACTION_CANCEL, fall back to the view's own touch
                        // handling.
                        return v.onTouchEvent(event);
                }
            }
        });

        FrameLayout closeLayout = msgView.findViewById(R.id.closeErrorMessageIconFrameView);
        // Close button: the same collapse, removal and next-message sequence as a swipe, but
        // without the dismissal analytics event.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.collapse(msgView, new GsmCollapseListener(activity));
                ViewGroup popupView = (ViewGroup) msgView.getParent();
                if (popupView != null) {
                    popupView.removeView(msgView);
                }
                processMessages(activity);
            }
        });

        // Announce for accessibility
        Handler handler = new Handler();
        // Posted to the current thread's looper, so the announcement runs after this method
        // returns and the banner is attached; it reads the label, a period, then the content
        // description.
        handler.post(new Runnable() {
            @Override
            public void run() {
                msgView.announceForAccessibility(resources.getString(messageType.getMessageType())+'.'+msgView.getContentDescription());
            }
        });

        // Auto-dismiss after the type's duration resource in milliseconds, with the same collapse,
        // removal and next-message steps as a manual dismissal; every type currently points at the
        // same duration resource.
        msgView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtil.collapse(msgView, new GsmCollapseListener(activity));
                        ViewGroup popupView = (ViewGroup) msgView.getParent();
                        if (popupView != null) {
                            popupView.removeView(msgView);
                        }
                        processMessages(activity);
                    }
                });
            }
        }, resources.getInteger(messageType.getDurationResId()));

    }

    public enum MessageType {
        /**
         * Each constant lists resource ids in this order: label string, banner color, status bar
         * color, icon, fallback icon and display duration.
         */
        CRITICAL(R.string.gsm_error, R.color.gsm_error, R.color.gsm_error_status_bar, R.drawable.ic_error, R.drawable.ic_error_fallback, R.integer.animation_duration_ms),
        SUCCESS(R.string.gsm_success, R.color.gsm_success, R.color.gsm_success_status_bar, R.drawable.ic_success, R.drawable.ic_success_fallback, R.integer.animation_duration_ms),
        WARNING(R.string.gsm_waring, R.color.gsm_warning, R.color.gsm_warning_status_bar, R.drawable.ic_alert, R.drawable.ic_alert_fallback, R.integer.animation_duration_ms),
        INFO(R.string.gsm_update, R.color.gsm_information, R.color.gsm_information_status_bar, R.drawable.ic_info, R.drawable.ic_info_fallback, R.integer.animation_duration_ms);

        private int colorResId;
        private int statusBarColorResId;
        private int iconResId;
        /**
         * Boxed, but resources.getInteger unboxes it, so a null here would throw when the
         * auto-dismiss is scheduled.
         */
        private Integer durationResId;
        private int fallbackIconResId;
        private int messageTypeId;

        MessageType(int messageTypeId, int colorResId, int statusBarColorResId, int iconResId, int fallbackIconResId, Integer durationResId) {
            this.messageTypeId = messageTypeId;
            this.colorResId = colorResId;
            this.statusBarColorResId = statusBarColorResId;
            this.iconResId = iconResId;
            this.fallbackIconResId = fallbackIconResId;
            this.durationResId = durationResId;
        }

        public final int getColorResId() {
            return colorResId;
        }

        public final int getStatusBarColorResId() {
            return statusBarColorResId;
        }

        public final int getIconResId() {
            return iconResId;
        }

        public final Integer getDurationResId() {
            return durationResId;
        }

        public final int getFallbackIconResId() {
            return fallbackIconResId;
        }

        /**
         * Returns the label's string resource id, not the enum constant itself.
         */
        public final int getMessageType() {
            return messageTypeId;
        }
    }

    /**
     * Queued message; equals and hashCode cover all three fields, while compareTo treats every
     * pair as equal.
     */
    public static class MessageDetail implements Comparable {
        private String message;
        private MessageType messageType;
        private boolean useFallbackColors;

        public MessageDetail(String message, MessageDisplayUtil.MessageType messageType, boolean useFallbackColors) {
            this.message = message;
            this.messageType = messageType;
            this.useFallbackColors = useFallbackColors;
        }

        @Override
        public int compareTo(@androidx.annotation.NonNull Object obj) {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MessageDetail that = (MessageDetail) o;
            return useFallbackColors == that.useFallbackColors &&
                    Objects.equals(message, that.message) &&
                    messageType == that.messageType;
        }

        @Override
        public int hashCode() {
            int result = message != null ? message.hashCode() : 0;
            result = 31 * result + (messageType != null ? messageType.hashCode() : 0);
            result = 31 * result + (useFallbackColors ? 1 : 0);
            return result;
        }
    }

    /**
     * Sets the shared banner count to zero, no matter how many banners are still showing or
     * collapsing.
     */
    public static void resetGsmCount() {
        gsmCount.set(0);
    }


}
