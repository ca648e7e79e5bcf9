package com.pelvinex.android.network.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelvinex.android.appdatastore.sqlite.DynamicDeviceIdParams;
import com.pelvinex.android.appdatastore.sqlite.IVDCASQLiteHelper;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.rest.model.cloning.ActionType;
import com.pelvinex.android.common.rest.model.cloning.BaseSBoxAndTransformationLogic;
import com.pelvinex.android.common.rest.model.cloning.Indices;
import com.pelvinex.android.common.rest.model.cloning.OperationType;
import com.pelvinex.android.common.rest.model.cloning.SBoxRow;
import com.pelvinex.android.common.rest.model.cloning.TransformationLogic;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.network.R;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DeviceCloningUtil {
    public final static String TAG;
    public static final Charset UTF_8;
    public static final int NONCE_ROW_COUNT = 4;
    public static final int NONCE_COLUMN_COUNT = 16;
    private static final IVDCASQLiteHelper SQ_LITE_HELPER;
    public static SBoxRow[] nonceSBoxDetails;
    // Counters stepped on each call that pick between code paths
    private static int rotationState = 1;
    private static int rotationIndex;
    private static long xorKey;
    private static char[] scrambleTable;

    static {
        initStaticState();
        TAG = DeviceCloningUtil.class.getSimpleName();
        UTF_8 = Charset.forName(decodeObfuscatedString('\u0000', 5, 240).intern());
        SQ_LITE_HELPER = CommonModuleManager.getVdcaSqliteHelper();
        int rotationState2 = (rotationIndex + 75) % 128;
        rotationState = rotationState2;
        if (rotationState2 % 2 == 0) {
            ((DeviceCloningUtil) null).superHashCode();
        }
    }

    /**
     * This method is used to parse the Authentication Header String received from
     * Authenticate API and store the parsed values.
     *
     * @param authenticationString Authentication Header String parsed from Authenticate API
     */
    public static void parseAuthenticationInfoHeader(String authenticationString) {
        if (null != authenticationString) {
            DynamicDeviceIdParams dynamicDeviceIdParams = new DynamicDeviceIdParams();

            String[] splitData = authenticationString.split(decodeObfuscatedString('\uFB5B', 1, 0).intern());

            for (String data : splitData) {
                Log.d(TAG, decodeObfuscatedString('\u0000', 12, 1).intern() + data);

                if (!TextUtils.isEmpty(data)) {
                    rotationState = (rotationIndex + 85) % 128;
                    String value = data.split(decodeObfuscatedString('\u6122', 1, 13).intern(), 2)[1].replaceAll(decodeObfuscatedString('\u0000', 1, 14).intern(), "");
                    String key = data.split(decodeObfuscatedString('\u6122', 1, 13).intern())[0];

                    // Pick the key's handler by its hash code, then confirm with an equality check
                    int keyType = -1;
                    int keyHash = key.hashCode();
                    if (keyHash != -1099693739) {
                        if (keyHash != 842964827) {
                            if (keyHash == 2004373462 && key.equals(decodeObfuscatedString('\uB00A', 25, 37).intern())) {
                                rotationState = (rotationIndex + 23) % 128;
                                keyType = 2;
                            }
                        } else if (key.equals(decodeObfuscatedString('\u0000', 16, 15).intern())) {
                            keyType = 0;
                        }
                    } else if (key.equals(decodeObfuscatedString('\u0000', 6, 31).intern())) {
                        int rotationIndex2 = (rotationState + 95) % 128;
                        rotationIndex = rotationIndex2;
                        keyType = rotationIndex2 % 2 == 0 ? 1 : 0;
                    }

                    switch (keyType) {
                        case 0:
                            String nonceAsString = new String(Base64.decode(value,
                                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), UTF_8);
                            Log.d(TAG, decodeObfuscatedString('\u0000', 8, 62).intern() + nonceAsString);
                            RememberedData.setKeyNonce(nonceAsString);
                            break;
                        case 1:
                            Log.d(TAG, decodeObfuscatedString('\u9D80', 9, 70).intern() + value);
                            RememberedData.setKeyLludhn(value);
                            break;
                        case 2:
                            Log.d(TAG, decodeObfuscatedString('\u9B1A', 20, 79).intern() + value);
                            dynamicDeviceIdParams.setMonotonicCounter(value);
                            rotationState = (rotationIndex + 99) % 128;
                            break;
                    }
                }
            }
            SQ_LITE_HELPER.addOrUpdateEntry(dynamicDeviceIdParams);
        }
    }

    /**
     * This method is used to retrieve Sbox values
     *
     * @param context The context
     * @return the string S-Box value
     */
    public static String getSBox(Context context) {
        int rotationState2 = (rotationIndex + 105) % 128;
        rotationState = rotationState2;

        String sboxStr;
        boolean testMode;
        if (rotationState2 % 2 == 0) {
            sboxStr = Utility.readRawFile(context, R.raw.sbox);
            testMode = Utility.isTestMode();
            int i = 42 / 0;
        } else {
            sboxStr = Utility.readRawFile(context, R.raw.sbox);
            testMode = Utility.isTestMode();
        }

        if (testMode && !Utility.isOfflineMode()) {
            rotationState = (rotationIndex + 117) % 128;
            if (Utility.isLowerEnvironment() && EnvironmentSelector.getSelectedEnvironment() != null) {
                int rotationIndex2 = (rotationState + 57) % 128;
                rotationIndex = rotationIndex2;
                if (rotationIndex2 % 2 == 0) {
                    sboxStr = EnvironmentSelector.getInstance().readSboxFile(context);
                } else {
                    sboxStr = EnvironmentSelector.getInstance().readSboxFile(context);
                    ((DeviceCloningUtil) null).superHashCode();
                }
            }
        }

        int rotationIndex3 = (rotationState + 7) % 128;
        rotationIndex = rotationIndex3;
        if (rotationIndex3 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return sboxStr;
    }

    /**
     * This method is used to fetch the dynamic device ID
     *
     * @param context            The context
     * @return dynamic device ID
     */
    public static String getDynamicDeviceId(Context context){
        String sboxString = getSBox(context);
        String dynamicId;
        Gson gson = new Gson();
        DynamicDeviceIdParams deviceIdParams = SQ_LITE_HELPER.readEntry();
        BaseSBoxAndTransformationLogic baseSboxAndTransformationLogic = new Gson().fromJson(sboxString, BaseSBoxAndTransformationLogic.class);
        nonceSBoxDetails = gson.fromJson(RememberedData.getKeyNonce(),SBoxRow[].class);
        if (null == deviceIdParams) {
            dynamicId = "";
        } else {
            dynamicId = createDynamicDeviceId(nonceSBoxDetails, baseSboxAndTransformationLogic.getBaseSBoxDetails(),
                    baseSboxAndTransformationLogic.getTransformationLogic(), deviceIdParams.getMonotonicCounter(),
                    RememberedData.getKeyLludhn());
            rotationState = (rotationIndex + 75) % 128;
        }
        rotationIndex = (rotationState + 3) % 128;
        return dynamicId;
    }

    /**
     * This method is used to create the dynamic device id based on the given params
     *
     * @param nonce_SBox_details   nonce sbox details
     * @param baseSboxDetails      base sbox details
     * @param transformationLogics transformation logic list
     * @param monotonic_counter    monotonic counter string
     * @param lludhnData           lludhn data
     * @return dynamic device ID
     */
    public static String createDynamicDeviceId(SBoxRow[] nonce_SBox_details, SBoxRow[] baseSboxDetails,
                                                List<TransformationLogic> transformationLogics, String monotonic_counter, String lludhnData) {
        String dynamicDeviceId = null;
        String hashValue;
        int rotationState2 = (rotationIndex + 117) % 128;
        rotationState = rotationState2;
        if (rotationState2 % 2 == 0) {
            hashValue = transformBSBoxAndGenerateHMAC(nonce_SBox_details, baseSboxDetails, transformationLogics);
            boolean emptyHash = TextUtils.isEmpty(hashValue);
            int length = ((Object[]) null).length;
            if (emptyHash) {
                return null;
            }
        } else {
            hashValue = transformBSBoxAndGenerateHMAC(nonce_SBox_details, baseSboxDetails, transformationLogics);
            if (TextUtils.isEmpty(hashValue)) {
                return null;
            }
        }
        String ddtDeviceId = RememberedData.getDdtDeviceId();
        if (lludhnData != null) {
            int rotationIndex2 = (rotationState + 109) % 128;
            rotationIndex = rotationIndex2;
            if (rotationIndex2 % 2 == 0) {
                if (TextUtils.equals(lludhnData, decodeObfuscatedString('\u0000', 4, 99).intern())) {
                    lludhnData = "";
                }
            } else if (TextUtils.equals(lludhnData, decodeObfuscatedString('\u0000', 5, 35).intern())) {
                lludhnData = "";
            }
        } else {
            lludhnData = "";
        }
        String data = ddtDeviceId + decodeObfuscatedString('\u0000', 1, 103).intern() + hashValue + decodeObfuscatedString('\u0000', 1, 103).intern() + monotonic_counter + decodeObfuscatedString('\u0000', 1, 103).intern() + lludhnData;
        try {
            MessageDigest digest = MessageDigest.getInstance(decodeObfuscatedString('\u0000', 7, 104).intern());
            digest.update(data.getBytes(UTF_8));
            dynamicDeviceId = Utility.encodeToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, decodeObfuscatedString('\uA908', 40, 111).intern() + Log.getStackTraceString(e));
            dynamicDeviceId = null;
        }
        Log.d(TAG, decodeObfuscatedString('\u0000', 20, 151).intern() + dynamicDeviceId);
        return dynamicDeviceId;
    }


    /**
     * This method transforms sbox based on the given transformation logics
     * and computes HMAC value based on plain text
     * and transformed sbox key, and return the computed value.
     *
     * @param nonceSBoxDetails     nonce sbox details
     * @param baseSboxDetails      base sbox details
     * @param transformationLogics transformation logic list
     */
    public static String transformBSBoxAndGenerateHMAC(SBoxRow[] nonceSBoxDetails, SBoxRow[] baseSboxDetails,
                                                       List<TransformationLogic> transformationLogics) {
        StringBuilder checkResultBuilder = new StringBuilder();
        StringBuilder transformedBuilder;
        if (nonceSBoxDetails != null && baseSboxDetails != null) {
            int rotationState2 = (rotationIndex + 25) % 128;
            rotationState = rotationState2;
            if (rotationState2 % 2 == 0) {
                int i = 34 / 0;
            }
            if (transformationLogics == null) {
                return "";
            }
            if (nonceSBoxDetails.length != 0) {
                rotationIndex = (rotationState + 9) % 128;
                if (baseSboxDetails.length != 0 && transformationLogics.size() != 0) {

                    byte[][] nonceSBox = new byte[NONCE_ROW_COUNT][NONCE_COLUMN_COUNT];
                    byte[][] transformedSBox = new byte[NONCE_ROW_COUNT][NONCE_COLUMN_COUNT];
                    for (int i = 0; i < NONCE_ROW_COUNT; i++) {
                        for (int j = 0; j < NONCE_COLUMN_COUNT; j++) {
                            rotationIndex = (rotationState + 49) % 128;
                            nonceSBox[i][j] = nonceSBoxDetails[i].getSBoxRowByteAtIndex(j);
                            transformedSBox[i][j] = baseSboxDetails[i].getSBoxRowByteAtIndex(j);
                        }
                    }
                    for (int i2 = 0; i2 < transformationLogics.size(); i2++) {
                        rotationState = (rotationIndex + 1) % 128;
                        TransformationLogic mTransformationLogic = transformationLogics.get(i2);
                        OperationType mOperationType = OperationType.fromValue(mTransformationLogic.getOperation());
                        if (mOperationType == OperationType.NOP) {
                            int rotationState6 = (rotationIndex + 123) % 128;
                            rotationState = rotationState6;
                            checkResultBuilder.append((rotationState6 % 2 == 0
                                    ? decodeObfuscatedString('\uE02B', 1, 7625)
                                    : decodeObfuscatedString('\uE02B', 1, 171)).intern());
                        } else {
                            Indices nonceBox = mTransformationLogic.getNonce();
                            Indices compareIndices = mTransformationLogic.getRelation();
                            if (mOperationType == null || !mOperationType.check(nonceSBox[nonceBox.getRow()][nonceBox.getColumn()],
                                    nonceSBox[compareIndices.getRow()][compareIndices.getColumn()])) {
                                checkResultBuilder.append(decodeObfuscatedString('\uE02B', 1, 171).intern());
                            } else {
                                checkResultBuilder.append(decodeObfuscatedString('\u0000', 1, 172).intern());
                                ActionType mActionType = ActionType.fromValue(mTransformationLogic.getAction());
                                if (mActionType != null) {
                                    transformedSBox = mActionType.perform(transformedSBox, mTransformationLogic.getBaseSBoxValue1(),
                                            mTransformationLogic.getBaseSBoxValue2());
                                }
                            }
                        }
                    }
                    transformedBuilder = new StringBuilder();
                    for (byte[] transformedSBoxRow : transformedSBox) {
                        for (byte bytes : transformedSBoxRow) {
                            transformedBuilder.append(Integer.toHexString(bytes).toUpperCase());
                        }
                    }
                    Log.d(TAG, decodeObfuscatedString('\u7287', 26, 173).intern() + transformedBuilder.toString());
                    String hmacBase64 = computeHmacBase64(checkResultBuilder.toString().getBytes(), transformedBuilder.toString());
                    rotationIndex = (rotationState + 63) % 128;
                    return hmacBase64;
                }
            }
        }
        return "";
    }

    private static String computeHmacBase64(byte[] checkResult, String transSBox) {
        String hmac = null;
        try {
            Mac mac = Mac.getInstance(decodeObfuscatedString('\u0000', 10, 199).intern());
            mac.init(new SecretKeySpec(checkResult, mac.getAlgorithm()));
            byte[] hmacBytes = mac.doFinal(transSBox.getBytes());
            hmac = Base64.encodeToString(hmacBytes, Base64.NO_WRAP);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            Log.e(TAG, decodeObfuscatedString('\u0000', 31, 209).intern() + Log.getStackTraceString(e));
            return hmac;
        }

        rotationState = (rotationIndex + 105) % 128;
        return hmac;
    }

    private static String decodeObfuscatedString(char obfuscatedChar, int len, int offset) {
        rotationState = (rotationIndex + 27) % 128;
        char[] characters = new char[len];
        int i2 = 0;
        while (i2 < len) {
            int rotationState3 = (rotationIndex + 81) % 128;
            rotationState = rotationState3;
            if (rotationState3 % 2 != 0) {
                characters[i2] = (char) (scrambleTable[i2 + offset] ^ (((long) i2) * xorKey) ^ ((long) obfuscatedChar));
                i2++;
            } else {
                characters[i2] = (char) ((scrambleTable[offset % i2] % (((long) i2) * xorKey)) - ((long) obfuscatedChar));
                i2 += 4;
            }
        }
        return new String(characters);
    }

    static void initStaticState() {
        DeviceCloningUtil.xorKey = 7832915310694111948L;
        scrambleTable = new char[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
