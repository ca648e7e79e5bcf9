/*
 * Derives a dynamic device identifier from a static device id, nonce and s-box data, an encrypted
 * monotonic counter and an lludhn value. getNonceLludhnCounter extracts the nonce, lludhn and
 * counter from the Authentication-Info response header. getDynamicDeviceId parses the JSON s-box
 * and nonce inputs and passes them to createDynamicDeviceId, which runs
 * transformBSBoxAndGenerateHMAC, joins the pieces with dots and returns their SHA-256 in hex. The
 * object keeps no state apart from its constants, which can only be reassigned from inside it.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.dynamicdeviceid

import com.google.gson.Gson
import com.pelvinex.android.common.rest.model.cloning.ActionType
import com.pelvinex.android.common.rest.model.cloning.BaseSBoxAndTransformationLogic
import com.pelvinex.android.common.rest.model.cloning.OperationType
import com.pelvinex.android.common.rest.model.cloning.SBoxRow
import com.pelvinex.android.common.rest.model.cloning.TransformationLogic
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Base64
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.HexUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.StringUtils
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object DeviceCloningUtil {

    // Constant values
    var SHA_256 = "SHA-256"
        private set
    var HMAC_SHA256_ALGORITHM = "HmacSHA256"
        private set
    var KEY_NONCE_SBOX = "nonceSBoxDetails"
        private set
    var KEY_LLUDHN = "lludhn"
        private set
    var KEY_MONOTONIC_COUNTER = "encryptedMonotonicCounter"
        private set
    var KEY_AUTH_INFO_HEADER = "Authentication-Info"
        private set

    /**
     * Both grids built in transformBSBoxAndGenerateHMAC use this 4x16 size.
     */
    private var NONCE_ROW_COUNT = 4
    private var NONCE_COLUMN_COUNT = 16
    val UTF_8: Charset = Charset.forName("UTF-8")

    /**
     * Method loops through the authentication-Info and holds the values corresponding to respective keys.
     *
     * @param headers the response headers of transact service call
     * @return returns a Map.
     * key                          value
     * nonceSBoxDetails             nonce
     * lludhn                       lulhn
     * encryptedMonotonicCounter    encMonotonicCounter
     */
    fun getNonceLludhnCounter(headers: Headers): MutableMap<String, String>? {
        val result: MutableMap<String, String> = HashMap()
        // Null comes back only when this header is absent; a header with no recognised keys yields
        // an empty map.
        val authInfo: String? = headers[KEY_AUTH_INFO_HEADER]
        if (authInfo != null) {
            // Entries are separated by commas and trailing empty pieces are dropped, so
            // lludhn="ab",encryptedMonotonicCounter="7" gives lludhn to ab and
            // encryptedMonotonicCounter to 7.
            val parts = authInfo.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (str in parts) {
                Logger.log("current str $str")
                // Skips empty pieces left inside the list, such as from a doubled comma.
                if (StringUtils.isEmpty(str)) {
                    continue
                }
                // Splitting at the first '=' keeps any later '=' inside the value, such as Base64
                // padding; every double quote is then removed from the value.
                val values = str.split("=".toRegex(), limit = 2).toTypedArray()
                val value = values[1].replace("\"", "")
                // The key is the text before the first '=' and is compared exactly, with no
                // trimming; keys other than the three below are ignored.
                val key = str.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                if (key == KEY_NONCE_SBOX){
                    // The nonce arrives as URL-safe Base64 without padding, and its decoded bytes
                    // are stored as UTF-8 text rather than as bytes.
                    val nonceDecodedBytes = Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    val nonce = String(nonceDecodedBytes, UTF_8)
                    Logger.log("NONCE - $nonce")
                    // A repeated key overwrites the earlier entry, so the last occurrence wins.
                    result[key] = nonce
                } else if (key == KEY_LLUDHN) {
                    Logger.log("LLUDHN - $value")
                    result[key] = value
                } else if (key == KEY_MONOTONIC_COUNTER) {
                    Logger.log("Monotonic Counter - $value")
                    result[key] = value
                }
            }
            return result
        }
        return null
    }


    /**
     * Method generates the dyanmic deviceid using the base sbox, staticdeviceID, gen result header, monotonic counter
     *
     *@param staticDeviceId the static deviceId
     * @param sBox the SBox and Transformation Logic (BSUTL)
     * @param keyNonce The set of Nonce data
     * @param keyLludhn The lludhn
     * @param monotonicCopunter The monotonic counter
     * @return Returns the generated dynamic device id.
     */
    fun getDynamicDeviceId(
        staticDeviceId: String,
        sBox: String,
        keyNonce: String,
        keyLludhn: String,
        monotonicCopunter: String
    ): String? {
        // Gson maps the sBox JSON to one object that carries both the base rows and the rule list,
        // and maps the nonce JSON to an array of SBoxRow.
        val gson = Gson()
        val sBoxAndLogicObject = gson.fromJson(sBox, BaseSBoxAndTransformationLogic::class.java)
        val nonceObject = gson.fromJson(keyNonce, Array<SBoxRow>::class.java)

        val baseSBoxDetails = sBoxAndLogicObject.getBaseSBoxDetails()
        val transformationLogic = sBoxAndLogicObject.getTransformationLogic()

        // The counter and lludhn swap places here to match createDynamicDeviceId's parameter
        // order.
        return createDynamicDeviceId(
            staticDeviceId,
            nonceObject,
            baseSBoxDetails,
            transformationLogic,
            monotonicCopunter,
            keyLludhn
        )
    }

    /**
     * Method generates the dynamic deviceid using the inputs
     *
     *@param staticDeviceId the static deviceId
     * @param nonce The set of Nonce data
     * @param baseSBox the SBox
     * @param transformationLogic The transformation logic
     * @param encryptedMonotonicCounter The encrypted monotonic counter
     * @param lludhn The lludhn
     */
    internal fun createDynamicDeviceId(
        staticDeviceId: String,
        nonce: Array<SBoxRow>,
        baseSBox: Array<SBoxRow>,
        transformationLogic: List<TransformationLogic>,
        encryptedMonotonicCounter: String,
        lludhn: String?
    ): String? {
        // Stays null when the transform yields an empty string or SHA-256 cannot be obtained.
        var hashedSB: String? = null
        val tbsbString = transformBSBoxAndGenerateHMAC(
            nonce, baseSBox,
            transformationLogic
        )
        if (!StringUtils.isEmpty(tbsbString)) {
            // With static id S, transformed value H, counter 7 and no lludhn, the string is
            // S.H.7.; with lludhn X it becomes S.H.7.X. The literal text null also counts as no
            // lludhn.
            var dynamicDeviceIdString = "$staticDeviceId.$tbsbString.$encryptedMonotonicCounter."
            dynamicDeviceIdString += if (lludhn == null || StringUtils.equals(lludhn, "null")) {
                ""
            } else {
                lludhn
            }
            try {
                // The digest covers the UTF-8 bytes of the joined string, and HexUtil turns it
                // into hex.
                val digest: MessageDigest = MessageDigest.getInstance(SHA_256)
                digest.update(dynamicDeviceIdString.toByteArray(UTF_8))
                hashedSB = HexUtil.encodeToHex(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                Logger.log("Exception while creating SHA256 secret")
            }
            Logger.log("Dynamic Device ID : ${hashedSB!!}")
        }
        return hashedSB
    }

    /**
     * Method applies transformation logic on BaseSBox and generates HMAC value
     *
     * @param nonceArray                 The set of Nonce data
     * @param baseSBoxArray              The base sbox datail
     * @param transformationLogic        The transformation logic
     * @return                  Returns the generated HMAC values
     */
    fun transformBSBoxAndGenerateHMAC(
        nonceArray: Array<SBoxRow>?,
        baseSBoxArray: Array<SBoxRow>?,
        transformationLogic: List<TransformationLogic>?
    ): String? {
        // Receives one character per rule, '1' when the rule fired and '0' otherwise, and later
        // becomes the HMAC key.
        val resultBuilder = StringBuilder()
        // Comes back as an empty string when any of the three inputs is null or empty.
        var hMACKeyString: String? = ""
        if (nonceArray != null && baseSBoxArray != null && transformationLogic != null && nonceArray.isNotEmpty() && baseSBoxArray.isNotEmpty() && transformationLogic.isNotEmpty()) {
            // Only the first four rows and sixteen columns of each input are copied, so both
            // inputs need at least that many; every rule position must fall inside this grid.
            val nonceByteArray = Array(NONCE_ROW_COUNT) { ByteArray(NONCE_COLUMN_COUNT) }
            var baseSBoxByteArray = Array(NONCE_ROW_COUNT) { ByteArray(NONCE_COLUMN_COUNT) }

            for (r in 0 until  NONCE_ROW_COUNT) {
                for (c in 0 until NONCE_COLUMN_COUNT) {
                    nonceByteArray[r][c] = nonceArray[r].getSBoxRowByteAtIndex(c)
                    baseSBoxByteArray[r][c] = baseSBoxArray[r].getSBoxRowByteAtIndex(c)
                }
            }

            // Rules run in list order, and each rule sees the s-box as earlier actions left it, so
            // reordering the rules changes the result.
            for (i in transformationLogic.indices) {
                val logicObject = transformationLogic[i]
                val operationType = OperationType.fromValue(logicObject.getOperation())
                // A NOP rule records '0' without reading any positions.
                if (operationType === OperationType.NOP) {
                    resultBuilder.append("0")
                } else {
                    val nonceBounds = logicObject.getNonce()
                    val relationBounds = logicObject.getRelation()
                    var isTransformed = false
                    if (operationType != null) {
                        // The operation compares two nonce bytes, one at the rule's nonce position
                        // and one at its relation position; an unrecognised operation counts as
                        // not fired.
                        isTransformed = operationType.check(
                            nonceByteArray[nonceBounds.getRow()][nonceBounds.getColumn()],
                            nonceByteArray[relationBounds.getRow()][relationBounds.getColumn()]
                        )
                    }
                    if (isTransformed) {
                        resultBuilder.append("1")
                        val actionType =
                            ActionType.fromValue(logicObject.getAction())
                        if (actionType != null) {
                            // The action returns a grid that replaces the current one; an
                            // unrecognised action still records '1' but leaves the grid unchanged.
                            baseSBoxByteArray =
                                actionType.perform(
                                    baseSBoxByteArray,
                                    logicObject.getBaseSBoxValue1(),
                                    logicObject.getBaseSBoxValue2()
                                )
                        }
                    } else {
                        resultBuilder.append("0")
                    }
                }
            }

            val tbsb_string = StringBuilder()
            for (b in baseSBoxByteArray) {
                for (value in b) {
                    // Bytes are not zero-padded and negative ones sign-extend, so 0x0A gives A,
                    // 0x1F gives 1F and -128 gives FFFFFF80.
                    tbsb_string.append(Integer.toHexString(value.toInt()).uppercase())
                }
            }

            Logger.log("Transformed BSB String is $tbsb_string")
            // Three rules that are NOP, fired and not fired give the key text 010. Each rule adds
            // exactly one character, so a non-empty rule list never yields an empty key.
            hMACKeyString = generateHMAC(
                resultBuilder.toString().toByteArray(), tbsb_string.toString()
            )
        }
        return hMACKeyString
    }

    /**
     * Method to generate the HMAC usng tbsb sbox and HMAC key vector.
     *
     * @param hMACVector     The Sbox Vector
     * @param tbsbJsonString The tbsb String
     * @return Returns the HMAC value
     */
    private fun generateHMAC(hMACVector: ByteArray, tbsbJsonString: String): String? {
        // Stays null when the MAC cannot be created or initialised.
        var secretKeyString: String? = null
        try {
            val mac = Mac.getInstance(HMAC_SHA256_ALGORITHM)
            val hmacAlgorithm = mac.algorithm
            // The key bytes are bound to the algorithm name that the Mac instance reports.
            mac.init(SecretKeySpec(hMACVector, hmacAlgorithm))
            val result = mac.doFinal(tbsbJsonString.toByteArray())
            // The MAC covers the bytes of the hex string and is Base64-encoded with NO_WRAP,
            // giving a single line.
            secretKeyString = Base64.encodeToString(result, Base64.NO_WRAP)
        } catch (e: InvalidKeyException) {
            Logger.log("InvalidKeyException while creating HMAC")
        } catch (e: NoSuchAlgorithmException) {
            Logger.log("NoSuchAlgorithmException while creating HMAC")
        }
        return secretKeyString
    }
}
