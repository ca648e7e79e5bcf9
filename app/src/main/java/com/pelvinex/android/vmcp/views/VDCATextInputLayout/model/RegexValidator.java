package com.pelvinex.android.vmcp.views.VDCATextInputLayout.model;

/**
 * RegexValidator is used to check user input by matches API. If input matches the validation regex, validation succeeded
 */
public class RegexValidator extends Validator {
    private String regex;

    public RegexValidator(String regex, String serverError) {
        super(ValidatorType.REGEX, serverError);
        this.regex = regex;
    }

    /*
   Check if provided value matches rules expressed by the regex
    */
    @Override
    public boolean checkIsValid(String value) {
        // matches requires the whole input to fit the regex, not just a substring; null input
        // always fails.
        return value != null && value.matches(regex);
    }
}
