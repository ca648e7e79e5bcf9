package com.pelvinex.android.common.utils;

import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Helper class for non authentication related functions for
 * fingerprint authentication
 * Deprecated
 */
@Deprecated
public class FingerprintAuthHelper {

    private static final String TAG = FingerprintAuthHelper.class.getSimpleName();

    /**
     * Method to create the cipher
     */
    public static Cipher getCipher() {
        try {
            // Returns null on any failure, so callers must check before calling initCipher.
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.e(TAG, "Failed to get an instance of Cipher", e);
        } catch(Exception e) {
            Log.e(TAG, "Unknown exception occured while trying to get instance of Cipher", e);
        }
        return null;
    }

    /**
     * Method to init the cipher for encryption
     *
     * @param cipher    cipher to initialise
     * @param secretKey key to initialise the cipher with
     * @return true if the cipher was initialised
     */
    public static boolean initCipher(Cipher cipher, SecretKey secretKey) {
        try {
            // Always initialises for encryption. Every exception is caught and reported as false.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            Log.d(TAG, "initCipher: success");
            return true;
        } catch (InvalidKeyException e) {
            Log.e(TAG, "InvalidKeyException while trying to init cipher \n" + Log.getStackTraceString(e));
        } catch(Exception e) {
            Log.e(TAG, "Failed to init Cipher with exception \n" + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * This method to check if the device supports fingerprint authentication or not.
     *
     * @return if fingerprint authentication is supported or not by the device.
     */
    public static boolean isFingerprintSupportedByDevice() {

        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(CommonModuleManager.getContext());
        if (fingerprintManagerCompat == null) {
            Log.d(TAG, "Fingerprint is not supported on device");
            return false;
        }

        // Check whether the device has a Fingerprint sensor.
        if (!fingerprintManagerCompat.isHardwareDetected()) {
            Log.d(TAG, "No fingerprint hardware supported on this device");
            return false;
        }
        return true;
    }

    /**
     * Method to check whether device has user enrolled fingerprints or not.
     *
     * @return whether device has user enrolled fingerprints or not
     */
    public static boolean isFingerprintEnrolledOnDevice() {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(CommonModuleManager.getContext());
        // Check whether fingerprints are supported on this device
        if (!isFingerprintSupportedByDevice()) {
            Log.d(TAG, "Fingerprint is not supported on device");
            return false;
        }

        // Check whether at least one fingerprint is registered
        if (fingerprintManagerCompat != null && !fingerprintManagerCompat.hasEnrolledFingerprints()) {
            Log.d(TAG, "User hasn't enrolled any fingerprints to authenticate with this device");
            return false;
        }
        return true;
    }

    /**
     * Method to check if the fingerprint login is ready or not for the user.
     *
     * @return if the fingerprint authentication is ready to be done by the user or not.
     */
    private static boolean isFingerprintLoginReady() {
        // If fingerprint is supported on the device and has enrolled fingerprints
        if (!isFingerprintEnrolledOnDevice()) {
            return false;
        }

        // Check whether the lastLoggedOnUser id has a refresh token
        String userId = RememberedData.getLastLoggedOnUser();
        if (TextUtils.isEmpty(userId)) {
            // Fresh user with no last logged in user id
            Log.d(TAG, "Fresh user with no last logged in user id");
            return false;
        }
        String refreshToken = RememberedData.getLastLoggedOnUserRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            Log.d(TAG, "No refresh token for last logged in user so cannot use fingerprint auth");
            return false;
        }

        if (!RememberedData.isBiometricsSetupForUser(userId)) {
            Log.d(TAG, "Last logged in user has not setup fingerprint");
            return false;
        }
        return true;
    }

    /**
     * Method to check if the prompt for fingerprint based login is to be shown.
     *
     * @return boolean to decide whether to show the login prompt or not
     */
    public static boolean shouldShowFingerprintPromptForLogin() {
        Log.d(TAG, ">shouldShowFingerprintPromptForLogin");
        // If user has cancelled out of showing the fingerprint prompt
        if (!VmcpAppData.getInstance().getUserSessionData().shouldPromptFingerprintAuth()) {
            Log.d(TAG, "User has already used or cancelled a previous fingerprint dialog");
            return false;
        }
        if (!isFingerprintLoginReady()) {
            return false;
        }

        return true;
    }

    /**
     * Method to determine whether to show the fingerprint setup prompt or not.
     *
     * @return whether to show the fingerprint setup prompt or not.
     */
    public static boolean shouldShowFingerprintPromptForSetup(){
        Log.d(TAG, ">shouldShowFingerprintPromptForSetup");

        //if Fingerprints are not supported in device, then no prompt.
        if (!isFingerprintSupportedByDevice()) {
            return false;
        }

        //if Already have fingerprint login setup, then no prompt.
        if (isFingerprintLoginReady()) {
            Log.d(TAG, "Fingerprint is already setup for the user, no prompt required");
            return false;
        }

        //if User has opted out of Fingerprint auth choosing "Don't ask again", then no prompt.
        if (RememberedData.hasUserOptedOutOfFingerprintAuth(RememberedData.getLastLoggedOnUser())) {
            Log.d(TAG, "User has opted out of Fingerprint auth previously by choosing \"Dont ask again\"");
            return false;
        }
        return true;

    }




    /**
     * Method for handling faster access payment button rendering
     *
     * @return flag to render payment button on top card on list mode
     */
    public static boolean shouldShowFingerprintFasterAccessSetup() {
        Log.d(TAG, ">shouldShowFasterAccessSetup");
        // If fingerprint login is not ready then no faster check 
        // payment prompt 
        if (!isFingerprintLoginReady()) {
            return false;
        }

        return true;
    }


}
