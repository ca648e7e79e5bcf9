/*
 * Models one transaction-history row and turns raw server values into display text. The merchant
 * falls back to the description, TransactionAmount formats the amount, and status strings are
 * capitalized or localized. TransactionType maps numeric code strings to a sign prefix.
 */
package com.pelvinex.android.common.rest.model.transactionhistory;

import android.text.TextUtils;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.WordUtils;

public class TransactionDetail {
    private String transactionDate;
    private String postedDateTime;
    private String transactionId;
    private TransactionAmount transactionAmount;
    private String transactionKey;
    private String transactionStatus;
    private String visaTransactionId;
    private String merchantName;
    private String transactionDesc;
    private String transactionType;
    private String cardType;
    private String pan;

    public enum TransactionType {
        NO_IMPACT("0", ""),
        DEBIT_FUND("1", "-"),
        CREDIT_FUND("2", ""),
        MEMO_DEBIT_FUND("3", "-"),
        MEMO_CREDIT_FUND("4", "");

        private String prefix;
        private String code;

        TransactionType(String code, String prefix) {
            this.prefix = prefix;
            this.code = code;
        }

        public final String getPrefix() {
            return prefix;
        }

        public final String getCode() {
            return code;
        }

        /**
         * Compares codes ignoring case and falls back to NO_IMPACT for a code that matches none,
         * including null. For example, "3" gives MEMO_DEBIT_FUND with prefix "-", while "9" gives
         * NO_IMPACT with an empty prefix.
         */
        public static TransactionType getType(String code){
            for(TransactionType transactionType:values()){
                if(transactionType.getCode().equalsIgnoreCase(code)){
                    return  transactionType;
                }
            }

            return NO_IMPACT;
        }
    }

    // An empty status is shown as posted; unknown statuses are returned unchanged.
    public static String getLocalizedStatus(String status) {
        // Matching ignores case: "POSTED" and "posted" both give the posted string and "pending"
        // gives the pending string, each looked up in the session's resolved locale.
        if (!TextUtils.isEmpty(status) && !"Posted".equalsIgnoreCase(status)) {
            if ("Pending".equalsIgnoreCase(status)) {
                return LocaleUtils.getLocalizedStringByLocale(VmcpAppData.getInstance().getUserSessionData().getAppResolvedLocale().toString(),R.string.th_status_pending);
            }
            return status;
        }
        return LocaleUtils.getLocalizedStringByLocale(VmcpAppData.getInstance().getUserSessionData().getAppResolvedLocale().toString(),R.string.th_status_posted);
    }

    /**
     * Prefers the merchant name, then the description, and returns "" when both are null or empty,
     * so callers never get null.
     */
    public String getMerchantName() {
        if (!TextUtils.isEmpty(merchantName)) {
            return merchantName;
        }

        if (!TextUtils.isEmpty(transactionDesc)) {
            return transactionDesc;
        }

        return "";
    }

    public String getTransactionDateString() {
        return transactionDate;
    }

    /**
     * Requires transactionAmount to be set, because it is dereferenced without a check.
     */
    public String getTransactionAmount() {
        return transactionAmount.getFormattedAmount();
    }

    public String getTransactionStatus() {
        return WordUtils.capitalizeString(transactionStatus);
    }
}
