/*
 * Turns values from a server response header into a per-request device identifier.
 * updateNonceLludhnCounter splits one header into key/value entries, keeps the nonce and the other
 * value in RememberedData, and writes the counter through the shared SQLite helper.
 * getDynamicDeviceId later loads the base S-Box JSON, parses the stored nonce as S-Box rows, and
 * calls createDynamicDeviceId. That method transforms a copy of the base S-Box by rules checked
 * against the nonce S-Box, HMACs the result, and hashes it with the stored device id, counter and
 * value into hex. The update must run first; otherwise getDynamicDeviceId yields an empty string
 * or null.
 */
package com.pelvinex.android.vmcp.utils.cloning;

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
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.client.Response;

/**
 * Class to fetch and use the nonce value from the response headers and derive the dynamic device id
 * from the nonce S-Box and the base S-Box.
 */
@Deprecated
public class DeviceCloningUtil {

    /**
     * Both byte matrices are 4 rows by 16 columns, 64 cells. Input S-Boxes need at least this many
     * rows and bytes, and every rule index must fall inside these bounds.
     */
    public static final int NONCE_COLUMN_COUNT = 8 * 2;
	public static final int NONCE_ROW_COUNT = 4;
    /**
     * Assigned in the static block after initStaticFields, because decodeString reads the seed and
     * table that method sets.
     */
    public static final Charset UTF_8;
    public static final String TAG = DeviceCloningUtil.class.getSimpleName();

    /**
     * Fetched once at class load and shared by the write path (updateNonceLludhnCounter) and the
     * read path (getDynamicDeviceId).
     */
    private static final IVDCASQLiteHelper SQ_LITE_HELPER = CommonModuleManager.getVdcaSqliteHelper();

    /**
     * Accepts entries in any order and ignores keys it does not know. A null response leaves all
     * stored state untouched.
     */
    public static void updateNonceLludhnCounter(Response response, Context aContext) {
        if (response != null) {
            final DynamicDeviceIdParams dynamicDeviceIdParams = new DynamicDeviceIdParams();

            // The single header value holds several entries, which are split apart here. Each
            // entry is then cut at its first separator into a key and a value.
            final String customHeaderValue = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), decodeString(19, 0, '\0').intern());
            final String[] splitXHeaders = customHeaderValue.split(decodeString(1, 19, '\u2b49').intern());
            for (String xHeader : splitXHeaders) {
                Log.d(TAG, decodeString(12, 20, '\0').intern() + xHeader);
                if (!TextUtils.isEmpty(xHeader)) {
                    // The limit of 2 keeps any later separators inside the value, and some
                    // characters are stripped from it. The key is the text before the first
                    // separator.
                    String value = xHeader.split(decodeString(1, 32, '\uc23d').intern(), 2)[1].replaceAll(decodeString(1, 33, '\0').intern(), "");
                    String key = xHeader.split(decodeString(1, 32, '\uc23d').intern())[0];

                    if (key.equals(decodeString(16, 34, '\0').intern())) {
                        // The nonce arrives URL-safe Base64 without padding. The decoded UTF-8
                        // text is stored as-is and parsed as a JSON SBoxRow array only in
                        // getDynamicDeviceId.
                        String nonce = new String(Base64.decode(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), UTF_8);
                        Log.d(TAG, decodeString(8, 81, '\u8a33').intern() + nonce);
                        RememberedData.setKeyNonce(nonce);
                    } else if (key.equals(decodeString(6, 50, '\u248c').intern())) {
                        Log.d(TAG, decodeString(9, 89, '\0').intern() + value);
                        RememberedData.setKeyLludhn(value);
                    } else if (key.equals(decodeString(25, 56, '\u4f26').intern())) {
                        Log.d(TAG, decodeString(20, 98, '\ua7b9').intern() + value);
                        dynamicDeviceIdParams.setMonotonicCounter(value);
                    }
                }
            }
            // The row is written even when no counter entry was present. Only the counter goes to
            // SQLite; the other two values go to RememberedData.
            SQ_LITE_HELPER.addOrUpdateEntry(dynamicDeviceIdParams);
        }
    }

    /**
     * This methods returns dynamic device id needed for each API call
     *
     * @return Dynamic Device Id
     */
    public static String getDynamicDeviceId(Context aContext) {
        // The bundled raw resource is the default. It is replaced only in test mode on a lower
        // environment, and only when an environment is selected.
        String sboxFileContents = Utility.readRawFile(aContext, R.raw.sbox);
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            EnvironmentSelector.getInstance();
            if (EnvironmentSelector.getSelectedEnvironment() != null)  {
                sboxFileContents = EnvironmentSelector.getInstance().readSboxFile(aContext);
            }
        }

        Gson gson = new Gson();

        DynamicDeviceIdParams dynamicDeviceIdParams = SQ_LITE_HELPER.readEntry();
        BaseSBoxAndTransformationLogic baseSBoxAndTransformationLogicObj = new Gson().fromJson(sboxFileContents, BaseSBoxAndTransformationLogic.class);

        // Overwrites the shared static field on every call. A missing stored nonce parses to null,
        // which later makes createDynamicDeviceId return null.
        nonceSBoxDetails = gson.fromJson(RememberedData.getKeyNonce(), SBoxRow[].class);
        String deviceId = "";
        // Without a stored SQLite entry the result is an empty string. Callers can therefore
        // receive "", null or a hex digest.
        if (dynamicDeviceIdParams != null) {
            deviceId = createDynamicDeviceId(nonceSBoxDetails, baseSBoxAndTransformationLogicObj.getBaseSBoxDetails(),
                    baseSBoxAndTransformationLogicObj.getTransformationLogic(),
                    dynamicDeviceIdParams.getMonotonicCounter(), RememberedData.getKeyLludhn());
        }

        return deviceId;
    }

    /**
     * This method returns the device id needed for each API call
     *
     * @return hex encoded digest, or null when the transformed S-Box is empty
     */
    public static String createDynamicDeviceId(SBoxRow[] nonceSBoxDetails, SBoxRow[] baseSBoxDetails, List<TransformationLogic> aTransformationLogicList, String aMonotonicCounter, String aLludhn) {
        String transformedSBoxOutput = transformBSBoxAndGenerateHMAC(nonceSBoxDetails, baseSBoxDetails, aTransformationLogicList);
        if (!TextUtils.isEmpty(transformedSBoxOutput)) {
            // Joins the device id, the HMAC, the counter and the stored value with the same
            // one-character separator. The stored value becomes empty when it is null or equals
            // one fixed constant.
            String stringToHash = RememberedData.getDdtDeviceId() + decodeString(1, 122, '\u5914').intern() + transformedSBoxOutput + decodeString(1, 122, '\u5914').intern() + aMonotonicCounter + decodeString(1, 122, '\u5914').intern() + (aLludhn == null || TextUtils.equals(aLludhn, decodeString(4, 118, '\u0c0b').intern()) ? "" : aLludhn);
            String dynamicDeviceId = null;
            try {
                // If the digest algorithm is unavailable, the error is logged and null is logged
                // and returned.
                MessageDigest md = MessageDigest.getInstance(decodeString(7, 123, '\0').intern());
                md.update(stringToHash.getBytes(UTF_8));

                byte[] digest = md.digest();
                dynamicDeviceId = Util.encodeToHex(digest);
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, decodeString(40, 130, '\u347a').intern() + Log.getStackTraceString(e));
            }
            Log.d(TAG, decodeString(20, 170, '\u5721').intern() + dynamicDeviceId);
            return dynamicDeviceId;
        }
        return null;
    }

    /**
     * Applies the transformations on a copy of the base S-Box, depending on checks against the nonce S-Box,
     * and then computes an HMAC over the transformed S-Box
     *
     * @param nonceSBoxRows:           rows of the nonce S-Box
     * @param initialNonceSBox:        rows of the base S-Box
     * @param transformationLogicList: List of Transformations to be applied
     * @return Base64 encoded HMAC, or an empty string when an input is missing
     */
    public static String transformBSBoxAndGenerateHMAC(SBoxRow[] nonceSBoxRows, SBoxRow[] initialNonceSBox, List<TransformationLogic> transformationLogicList) {
        String finalHexNonceSequenceString;
        String encodedData;
        StringBuilder nonceSequenceStringBuilder = new StringBuilder();
        // Any null or empty input stops the transformation. The empty result makes
        // createDynamicDeviceId return null.
        if (nonceSBoxRows == null || (initialNonceSBox == null || transformationLogicList == null) || nonceSBoxRows.length == 0 || initialNonceSBox.length == 0 || transformationLogicList.size() == 0) {
            //missing input.. simply return empty string
            return "";
        }

        //copy the nonce sbox and the base sbox into byte matrices; only the base copy gets transformed
        byte[][] nonceSBox = new byte[NONCE_ROW_COUNT][NONCE_COLUMN_COUNT];
        byte[][] copyOfNonceSBox = new byte[NONCE_ROW_COUNT][NONCE_COLUMN_COUNT];
        // Only the first 4 rows and 16 columns are read. The nonce matrix is never changed and is
        // used only to evaluate rule conditions.
        for (int row = 0; row < NONCE_ROW_COUNT; row++) {
            for (int column = 0; column < NONCE_COLUMN_COUNT; column++) {
                nonceSBox[row][column] = nonceSBoxRows[row].getSBoxRowByteAtIndex(column);
                copyOfNonceSBox[row][column] = initialNonceSBox[row].getSBoxRowByteAtIndex(column);
            }
        }

        // Each rule appends exactly one marker, so the marker string is as long as the rule list.
        // A NOP and an unmet condition share one marker, and a met condition uses the other. For
        // example, rules NOP, met, unmet give a three-character pattern of other, match, other.
        // The list is checked non-empty above, so this string, used as the HMAC key, is never
        // empty.
        for (int i = 0; i < transformationLogicList.size(); i++) {
            TransformationLogic transformationLogic = transformationLogicList.get(i);
            OperationType operationType = OperationType.fromValue(transformationLogic.getOperation());
            //check if nop
            if (operationType == OperationType.NOP) {
                nonceSequenceStringBuilder.append(decodeString(1, 190, '\0').intern());
                continue;
            }

            Indices nonce = transformationLogic.getNonce();
            Indices relation = transformationLogic.getRelation();
            // An unknown operation counts as not met. Both compared cells come from the nonce
            // matrix, at the rule's nonce and relation indices.
            boolean conditionVerified = operationType != null && operationType.check(nonceSBox[nonce.getRow()][nonce.getColumn()], nonceSBox[relation.getRow()][relation.getColumn()]);
            if (conditionVerified) {
                //conditions are applicable, append the match marker and perform operation on copy of nonceSbox
                nonceSequenceStringBuilder.append(decodeString(1, 191, '\0').intern());
                ActionType actionType = ActionType.fromValue(transformationLogic.getAction());
                if (actionType != null) {
                    //perform action on copyOfNonceSBox
                    copyOfNonceSBox = actionType.perform(copyOfNonceSBox, transformationLogic.getBaseSBoxValue1(), transformationLogic.getBaseSBoxValue2());
                }
            } else {
                //condition not met - append the no-match marker
                nonceSequenceStringBuilder.append(decodeString(1, 190, '\0').intern());
            }
        }

        //create hexadecimal representation of the byte array
        StringBuilder byteStringBuilder = new StringBuilder();
        for (byte[] row : copyOfNonceSBox) {
            for (byte aByte : row) {
                // Integer.toHexString sign-extends bytes and adds no leading zero. For example,
                // 0x0A gives "A" and 0xF0 (-16) gives "FFFFFFF0", so the string length depends on
                // the values. Any change here changes every identifier produced.
                String hexString = Integer.toHexString(aByte);
                byteStringBuilder.append(hexString.toUpperCase());
            }
        }
        finalHexNonceSequenceString = byteStringBuilder.toString();
        Log.d(TAG, decodeString(26, 192, '\0').intern() + finalHexNonceSequenceString);
        // The marker string is the HMAC key and the hex string is the data. Both are converted
        // with the platform default charset, not UTF_8.
        encodedData = computeHmacBase64(nonceSequenceStringBuilder.toString().getBytes(), finalHexNonceSequenceString);
        return encodedData;
    }

    /**
     * Returns null if the MAC algorithm is missing or the key is rejected. createDynamicDeviceId
     * then treats that null as empty and returns null.
     */
    private static String computeHmacBase64(byte[] passcode, String dataToEncode) {

        String encodedData = null;
        Mac mac;

        try {
            mac = Mac.getInstance(decodeString(10, 218, '\0').intern());
            mac.init(new SecretKeySpec(passcode, mac.getAlgorithm()));
            byte[] encodedDataBytes = mac.doFinal(dataToEncode.getBytes());
            // NO_WRAP keeps the Base64 on one line, because the result is concatenated into the
            // hashed string.
            encodedData = Base64.encodeToString(encodedDataBytes, Base64.NO_WRAP);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {

            Log.e(TAG, decodeString(31, 228, '\uba3c').intern() + Log.getStackTraceString(e));
        }

        return encodedData;
    }

/**
 * Public and static, written by every getDynamicDeviceId call, so concurrent callers share and
 * overwrite it.
 */
public static SBoxRow[] nonceSBoxDetails;
    private static long decodeSeed;
    private static int opCounterA = 1;
    private static int opCounterB = 0;
    private static char[] decodeTable;

    static {
        initStaticFields();
        UTF_8 = Charset.forName(decodeString(5, 259, '\u5fa9').intern());
    }

    // Rebuilds an obfuscated string from the character table
    private static String decodeString(int length, int seedIndex, char seedParam) {
        char[] buffer = new char[length];
        // With opCounterA at 1, step is 94, so the even branch builds each character. Each one
        // comes from decodeTable[seedIndex + counter], XORed with counter * decodeSeed and then
        // with seedParam, and is truncated to 16 bits.
        opCounterB = (opCounterA + 51) % 128;
        int counter = 0;
        while (!(counter >= length)) {
            int step = opCounterA + 93;
            opCounterB = step % 128;
            if (step % 2 != 0) {
                buffer[counter] = (char) (((int) (decodeTable[(seedIndex >> counter)] % (counter % decodeSeed)) & seedParam));
                counter += 67;
            } else {
                buffer[counter] = (char) (((int) (decodeTable[seedIndex + counter] ^ (counter * decodeSeed)) ^ seedParam));
                counter++;
            }
        }
        String decoded = new String(buffer);
        return decoded;
    }

    /**
     * Must run before any decodeString call, which is why the static block calls it before
     * assigning UTF_8.
     */
    static void initStaticFields() {
        decodeSeed = -7876062022844768243L;
        char[] tempDecodeTable = {};
        decodeTable = tempDecodeTable;
    }

}
