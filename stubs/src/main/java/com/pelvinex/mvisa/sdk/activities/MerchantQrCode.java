// Part of the mVisa QR payment SDK stand-in: reads and checks a merchant QR code in the EMV
// merchant-presented format: "ID LL value" fields with two-digit ids and lengths, starting with
// payload format "01" (tag 00) and ending with a CRC-16/CCITT checksum (tag 63) over all text before
// the checksum's value.
package com.pelvinex.mvisa.sdk.activities;

import com.pelvinex.mvisa.QRCodeTag;
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class MerchantQrCode {

    final String merchantPan;
    final String merchantAlias;
    final String merchantCategoryCode;
    final String currencyCode;
    final String amount;
    final String countryCode;
    final String merchantName;
    final String merchantCity;
    final HashMap<String, String> additionalData = new HashMap<>();

    private MerchantQrCode(Map<String, String> fields) throws InputInvalidException {
        String pan = fields.get(QRCodeTag.VISA_MERCHANT_PAN.tagCode);
        merchantPan = pan != null ? pan : fields.get(QRCodeTag.VISA_MERCHANT_PAN_2.tagCode);
        String alias = null;
        for (int id = QRCodeTag.FIRST_TEMPLATE; id <= QRCodeTag.LAST_TEMPLATE && alias == null; id++) {
            String template = fields.get(String.valueOf(id));
            if (template != null) {
                alias = fields(template).get("01");
            }
        }
        merchantAlias = alias;
        merchantCategoryCode = require(fields, QRCodeTag.MERCHANT_CATEGORY_CODE, "\\d{4}");
        currencyCode = require(fields, QRCodeTag.TRANSACTION_CURRENCY, "\\d{3}");
        amount = fields.get(QRCodeTag.TRANSACTION_AMOUNT.tagCode);
        countryCode = require(fields, QRCodeTag.COUNTRY_CODE, "[A-Za-z]{2}");
        merchantName = require(fields, QRCodeTag.MERCHANT_NAME, ".+");
        merchantCity = require(fields, QRCodeTag.MERCHANT_CITY, ".+");
        String additional = fields.get(QRCodeTag.ADDITIONAL_DATA.tagCode);
        if (additional != null) {
            Map<String, String> subFields = fields(additional);
            for (QRCodeTag.SubTag subTag : QRCodeTag.SubTag.values()) {
                String value = subFields.get(subTag.getTagCode());
                if (value != null) {
                    additionalData.put(subTag.getTagName(), value);
                }
            }
        }
    }

    static MerchantQrCode parse(String text) throws InputInvalidException {
        if (text == null || text.length() < 12) {
            throw new InputInvalidException("Not a merchant QR code");
        }
        Map<String, String> fields = fields(text);
        if (!"01".equals(fields.get(QRCodeTag.PAYLOAD_FORMAT_INDICATOR.tagCode)) || !text.startsWith("000201")) {
            throw new InputInvalidException("Not a merchant QR code");
        }
        String crc = fields.get(QRCodeTag.CRC.tagCode);
        if (crc == null || !text.endsWith(QRCodeTag.CRC.tagCode + "04" + crc)
                || !crc.equalsIgnoreCase(crc16(text.substring(0, text.length() - 4)))) {
            throw new InputInvalidException("The QR code's checksum is wrong");
        }
        return new MerchantQrCode(fields);
    }

    private static Map<String, String> fields(String text) throws InputInvalidException {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = 0;
        while (at < text.length()) {
            if (at + 4 > text.length()) {
                throw new InputInvalidException("The QR code is cut short");
            }
            String id = text.substring(at, at + 2);
            int length;
            try {
                length = Integer.parseInt(text.substring(at + 2, at + 4));
            } catch (NumberFormatException e) {
                throw new InputInvalidException("The QR code has a bad field length");
            }
            if (at + 4 + length > text.length()) {
                throw new InputInvalidException("The QR code is cut short");
            }
            fields.put(id, text.substring(at + 4, at + 4 + length));
            at += 4 + length;
        }
        return fields;
    }

    private static String require(Map<String, String> fields, QRCodeTag tag, String pattern) throws InputInvalidException {
        String value = fields.get(tag.tagCode);
        if (value == null || !value.matches(pattern)) {
            throw new InputInvalidException("The QR code's " + tag.name().toLowerCase(Locale.US).replace('_', ' ') + " is missing or wrong");
        }
        return value;
    }

    /** CRC-16/CCITT: polynomial 0x1021, starting at 0xFFFF, as four upper-case hex digits. */
    static String crc16(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return String.format(Locale.US, "%04X", crc);
    }
}
