/*
 * decodeMpqrCode checks the trailing CRC before any parsing, so a code is split into data objects
 * only once its checksum matches; the other methods work on the resulting MerchantQR array. The
 * class holds no state, so one instance can handle any number of codes.
 */
package com.pelvinex.cbp.mpqr.facade;

import com.pelvinex.cbp.mpqr.MpqrUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads merchant-presented QR codes: tag, two-digit length, value, closed by the CRC data object
 * (tag 63, length 04) whose value is the CRC-16 of the code up to and including "6304".
 */
public class MpqrProcessorImpl {
    private static final String CRC_TAG = "6304";

    public MerchantQR[] decodeMpqrCode(String mpqrCode) {
        // The last eight characters must be "6304" plus four hex digits: for a 20-character code
        // crcAt is 20 - 4 - 4 = 12. Null or codes shorter than 8 characters give a negative index.
        int crcAt = mpqrCode == null ? -1 : mpqrCode.length() - CRC_TAG.length() - 4;
        if (crcAt < 0 || !mpqrCode.startsWith(CRC_TAG, crcAt)) {
            throw new VisaPaymentMPQRException(MpqrErrorType.INVALID_MPQR_FORMAT);
        }
        // The signed part runs through the tag and length: characters 0 to 15 in the 20-character
        // example.
        String signed = mpqrCode.substring(0, crcAt + CRC_TAG.length());
        // Formats the checksum as four upper-case hex digits, zero-padded, so a checksum of 0x0A1
        // becomes "00A1".
        String crc = String.format(Locale.ROOT, "%04X", MpqrUtils.crc16(signed.getBytes(StandardCharsets.UTF_8)));
        // Compared without regard to case, so a code ending in lower-case hex still matches.
        if (!crc.equalsIgnoreCase(mpqrCode.substring(signed.length()))) {
            throw new VisaPaymentMPQRException(MpqrErrorType.INVALID_MPQR_FORMAT);
        }
        // The whole code, CRC object included, is parsed; because the result is a Map, a repeated
        // tag ends up as a single entry.
        Map<String, String> tlvs = MpqrUtils.parseTlv(mpqrCode);
        MerchantQR[] merchantQRs = new MerchantQR[tlvs.size()];
        int i = 0;
        for (Map.Entry<String, String> tlv : tlvs.entrySet()) {
            merchantQRs[i++] = new MerchantQR(tlv.getKey(), tlv.getValue());
        }
        return merchantQRs;
    }

    public TokenPaymentRequest constructTokenPaymentRequest(MerchantQR[] merchantQRs) {
        Map<String, String> tagValues = new LinkedHashMap<>();
        // LinkedHashMap keeps the array's order; a repeated tag keeps its first position but takes
        // the later value.
        for (MerchantQR merchantQR : merchantQRs) {
            tagValues.put(merchantQR.getTag(), merchantQR.getValue());
        }
        return new TokenPaymentRequest(tagValues);
    }

    /** The tip is its integer part and fractional part; the total is the amount plus the tip. */
    public MpqrAmounts calculateAmountAndTip(String amount, String tipIntegerPart, String fractionalPart) {
        try {
            BigDecimal base = new BigDecimal(amount);
            // The tip is built as text: "2" and "25" give 2.25, and a null or empty fraction gives
            // "2.0". With amount "10.5" the total is 12.75.
            BigDecimal tip = new BigDecimal(tipIntegerPart + "."
                    + (fractionalPart == null || fractionalPart.isEmpty() ? "0" : fractionalPart));
            return new MpqrAmounts(base.toPlainString(), tip.toPlainString(), base.add(tip).toPlainString());
        } catch (NumberFormatException | NullPointerException e) {
            throw new VisaPaymentMPQRException(MpqrErrorType.INVALID_MPQR_FORMAT);
        }
    }

    /** The value of the first data object with the tag, or null when there is none. */
    public String findMerchantTagValue(MerchantQR[] merchantQRs, String tag) {
        // Linear scan that stops at the first match, so for a repeated tag the earliest entry
        // wins.
        for (MerchantQR merchantQR : merchantQRs) {
            if (merchantQR.getTag().equals(tag)) {
                return merchantQR.getValue();
            }
        }
        return null;
    }
}
