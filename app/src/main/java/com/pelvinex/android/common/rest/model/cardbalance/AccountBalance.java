/*
 * Models one balance entry (currency code, amount, type string, description) and turns it into a
 * localized display line. The raw type string is matched case-insensitively against the nested
 * enum, which pairs each known type with two string resources, and unmatched types fall back to
 * OTHER. getBalanceLine formats the amount through getFormattedAmount and inserts it into the
 * type's "with amount" resource, returning an empty string when the context, a known type or a
 * formatted amount is missing.
 */
package com.pelvinex.android.common.rest.model.cardbalance;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.common.utils.LocaleUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountBalance implements Serializable {

    private String currencyCode;
    private BigDecimal amount;
    private String type;
    private String desc;

	public String getType() {
		return type;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Resolved on each call from the stored type string, so a later setType changes the result;
	 * never null, since unmatched strings map to OTHER.
	 */
	public AccountBalanceType getAccountBalanceType() {
		return AccountBalanceType.getAccountBalanceType(getType());
	}

	public String getDescription() {
		return desc;
	}

    public void setType(String type) {
        this.type = type;
    }

    public enum AccountBalanceType {

        AMOUNTDUE(R.string.balance_desc_due, R.string.balance_desc_due_with_amnt),
        AMOUNTOWING(R.string.balance_desc_owed, R.string.balance_desc_owed_with_amnt),
        AMOUNTREMAININGTHISCYCLE(R.string.balance_desc_amount_remaining, R.string.balance_desc_amount_remaining_with_amnt),
        AVAILABLE(R.string.balance_desc_available, R.string.balance_desc_available_with_amnt),
        AVAILABLECREDIT(R.string.balance_desc_available_credit, R.string.balance_desc_available_credit_with_amnt),
        BEGINNINGBALANCE(R.string.balance_desc_beginning_balance, R.string.balance_desc_beginning_balance_with_amnt),
        CREDITLINE(R.string.balance_desc_creditline, R.string.balance_desc_creditline_with_amnt),
        LEDGER(R.string.balance_desc_current, R.string.balance_desc_current_with_amnt),
        POSBALANCE(R.string.balance_desc_balance, R.string.balance_desc_balance_with_amnt),
        /**
         * OTHER carries -1 for both resources; getBalanceLine skips OTHER, so these values are not
         * passed to getString there.
         */
        OTHER(-1, -1);

        private int resourceDescription;
        private int resourceDescriptionWithAmnt;

        private AccountBalanceType(int resourceDescription, int resourceDescriptionWithAmnt) {
            this.resourceDescription = resourceDescription;
            this.resourceDescriptionWithAmnt = resourceDescriptionWithAmnt;
        }

        /**
         * Linear scan over values() comparing names case-insensitively, for example "ledger" gives
         * LEDGER. A null value matches nothing because equalsIgnoreCase(null) is false, so null
         * and unknown strings both yield OTHER.
         */
        public static AccountBalanceType getAccountBalanceType(String value) {
            for (AccountBalanceType enumValue : AccountBalanceType.values()) {
                if (enumValue.name().equalsIgnoreCase(value)) {
                    return enumValue;
                }
            }
            return OTHER;
        }

        public final int getResourceDescriptionWithAmnt() {
            return resourceDescriptionWithAmnt;
        }

        public final int getResourceDescription() {
            return resourceDescription;
        }
    }

    public String getBalanceLine(Context context) {

        StringBuilder builder = new StringBuilder();

        String balance = getFormattedAmount();
        // All conditions must hold or the builder stays empty and "" is returned; for example a
        // null amount makes balance "" and the line "". The formatted amount fills the single
        // argument of the chosen resource.
        if (context != null && getAccountBalanceType() != null && !getAccountBalanceType().equals(AccountBalanceType.OTHER) &&
                !TextUtils.isEmpty(balance)) {
            builder.append(context.getString(getAccountBalanceType().getResourceDescriptionWithAmnt(), balance));
        }

        return builder.toString();
    }

    public String getFormattedAmount() {

        String formattedBalance = "";
        if (getAmount() != null) {
            // Formatting uses the app default locale together with the currency code; a null
            // amount skips the call and leaves "".
            formattedBalance = CurrencyUtil.formatValue(LocaleUtils.getAppDefaultLocale(), getCurrencyCode(), getAmount());
        }
        return formattedBalance;
    }

}
