// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.CurrencyEnum: ISO 4217 currency codes.
package com.pelvinex.mvisa;

import java.util.Currency;
import java.util.Locale;

public final class CurrencyEnum {

    private CurrencyEnum() {
    }

    /**
     * The three-digit numeric code of an alphabetic code ("USD" gives "840"); a numeric code comes
     * back as it is, and an unknown code gives null.
     */
    public static String getNumericCode(String code) {
        if (code == null) {
            return null;
        }
        if (code.matches("\\d{3}")) {
            return code;
        }
        try {
            return String.format(Locale.US, "%03d", Currency.getInstance(code.toUpperCase(Locale.US)).getNumericCode());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
