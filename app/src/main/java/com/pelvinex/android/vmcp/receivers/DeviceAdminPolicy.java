/*
 * Wraps DevicePolicyManager for one device-admin component, the nested receiver, to check whether
 * that admin is active and whether the device password meets a numeric policy of at least four
 * characters. A lazily created shared instance holds the manager and the component name.
 * isDeviceSecured combines the two checks, and isActivePasswordSufficient reapplies the policy
 * before it asks the system. The receiver answers disable requests with a localized prompt and
 * logs admin and password events.
 */
package com.pelvinex.android.vmcp.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;

public class DeviceAdminPolicy {
    private static DeviceAdminPolicy sInstance;
    private static final String TAG = DeviceAdminPolicy.class.getSimpleName();

    private DevicePolicyManager mDPM;
    private ComponentName mPolicyAdmin;

    private static final int MIN_PASSWORD_LENGTH = 4;

    /**
     * The first call builds the instance with that caller's context; later calls return the same
     * instance and ignore their context.
     */
    public static DeviceAdminPolicy getInstance(Context context){
        if (sInstance == null){
            sInstance = new DeviceAdminPolicy(context);
        }
        return sInstance;
    }

    public DeviceAdminPolicy(Context context){
        mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        mPolicyAdmin = new ComponentName(context, DeviceAdminPolicyReceiver.class);
    }

    public ComponentName getPolicyAdmin(){
        return mPolicyAdmin;
    }

    public boolean isAdminActive(){
        return mDPM.isAdminActive(mPolicyAdmin);
    }

    /**
     * The policy is applied first so the system measures the current password against the
     * four-character numeric rule rather than whatever was set before.
     */
    public boolean isActivePasswordSufficient(){
        configurePasswordPolicy();
        return mDPM.isActivePasswordSufficient();
    }

    /**
     * The && stops at an inactive admin, so the password check, and the policy it applies, runs
     * only when the admin is active.
     */
    public boolean isDeviceSecured(){
        return isAdminActive() && isActivePasswordSufficient();
    }

    /**
     * Setting the policy needs an active admin, hence the guard. Example: a 4-digit PIN meets the
     * minimum length of 4, and a 3-digit PIN does not.
     */
    public void configurePasswordPolicy(){
        if (isAdminActive()) {
            Log.d(TAG, "Device admin active, setting password restrictions of minimum " + MIN_PASSWORD_LENGTH + " characters.");
            mDPM.setPasswordQuality(mPolicyAdmin, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC);
            mDPM.setPasswordMinimumLength(mPolicyAdmin, MIN_PASSWORD_LENGTH);
            mDPM.setPasswordMinimumNumeric(mPolicyAdmin, MIN_PASSWORD_LENGTH);
        } else {
            Log.d(TAG, "Device admin inactive.");
        }
    }

    /**
     * The receiver for the device admin policy state changes
     */
    public static class DeviceAdminPolicyReceiver extends DeviceAdminReceiver {
        private static final String TAG = DeviceAdminPolicyReceiver.class.getSimpleName();

        @Override
        public CharSequence onDisableRequested(Context context, Intent intent) {
            // Text the system shows when the user asks to remove admin rights; a null context
            // falls back to a fixed English question.
            return context != null ? context.getString(R.string.odv_device_admin_disable_prompt, context.getString(R.string.common_app_name)) : "Are you sure?";
        }

        @Override
        public void onEnabled(Context context, Intent intent) {
            Log.d(TAG, "Device Admin enabled");
            super.onEnabled(context, intent);
        }

        @Override
        public void onDisabled(Context context, Intent intent) {
            Log.d(TAG, "Device Admin disabled");
            super.onDisabled(context, intent);
        }

        @Override
        public void onPasswordChanged(Context context, Intent intent) {
            Log.d(TAG, "Device Admin - password changed");
            super.onPasswordChanged(context, intent);
        }

        @Override
        public void onPasswordFailed(Context context, Intent intent) {
            Log.d(TAG, "Device Admin - password attempt failed ");
            super.onPasswordFailed(context, intent);
        }

        @Override
        public void onPasswordSucceeded(Context context, Intent intent) {
            Log.d(TAG, "Device Admin Validator password attempt succeeded");
            super.onPasswordSucceeded(context, intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the admin-enabled broadcast is passed to the base class, which dispatches it to
            // onEnabled; any other action is dropped here.
            if(intent.getAction() != null && intent.getAction().equals("android.app.action.DEVICE_ADMIN_ENABLED")){
                super.onReceive(context, intent);
            }
        }
    }
}
