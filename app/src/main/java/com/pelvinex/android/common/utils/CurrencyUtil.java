package com.pelvinex.android.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** The Class CurrencyUtil. */
public final class CurrencyUtil {

    /**
     * Any "LBP" text in a formatted amount is replaced by LBP_SYMBOL. This applies only when the
     * locale prints the code instead of a symbol.
     */
    private static final String LBP = "LBP";
    /**
     * Symbol put in place of the LBP code wherever it appears in a formatted amount.
     */
    private static final String LBP_SYMBOL = "\u00a3";

    /**
     * The enum SymbolPosition.
     */
    public enum SymbolPosition {
        LEFT, RIGHT
    }

    /**
     * The Class CurrencyMap.
     */
    public static class CurrencyMap {

        /** Currency Symbol */
        private String symbol;

        /** Formatted Value */
        private String value;

        /** Symbol Position**/
        private SymbolPosition symbolPosition;

        /** Formatted Value with currency symbol**/
        private String formattedValueWithSymbol;

        /** Fraction digits */
        private int fractionDigits;

        /**
         * Getter method
         *
         * @return the symbol
         */
        public String getSymbol() {
            return symbol;
        }

        /**
         * Setter method
         *
         * @param symbol the symbol to set
         */
        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        /**
         * Getter method
         *
         * @return the value
         */
        public String getValue() {
            return value;
        }

        /**
         * Setter method
         *
         * @param value the value to set
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the symbol position.
         *
         * @return the symbol position
         */
        public SymbolPosition getSymbolPosition() {
            return symbolPosition;
        }

        /**
         * Sets the symbol position.
         *
         * @param symbolPosition the new symbol position
         */
        public void setSymbolPosition(SymbolPosition symbolPosition) {
            this.symbolPosition = symbolPosition;
        }

        /**
         * Gets the formatted value with symbol.
         *
         * @return the formatted value with symbol
         */
        public String getFormattedValueWithSymbol() {
            return formattedValueWithSymbol;
        }

        /**
         * Sets the formatted value with symbol.
         *
         * @param formattedValueWithSymbol the new formatted value with symbol
         */
        public void setFormattedValueWithSymbol(String formattedValueWithSymbol) {
            this.formattedValueWithSymbol = formattedValueWithSymbol;
        }

        /**
         * Getter fraction digits
         *
         * @return fraction digits
         */
        public int getFractionDigits() {
            return fractionDigits;
        }

        /**
         * Setter fraction digits
         *
         * @param fractionDigits
         */
        public void setFractionDigits(int fractionDigits) {
            this.fractionDigits = fractionDigits;
        }
    }

    /**
     * Instantiates a new currency utility.
     */
    private CurrencyUtil() {
    }

    /**
     * Gets the currency amount.
     *
     * @param locale       the locale
     * @param currencyCode the currency code
     * @param value        the value
     * @return the currency amount
     */
    public static String formatValue(Locale locale, String currencyCode,
                                     BigDecimal value) {
        // A null currency code, or one unknown to Currency.getInstance, throws. A null value
        // throws too.
        NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
        // Use the currency of the given code
        Currency currencyUsed = Currency.getInstance(currencyCode);
        nf.setCurrency(currencyUsed);
        // Digits are fixed to the currency default, so JPY shows none and USD two. Extra digits
        // are rounded.
        nf.setMinimumFractionDigits(currencyUsed.getDefaultFractionDigits());
        nf.setMaximumFractionDigits(currencyUsed.getDefaultFractionDigits());
        // Formats through double, so BigDecimal values beyond double precision lose digits.
        return nf.format(value.doubleValue()).replace(LBP, LBP_SYMBOL);
    }

    /**
     * Format.
     *
     * @param locale            the locale
     * @param currencyCode      the currency code
     * @param amount            the amount
     * @param showDecimalDigits indicates to display all fraction digits
     * @return the currency map
     */
    public static <T extends Number> CurrencyMap format(Locale locale,
                                                        String currencyCode, T amount, boolean showDecimalDigits) {

        // Empty code and null amount are rejected here. Locale is not checked.
        if (TextUtils.isEmpty(currencyCode) || amount == null) {
            throw new IllegalArgumentException(
                    "CurrencyCode or Amount is invalid. Cannot format a empty/null reference");
        }
        CurrencyMap currencyMap = new CurrencyMap();
        NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
        // Use the currency of the given code
        Currency currencyUsed = Currency.getInstance(currencyCode);
        nf.setCurrency(currencyUsed);
        nf.setMinimumFractionDigits(showDecimalDigits ? currencyUsed
                .getDefaultFractionDigits() : 0);
        nf.setMaximumFractionDigits(showDecimalDigits ? currencyUsed
                .getDefaultFractionDigits() : 0);
        // If the locale gives a format other than DecimalFormat, the map is returned with every
        // field unset.
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
            // Taken before the symbol is blanked. It is used below to tell where the symbol sits.
            String pattern = df.toLocalizedPattern();

            // Full text with symbol. It must be formatted before the symbol is cleared below.
            String formattedString = nf.format(amount).trim().replace(LBP, LBP_SYMBOL);
            currencyMap.setFractionDigits(showDecimalDigits ? currencyUsed
                    .getDefaultFractionDigits(): 0);
            currencyMap.setFormattedValueWithSymbol(formattedString);
            // Blanking the symbol makes the next format give the number alone. Keep this before
            // setValue.
            dfs.setCurrencySymbol("");
            df.setDecimalFormatSymbols(dfs);

            // trim drops the space that sat between number and symbol.
            currencyMap.setValue(nf.format(amount).trim());

            if (pattern.indexOf('\u00A4') > 0) {
                currencyMap.setSymbolPosition(SymbolPosition.RIGHT);
                // Assumes the value is a prefix of the full text, e.g. "1.234,56 €" minus
                // "1.234,56" gives "€".
                currencyMap.setSymbol(formattedString.substring(
                        currencyMap.getValue().length()).trim());
            } else {
                currencyMap.setSymbolPosition(SymbolPosition.LEFT);
                // Takes the leading part, e.g. "$1,234.56" (9 chars) minus "1,234.56" (8 chars)
                // gives substring(0, 1) = "$".
                String value = currencyMap.getValue();
                int start = 0;
                while (start < value.length()
                        && formattedString.charAt(start) == value.charAt(start)) {
                    start++;
                }
                currencyMap.setSymbol(formattedString.substring(start,
                        start + (formattedString.length() - value.length())).trim());
            }
        }
        return currencyMap;
    }

}
