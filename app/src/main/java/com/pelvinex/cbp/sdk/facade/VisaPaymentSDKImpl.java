package com.pelvinex.cbp.sdk.facade;

import android.content.Context;

import com.pelvinex.cbp.crypto.KeyStoreHelper2;
import com.pelvinex.cbp.sdk.AbstractCbpSdk;
import com.pelvinex.cbp.sdk.EmvLogger;
import com.pelvinex.cbp.sdk.VisaPaymentSDKImpl2;
import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.IllegalFlowException;
import com.pelvinex.cbp.sdk.facade.exception.InitializationException;
import com.pelvinex.cbp.sdk.facade.exception.InterruptedResetException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;
import com.pelvinex.cbp.sdk.facade.util.ContextHelper;
import com.pelvinex.cbp.sdk.facade.util.SchedulerUtil;

public final class VisaPaymentSDKImpl extends AbstractCbpSdk {

    private static final String TAG = VisaPaymentSDKImpl.class.getSimpleName();
    private static volatile VisaPaymentSDKImpl instance;
    private static int stepIndex = 1;
    private static int stepState;
    private static int charShift;

    static {
        initCharShift();
        int i = stepIndex + 49;
        stepState = i % 128;
    }

    private VisaPaymentSDKImpl() {
    }

    public static void initialize(Context context) {
        int intValue = stepIndex;
        int i = intValue + 73;
        stepState = i % 128;
        EmvLogger.log(TAG, "initialize environment: Flow-2");
        VisaPaymentSDKImpl2.initialize(context);
        int i2 = stepState + 25;
        stepIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    public static synchronized VisaPaymentSDK getInstance() {
        Context applicationContext;
        int i = stepIndex + 47;
        stepState = i % 128;
        if (i % 2 != 0) {
            applicationContext = ContextHelper.getApplicationContext();
            Object obj = null;
            obj.hashCode();
        } else {
            applicationContext = ContextHelper.getApplicationContext();
        }
        if (applicationContext == null) {
            throw new IllegalFlowException(SDKErrorType.SDK_NOT_INITIALIZED);
        }
        VisaPaymentSDK instance2 = getInstance(ContextHelper.getApplicationContext());
        int i2 = stepIndex + 91;
        stepState = i2 % 128;
        return instance2;
    }

    public static synchronized VisaPaymentSDK getInstance(Context context) {
        int i = stepState + 53;
        stepIndex = i % 128;
        if (instance == null) {
            ContextHelper.getInstance(context);
            VisaPaymentSDKImpl visaPaymentSDKImpl = new VisaPaymentSDKImpl();
            visaPaymentSDKImpl.init(context);
            instance = visaPaymentSDKImpl;
        }
        VisaPaymentSDKImpl visaPaymentSDKImpl2 = instance;
        int i6 = stepState + 45;
        stepIndex = i6 % 128;
        return visaPaymentSDKImpl2;
    }

    @Override
    public final void init(Context context) {
        int i = stepState + 15;
        stepIndex = i % 128;
        if (!initialized) {
            int i3 = stepState;
            int i4 = i3 + 45;
            stepIndex = i4 % 128;
            if (context == null) {
                throw new InitializationException(SDKErrorType.INVALID_INPUT_FOR_APPLICATION_CONTEXT);
            }
            super.init(context);
            settingsDao.initialize(context, decode(false, "\u0013\uffe6\ufffa\0\u0003\u000b", 2, 6, 231).intern());
            EmvLogger.log(TAG, "SDK Initialized.");
        }
        if (initialized) {
            SchedulerUtil.setupReplenishmentScheduler(context, tokenDao.getTokens());
        } else {
            throw new VisaPaymentSDKException(SDKErrorType.VISA_SDK_INTERNAL_ERROR);
        }
    }

    @Override
    public final synchronized void reset(Context context) {
        if (context == null) {
            throw new InterruptedResetException(SDKErrorType.INVALID_INPUT_FOR_APPLICATION_CONTEXT, ReasonCode.RESET_ERROR);
        }
        int i = stepState + 23;
        stepIndex = i % 128;
        if (instance != null) {
            int i2 = stepState + 55;
            stepIndex = i2 % 128;
            instance.resetCommons(context);
            KeyStoreHelper2.resetSdk(context);
            instance = null;
            EmvLogger.log(TAG, "SDK has been reset");
            return;
        }
        EmvLogger.log(TAG, "SDK cannot be reset");
    }

    // Decodes an obfuscated string literal: shifts each char, rotates and optionally reverses the result.
    private static String decode(boolean reverse, String encoded, int rotation, int length, int offset) {
        char[] charArray = null;
        if (encoded != null) {
            charArray = encoded.toCharArray();
        }
        char[] chars = (char[]) charArray;
        char[] decoded = new char[length];
        int index = 0;
        while (!(index >= length)) {
            int i5 = stepIndex + 25;
            stepState = i5 % 128;
            if (!(i5 % 2 != 0)) {
                decoded[index] = (char) (chars[index] + offset);
                decoded[index] = (char) (decoded[index] - charShift);
                index++;
            } else {
                decoded[index] = (char) (offset << chars[index]);
                decoded[index] = (char) (decoded[index] >>> charShift);
                index += 43;
            }
        }
        if (rotation > 0) {
            int i6 = stepIndex + 49;
            stepState = i6 % 128;
            int i7 = i6 % 2;
            char[] rotated = new char[length];
            System.arraycopy(decoded, 0, rotated, 0, length);
            int split = length - rotation;
            System.arraycopy(rotated, 0, decoded, split, rotation);
            System.arraycopy(rotated, rotation, decoded, 0, split);
            int i8 = stepIndex + 53;
            stepState = i8 % 128;
            int i9 = i8 % 2;
        }
        char[] result;
        if (reverse) {
            int i10 = stepIndex + 5;
            stepState = i10 % 128;
            int i11 = i10 % 2;
            result = new char[length];
            for (int j = 0; j < length; j++) {
                result[j] = decoded[length - j - 1];
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

    static void initCharShift() {
        charShift = 155;
    }
}
