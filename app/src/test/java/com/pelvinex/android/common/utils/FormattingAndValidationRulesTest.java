/*
 * These tests pin the Luhn card check with its spacing and length limits. They also pin how
 * CurrencyUtil formats amounts for each currency and that it rejects an empty code.
 */
package com.pelvinex.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvinex.android.common.utils.validations.Luhn;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card-number and amount rules that enrolment, add-card and the balance screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormattingAndValidationRulesTest {

    @Test
    public void luhnAcceptsOnlyCheckedNumbersOfThirteenToSixteenDigits() {
        assertTrue(Luhn.isCardValid("4111 1111 1111 1111"));
        // For 4111111111111111, doubling every second digit from the right gives seven 2s and an
        // 8, which is 22. The eight undoubled 1s add 8, making 30, a multiple of 10. Ending in 2
        // instead makes 31, which fails.
        assertFalse(Luhn.isCardValid("4111111111111112"));
        // Twelve and seventeen digits fall just outside the 13 to 16 range.
        assertFalse(Luhn.isCardValid("411111111111"));
        assertFalse(Luhn.isCardValid("41111111111111111"));
    }

    @Test
    public void amountsUseTheCurrencysOwnDigits() {
        assertEquals("$1,234.50", CurrencyUtil.formatValue(Locale.US, "USD", new BigDecimal("1234.5")));
        // JPY has no minor units, so 1234.6 shows as ¥1,235, while USD pads 1234.5 to two places.
        assertEquals("¥1,235", CurrencyUtil.formatValue(Locale.US, "JPY", new BigDecimal("1234.6")));
        CurrencyUtil.CurrencyMap map = CurrencyUtil.format(Locale.US, "USD", 12, false);
        assertEquals("$12", map.getFormattedValueWithSymbol());
        assertEquals("$", CurrencyUtil.format(Locale.US, "USD", -12, false).getSymbol());
    }

    @Test(expected = IllegalArgumentException.class)
    public void formatRejectsAMissingCurrency() {
        CurrencyUtil.format(Locale.US, "", 12, true);
    }
}
