package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormat;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.controller.FieldValidationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom View (EditText) with built-in validations.
 *
 * Supported validations can be found in {@link Validation}.
 *
 */

public class ValidatableEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private static final String TAG = ValidatableEditText.class.getSimpleName();
    private List<View.OnFocusChangeListener> mOnFocusChangeListeners = new ArrayList<>();
    private OnErrorListener onErrorListener;
    private List<Validation> validations = new ArrayList<>();
    private Constraints constraints;
    private String accessibilityCustomMessage;
    private String mInvisibleHint;
    private String mHint;
    private CharSequence mError;
    private String currencyMapSymbol = "";
    private  boolean isValueCurrency;
    private String onFocusHint;

    /**
     * Instantiates a new instance of {@link ValidatableEditText}. This is a special constructor which will be provided to the
     * Android framework when the layout files are inflated and views constructed from them.
     *
     * @param context Interface to application-wide global information (unique to each instance
     *                within the process).
     * @param attrs   The AttributeSet passed to our constructor by the inflater. This is the set of XML attributes for the node.
     */
    public ValidatableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ValidatableEditText, 0, 0);
        isValueCurrency=a.getBoolean(R.styleable.ValidatableEditText_isValueCurrency,false);
        int validationsInt = a.getInteger(R.styleable.ValidatableEditText_validations, 0);
        // Bit x of the validations attribute selects Validation.getValidation(x), checked from the
        // lowest bit up. For example, 5 (binary 101) gives a length of 3 and adds the validations
        // for bits 0 and 2. A value of 0 adds nothing. A negative value yields 32 binary digits,
        // so all 32 bits are checked.
        int leng = Integer.toBinaryString(validationsInt).length();

        for (int x = 0; x < leng; x++) {
            if (getBit(validationsInt, x) == 1) {
                Validation validation = Validation.getValidation(x);
                validations.add(validation);
            }
        }

        constraints = new Constraints();
        constraints.name = a.getString(R.styleable.ValidatableEditText_name);
        // The value -1 means no minimum length was given in XML.
        constraints.length = a.getInteger(R.styleable.ValidatableEditText_length, -1);
        constraints.pattern = a.getString(R.styleable.ValidatableEditText_pattern);
        constraints.patternErrorMessage = a.getString(R.styleable.ValidatableEditText_patternErrorMessage);
        constraints.lengthErrorMessage = a.getString(R.styleable.ValidatableEditText_lengthErrorMessage);
        // Integer.MIN_VALUE and Integer.MAX_VALUE defaults leave the range effectively open.
        constraints.minRange = a.getInteger(R.styleable.ValidatableEditText_minRange, Integer.MIN_VALUE);
        constraints.maxRange = a.getInteger(R.styleable.ValidatableEditText_maxRange, Integer.MAX_VALUE);
        constraints.validName = a.getString(R.styleable.ValidatableEditText_validName);
        constraints.fieldName = a.getString(R.styleable.ValidatableEditText_fieldName);
        constraints.clientMandatoryFieldOverride = a.getBoolean(R.styleable.ValidatableEditText_clientMandatoryFieldOverride, false);
        constraints.minDigits = a.getInteger(R.styleable.ValidatableEditText_minDigits, 0);
        constraints.maxDigits = a.getInteger(R.styleable.ValidatableEditText_maxDigits, Integer.MAX_VALUE);
        constraints.emptyErrorMessage = a.getString(R.styleable.ValidatableEditText_emptyErrorMessage);

        accessibilityCustomMessage = a.getString(R.styleable.ValidatableEditText_customAccessibilityMessage);
        mInvisibleHint = a.getString(R.styleable.ValidatableEditText_invisibleHint);
        onFocusHint = a.getString(R.styleable.ValidatableEditText_onFocusHint);

        // Recycle the typed array.
        a.recycle();

        // This must run after the attributes are read: it looks up constraints.fieldName and may
        // replace the pattern, length and validations taken from XML.
        applyFieldValidation();
        initializeListeners();
    }

    /**
     * Instantiates a new instance of {@link ValidatableEditText}.
     *
     * @param context      Interface to application-wide global information (unique to each instance within the process).
     * @param attrs        The AttributeSet passed to our constructor by the inflater. This is the set of XML attributes for the node.
     * @param defStyleAttr A set of default styles to the View. This parameter allows you to provide default attribute values
     *                     common to all Views of a particular type.
     */
    public ValidatableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor reads no styleable attributes. Validations start empty, constraints
        // start with the same defaults as an XML view without attributes, and mInvisibleHint is
        // not assigned here.
        super(context, attrs, defStyleAttr);
        constraints = new Constraints();
        constraints.length = -1;
        constraints.minRange = Integer.MIN_VALUE;
        constraints.maxRange = Integer.MAX_VALUE;
        constraints.maxDigits = Integer.MAX_VALUE;
        initializeListeners();
    }

    private void applyFieldValidation() {
        if (TextUtils.isEmpty(constraints.fieldName)) {
            return;
        }

        FieldFormat fieldFormatForRegexPopulation = VmcpApplication.getFieldValidationManager().
                getFormatForField(constraints.fieldName);

        if (fieldFormatForRegexPopulation == null) {
            Log.d(TAG, "Didn't have field validation for field - " + constraints.fieldName);
            return;

        }

        applyFieldFormat(fieldFormatForRegexPopulation);
    }


    private void applyFieldFormat(FieldFormat fieldFormatForRegexPopulation) {
        Log.d(TAG, "Setting validation for field " + constraints.fieldName);

        // A pattern from the field format replaces any pattern read from XML. A null pattern
        // leaves the XML pattern and validations unchanged.
        setPatternValidation(FieldValidationManager.getValidationPattern(fieldFormatForRegexPopulation));
        boolean isMandatory = FieldValidationManager.getIsFieldRequired(fieldFormatForRegexPopulation);
        // NOT_EMPTY is added when the field format requires the field or the XML override is set.
        // Length rules below apply only when the format requires it.
        applyNotEmptyValidation(isMandatory || constraints.clientMandatoryFieldOverride);
        if (isMandatory) {
            applyLengthValidation(fieldFormatForRegexPopulation.getMinLengthInByte(),
                    fieldFormatForRegexPopulation.getMaxLengthInByte());
        }
    }

    private void setPatternValidation(String pattern) {
        if(pattern==null){
            Log.d(TAG, "Pattern is null, not adding it");
            return;
        }
        addValidation(Validation.PATTERN);
        Log.d(TAG, "Setting pattern validation to " + String.valueOf(pattern));
        constraints.pattern = pattern;
    }
    
    private void applyLengthValidation(int minLength, int maxLength) {


        // A minimum of zero or less keeps constraints.length as read from XML, where -1 is the
        // default.
        if (minLength > 0) {
            addValidation(Validation.LENGTH);
            Log.d(TAG, "Setting length validation to " + String.valueOf(minLength));
            constraints.length = minLength;
        }

        if (maxLength > 0) {
            Log.d(TAG, "Setting max characters to " + String.valueOf(maxLength));
            setMaxLength(maxLength);
        }
    }

    private void applyNotEmptyValidation(boolean isMandatory) {
        if (isMandatory) {
            addValidation(Validation.NOT_EMPTY);
            Log.d(TAG, "Setting not empty validation");
        }

    }

    /**
     * This prevents adding a validation twice when XML and the field format both request it.
     */
    private void addValidation(Validation validation) {
        if (!hasValidation(validation)) {
            validations.add(validation);
        }
    }

    private boolean hasValidation(Validation validation) {
        return findValidation(validation) != null;
    }

    private Validation findValidation(Validation validationToFind) {
        for (Validation validation : validations) {
            if (validationToFind.equals(validation)) {
                return validation;
            }
        }
        return null;
    }

    /**
     * @return the validations list for the {@link ValidatableEditText}.
     */
    public List<Validation> getValidations() {
        // This returns the live list; changes made by callers affect validation.
        return this.validations;
    }

    /**
     * Replaces the validations list of the {@link ValidatableEditText}.
     *
     */
    public void setValidationsFromFieldFormat(List<Validation> validationList) {
        // The given list is used directly, so later changes to it change what validate runs.
        this.validations = validationList;
    }

    /**
     * This is special for number where you want to specify the min range of the value.
     *
     * @param minRange The minimum range of which you want this to start in.
     */
    public void setMinRange(double minRange) {
        this.constraints.minRange = minRange;
    }

    /**
     * This is special for number where you want to specify the max range of the value.
     *
     * @param maxRange The max range of which you want this to end.
     */
    public void setMaxRange(double maxRange) {
        this.constraints.maxRange = maxRange;
    }

    /**
     * Called when the edit text is focused/unfocused; forwards the event to the additional listeners.
     *
     * @param v        - The {@link ValidatableEditText} that is focused/unfocused.
     * @param hasFocus - {@code true} if the {@link ValidatableEditText} has focus, {@code false} otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateContentDescription();
        for (final View.OnFocusChangeListener l : mOnFocusChangeListeners) {
            // This view is registered with the framework as the real focus listener. Skipping
            // itself here stops endless recursion if it was also added to the list through
            // setOnFocusChangeListener.
            if (!l.equals(this)) {
                l.onFocusChange(v, hasFocus);
            }
        }
        // The view's current focus is used rather than the callback argument. The field is not
        // clickable while focused and becomes clickable again after blur.
        if (hasFocus()) {
            this.setClickable(false);
            setFocusHint(true);
        } else {
            setFocusHint(false);
            // This single-argument setError is TextView's own. It re-shows the stored error on the
            // view directly, bypassing onErrorListener and the duplicate check below.
            setError(mError);
            this.setClickable(true);
        }
    }

    private void setFocusHint(boolean hasFocus) {
        if (!TextUtils.isEmpty(onFocusHint)) {
            // With a focus hint set, the hint is cleared on blur rather than restored to the XML
            // hint.
            setHint(hasFocus ? onFocusHint : null);
        }
    }

    /**
     * Called when the window containing the edit text gains or loses focus.
     *
     * @param hasWindowFocus - {@code true} if the window has focus, {@code false} otherwise.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasFocus()) {
            this.setClickable(false);
        } else {
            setError(mError);
            this.setClickable(true);
        }
    }

    private void appendText(StringBuilder sb) {
        String content = this.getText().toString();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // Password contents are only read out when a wired headset is connected
        if (!isPasswordInputType() || audioManager.isWiredHeadsetOn()) {
            // Digit-only content is either read as an amount followed by the currency symbol (for
            // example "1250" becomes "1250$ ") or passed through
            // Utility.divideStringIntoCharacters. Other content is appended as typed.
            if (content.matches("^[0-9]*$")) {
                sb.append(isValueCurrency?content+currencyMapSymbol+" ":Utility.divideStringIntoCharacters(content));
            } else {
                sb.append(content);
            }
        }
    }

    /**
     * Sets up the additional {@link View.OnFocusChangeListener} that will be triggered when the
     * edit text is focused/unfocused.
     *
     * @param onFocusChangeListener Additional {@link View.OnFocusChangeListener} that will be triggered when the
     *                              edit text is focused/unfocused.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Listeners are collected and called from onFocusChange; duplicates are ignored. The
        // framework's single listener slot stays with this view.
        if (mOnFocusChangeListeners.contains(onFocusChangeListener)) {
            return;
        }
        mOnFocusChangeListeners.add(onFocusChangeListener);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Set the minimum text length.
     *
     * @param length - The minimum text length.
     */
    public void setMinLength(int length) {
        this.constraints.length = length;
    }

    public void setLengthErrorMessage(String lengthErrorMessage) {
        this.constraints.lengthErrorMessage = lengthErrorMessage;
    }

    public void setMaxLength(int length) {
        // The filter array is replaced, not extended, so any earlier input filters on this view
        // are discarded.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        setFilters(FilterArray);
    }

    /**
     * Validates the text and shows the error, if any, with the given {@link EventLabel}.
     */
    public boolean validate(EventLabel eventLabel) {
        return validate(true, eventLabel);
    }


    /**
     * This method loops over all the validations this EditText has specified and executes the
     * validation.
     *
     * @param showError - Shows the error under the {@link ValidatableEditText} if {@code true}.
     * @return {@code true} if the EditText passes the validations, {@code false} otherwise.
     */
    public boolean validate(boolean showError) {
        boolean isValid = true;

        String text = this.getText().toString();
        // The underline is reset first so that only a failure leaves it in the error color.
        tintBackground(R.color.default_input_text_underline_color);

        // When Utility.isListValid rejects the list, the field counts as valid and any shown error
        // stays; only the underline is reset.
        if (Utility.isListValid(validations)) {
            for (Validation validation : validations) {
                Validator validator = validation.getValidator();

                if (!validator.isValid(text, constraints)) {
                    String message = validator.getMessage(getContext(), constraints);

                    isValid = false;
                    if (showError) {
                        showError(message, R.id.id_invalid_card_error);
                    }
                    // Only the first failing validation is reported, so list order decides which
                    // message appears. Bitmask entries come first in bit order, then PATTERN,
                    // NOT_EMPTY and LENGTH from the field format.
                    break;
                }
            }
            if (isValid) {
                clearError();
            }
        }
        updateContentDescription();
        return isValid;
    }

    /**
     * This method loops over all the validations this EditText has specified and executes the
     * validation.
     *
     * @param showError - Shows the error under the {@link ValidatableEditText} if {@code true}.
     * @return {@code true} if the EditText passes the validations, {@code false} otherwise.
     */
    public boolean validate(boolean showError, EventLabel eventLabel) {
        boolean isValid = true;
        String text = this.getText().toString();
        tintBackground(R.color.default_input_text_underline_color);

        if (Utility.isListValid(validations)) {
            for (Validation validation : validations) {
                Validator validator = validation.getValidator();

                if (!validator.isValid(text, constraints)) {
                    String message = validator.getMessage(getContext(), constraints);

                    isValid = false;
                    if (showError) {
                        showError(message, R.id.id_invalid_card_error, eventLabel);
                    }
                    break;
                }
            }
            if (isValid) {
                clearError();
            }
        }
        updateContentDescription();
        return isValid;
    }

    /**
     * The validator's message is shown without running the validator on the current text.
     */
    public void setErrorOnTextField(Validator validator, int contentDescResourceId) {
        String message = validator.getMessage(getContext(), constraints);
        showError(message, contentDescResourceId);
        updateContentDescription();
    }

    /**
     * This method adds the error to the text field and changes the underline color to the error color.
     *
     * @param message               - The error message to show.
     * @param contentDescResourceId - The view id passed to the error listener.
     */
    public void showError(String message, int contentDescResourceId) {
        // The error color is applied even when setError skipped an unchanged message.
        setError(message, contentDescResourceId);
        tintBackground(R.color.default_input_error_text_color);
    }

    /**
     * This method adds the error to the text field and changes the underline color to the error color.
     *
     * @param message               - The error message to show.
     * @param contentDescResourceId - The view id passed to the error listener.
     */
    public void showError(String message, int contentDescResourceId, EventLabel eventLabel) {
        setError(message, contentDescResourceId, eventLabel);
        tintBackground(R.color.default_input_error_text_color);
    }

    /**
     * This method removes the error and resets the color to the default color of a clean text field
     * (usually the normal line color of a {@link ValidatableEditText}).
     */
    public void clearError() {
        // Without a stored error, this returns before the underline is reset.
        if (mError == null) {
            return;
        }
        // The error listener, when set, is told the error was cleared.
        setError(null, 0);
        mError = null;
        tintBackground(R.color.default_input_text_underline_color);
    }

    /**
     * This method is used to trigger the error message to become the contentDescription for accessibility announcement.
     *
     * @param error               - The error message to show.
     * @param contentDescResourceId - The view id passed to the error listener.
     */
    public void setError(CharSequence error, int contentDescResourceId) {
        // An error equal to the stored one, or null when none is stored, is dropped. A listener
        // therefore receives each distinct message only once until the error changes.
        if ((error == null && mError == null) || (error != null && error.equals(mError))) {
            return;
        }
        // The stored error is updated before dispatch. When a listener is set, TextView's own
        // error display is not used, and getError still returns this value.
        mError = error;
        if (onErrorListener != null) {
            onErrorListener.onError(error, contentDescResourceId);
        } else {
            super.setError(error);
        }
    }

    /**
     * This method is used to trigger the error message to become the contentDescription for accessibility announcement.
     *
     * @param error               - The error message to show.
     * @param contentDescResourceId - The view id passed to the error listener.
     * @param eventLabel            - @{@link EventLabel} of the error.
     *
     */
    public void setError(CharSequence error, int contentDescResourceId, EventLabel eventLabel) {
        if ((error == null && mError == null) || (error != null && error.equals(mError))) {
            return;
        }
        mError = error;
        if (onErrorListener != null) {
            onErrorListener.onError(error, contentDescResourceId,eventLabel);
        } else {
            super.setError(error);
        }
    }

    @Override
    public CharSequence getError() {
        return mError;
    }

    /**
     * This method sets up the listeners, the underline color and the hint of the EditText.
     */
    private void initializeListeners() {

        initFocusChangeListener();

        final ValidatableEditText editText = this;
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.updateContentDescription();
            }
        });
        // The superclass setter is used because the override here only collects extra listeners.
        super.setOnFocusChangeListener(this);
        tintBackground(R.color.default_input_text_underline_color);

        // This is a snapshot of the XML hint. Later setHint calls, including the focus hint, do
        // not change what accessibility reads.
        mHint = this.getHint() == null ? "" : this.getHint().toString();
    }

    protected void initFocusChangeListener() {
        super.setOnFocusChangeListener(this);
    }

    private void tintBackground(int color) {
        Drawable background = getBackground();
        if (background != null) {
            background.setColorFilter(ContextCompat.getColor(getContext(), color),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    protected void notifyTextPrepopulated(String inputString) {
        if (onErrorListener != null) {
            onErrorListener.onTextPrePopulated(inputString);
        }
    }

    /**
     * This method sets the prepopulated text.
     *
     * @param isAutoPopulate true if populating the text
     * @param inputString the input string
     */
    public void setPrePopulatedText(boolean isAutoPopulate, String inputString) {
        // setText triggers afterTextChanged, which refreshes the content description before the
        // cursor moves to the end.
        this.setText(inputString);
        this.setSelection(this.getText().toString().length());
        notifyTextPrepopulated(inputString);
    }

    public void updateContentDescription() {
        CharSequence contentDesc = this.getContentDescription();
        String proposedContentDesc = buildContentDescription();

        // The description is set only when it changed, which avoids redundant updates on every
        // keystroke and focus event.
        if (!proposedContentDesc.equals(contentDesc)) {
            this.setContentDescription(proposedContentDesc);
        }
    }

    private String buildContentDescription() {
        StringBuilder sb = new StringBuilder();
        // The visible hint captured at init wins. The invisible hint is used only when no hint was
        // set in XML.
        CharSequence hint = mHint == null || mHint.equals("") ? mInvisibleHint : mHint;
        // With no hint at all, the content description becomes empty.
        if (TextUtils.isEmpty(hint)) {
            return "";
        }
        if (accessibilityCustomMessage != null) {
            sb.append(accessibilityCustomMessage);
        }
        sb.append(getResources().getString(R.string.editbox));
        sb.append(", ");

        // The three cases are: focused with text, unfocused with text, and focused while empty. An
        // unfocused empty field adds nothing here.
        if (hasFocus() && !TextUtils.isEmpty(this.getText())) {
            sb.append(getResources().getString(R.string.editing));
            sb.append(" ");
            appendText(sb);
        } else if (!hasFocus() && !TextUtils.isEmpty(this.getText())) {
            appendText(sb);
        } else if (hasFocus()) {
            sb.append(getResources().getString(R.string.editing));
            sb.append(" ");
        }

        sb.append(" ");
        sb.append(getResources().getString(R.string.editbox_for));
        sb.append(" ");
        // On Oreo and above, an unfocused field speaks the hint only while an error is present.
        // Otherwise the hint is always appended.
        if (!hasFocus() && Utility.isVersionOreoOrAbove()) {
            if (!TextUtils.isEmpty(mError)) {
                sb.append(hint);
            }
        } else {
            sb.append(hint);
        }    
        sb.append('.');
        if (!TextUtils.isEmpty(mError)) {
            sb.append(getResources().getString(R.string.error));
            sb.append('.');
            // On these versions, an unfocused field removes the hint from the error text so it is
            // not spoken twice. For example, hint "Card number" and error "Card number is
            // required" leave " is required". The hint is non-empty here because of the check
            // above.
            if (!hasFocus() && Utility.isVersionPostNougat()) {
                String error = mError.toString();
                error = error.replace(hint, "");
                sb.append(error);
            } else {
                sb.append(mError);
            }
            sb.append('.');
        }
        return sb.toString();
    }

    private boolean isPasswordInputType() {
        // Only these exact input types count as password. For example, TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD is 0x81. Any extra flag makes the comparison fail, and the
        // content is then read out.
        return getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)
                || getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // No class name is announced. The content description supplies its own R.string.editbox
        // text instead.
        return "";
    }

    public void setCurrencySymbolForAccessibility(String currencySymbol){
        // The symbol is kept only for currency fields. Any other field resets it to the empty
        // string.
        currencyMapSymbol = isValueCurrency ?  currencySymbol : "" ;
    }

    public void setPinMax(int max) {
        this.constraints.maxDigits = max;
    }

    public void setPinMin(int min) {
        this.constraints.minDigits = min;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    /**
     * Get the value of the bit at {@code bitIndex} in the {@code value}.
     *
     * @return the value of the bit at {@code bitIndex} in the {@code value}.
     */
    private int getBit(int value, int bitIndex) {
        // For example, value 5 with bitIndex 2 gives (5 >> 2) & 1 = 1.
        return (value >> bitIndex) & 1;
    }

    /**
     * Interface that captures an event when a {@link ValidatableEditText} error is triggered.
     */
    public interface OnErrorListener {

        void onError(CharSequence error, int contentDescriptionResourceId);

        void onError(CharSequence error, int contentDescriptionResourceId, EventLabel eventLabel);

        void onTextPrePopulated(String inputString);
    }
}
