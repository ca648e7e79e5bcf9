/*
 * Plain holder of per-field validation settings read by the Validator implementations, with Java's
 * default zero, false or null until set.
 */
package com.pelvinex.android.common.utils.validations;

public class Constraints {
    public boolean clientMandatoryFieldOverride;
    public String emptyErrorMessage;
    public String fieldName;
    /**
     * Minimum length; MinLengthValidator compares it with >=.
     */
    public int length; //min
    public String lengthErrorMessage;
    public double maxRange;
    public double minRange;
    public int minDigits;
    public int maxDigits;
    public String name;
    public String pattern;
    public String patternErrorMessage;
    public String validName;
}
