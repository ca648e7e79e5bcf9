/*
 * Pairs a currency code with a decimal amount and formats them for display in the app's default
 * locale.
 */
package com.pelvinex.android.common.rest.model.transactionhistory;

import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.common.utils.LocaleUtils;

import java.math.BigDecimal;

public class TransactionAmount {

    private String currencyCode;

    private BigDecimal value;

    /**
     * Returns an empty string when no amount is set, so a missing amount shows nothing and never
     * reaches the formatter.
     */
    public String getFormattedAmount() {
        if(this.getAmount() != null) {
            return CurrencyUtil.formatValue(
                    LocaleUtils.getAppDefaultLocale(),
                    this.getCurrencyCode(),
                    this.getAmount());
        }
        return "";
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getAmount() {
        return value;
    }
}
