// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.QRCodeTag: the tags of a merchant QR code
// in the EMV merchant-presented format, and the sub tags of its additional data field (tag 62).
package com.pelvinex.mvisa;

public enum QRCodeTag {
    PAYLOAD_FORMAT_INDICATOR("00"),
    POINT_OF_INITIATION("01"),
    VISA_MERCHANT_PAN("02"),
    VISA_MERCHANT_PAN_2("03"),
    MERCHANT_CATEGORY_CODE("52"),
    TRANSACTION_CURRENCY("53"),
    TRANSACTION_AMOUNT("54"),
    COUNTRY_CODE("58"),
    MERCHANT_NAME("59"),
    MERCHANT_CITY("60"),
    ADDITIONAL_DATA("62"),
    CRC("63");

    /** Tags 26 to 51 hold templates of other payment networks; sub tag 01 of one is a merchant alias. */
    public static final int FIRST_TEMPLATE = 26;
    public static final int LAST_TEMPLATE = 51;

    public final String tagCode;

    QRCodeTag(String tagCode) {
        this.tagCode = tagCode;
    }

    public enum SubTag {
        BILL_NUMBER("01", "billNumber"),
        MOBILE_NUMBER("02", "mobileNumber"),
        STORE_LABEL("03", "storeLabel"),
        LOYALTY_NUMBER("04", "loyaltyNumber"),
        REFERENCE_LABEL("05", "referenceLabel"),
        CUSTOMER_LABEL("06", "customerLabel"),
        TERMINAL_LABEL("07", "terminalLabel"),
        PURPOSE_OF_TRANSACTION("08", "purposeOfTransaction"),
        CONSUMER_DATA_REQUEST("09", "consumerDataRequest");

        private final String tagCode;
        private final String tagName;

        SubTag(String tagCode, String tagName) {
            this.tagCode = tagCode;
            this.tagName = tagName;
        }

        public String getTagCode() {
            return tagCode;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
