package com.pelvinex.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Helpers for screen reader support: focus events, checkbox state descriptions and traversal
 * order.
 */
public class AccessibilityUtil {

    /**
     * Words spoken for the checkbox state; also the prefix of the content description.
     */
    public static final String CHECKBOX_CHECKED = "Checked";
    public static final String CHECKBOX_UNCHECKED = "Unchecked";

    /**
     * Sends a view-focused accessibility event for the given view with no delay
     *
     * @param view The view for which the accessibility event will be sent
     */
    public static void sendAccessibilityEvent(final View view) {
        sendAccessibilityEventWithDelay(view, 0);
    }

    /**
     * Sends a view-focused accessibility event for the given view with the given delay
     *
     * @param view  The view for which the accessibility event will be sent
     * @param delay delay in milliseconds after which the accessibility event should be sent
     */
    public static void sendAccessibilityEventWithDelay(final View view, int delay) {
        // The null check runs at fire time, so a null view makes the scheduled task a no-op.
        Runnable r = new Runnable() {
            public void run() {
                if (view != null) {
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };

        // The event is posted to the main looper, so it is sent from the UI thread, not the
        // caller's.
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    /**
     * Verifies if the accessibility is enabled for the app. This verification is performed
     * to be used only for cases when the application should implement a behaviour for handling
     * the accessibility state
     *
     * @param context The context
     * @return true if spoken feedback and touch ready mode is on, false otherwise
     */
    @SuppressWarnings("deprecation")
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both conditions are required: a running service without touch exploration returns false.
        return accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Gets the content description for the checkbox. The screen reader uses the checkbox's
     * content description to announce the checkbox's status.
     *
     * @param checkBox The checkbox to be described
     * @return content description as a string based on the status of the checkbox
     */
    public static String getCheckBoxStateContentDescription(CheckBox checkBox) {
        String checkboxContentDescription;
        if (checkBox.isChecked()) {
            // Example: a checked box yields "Checked, Checkbox.".
            checkboxContentDescription = CHECKBOX_CHECKED + ", Checkbox.";
        } else {
            checkboxContentDescription = CHECKBOX_UNCHECKED + ", Checkbox.";
        }
        return checkboxContentDescription;
    }

    /**
     * Announces the checked state of the checkbox for accessibility.
     *
     * @param checkBox The checkbox for which the state should be announced
     */
    public static void announceForAccessibilityCheckBoxState(CheckBox checkBox) {
        // Announces only the state word, without the ", Checkbox." suffix used in the content
        // description.
        checkBox.announceForAccessibility(checkBox.isChecked() ?
                CHECKBOX_CHECKED : CHECKBOX_UNCHECKED);
    }

    /**
     * Makes the a11y service traverse the given view after another view.
     *
     * @param view  view being traversed
     * @param after the view that a11y service will traverse before view
     */
    public static void traverseAfter(View view, final View after) {
        // Replaces any accessibility delegate already set on the view. The after view is captured
        // and applied on every node info initialization.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                info.setTraversalAfter(after);
                super.onInitializeAccessibilityNodeInfo(host, info);
            }
        });
    }

}
