/*
 * Keeps a PhoneFormatterEditText's text within the style's maximum length and reformats it as a US
 * phone number after every change. afterTextChanged either trims the text when it is too long, or
 * passes it through PhoneFormattingUtil, writes the result back and places the cursor at the index
 * getSelectionIndex computes. Each write removes this watcher first and re-adds it afterwards, so
 * the watcher's own setText does not re-enter afterTextChanged.
 */
package com.pelvinex.android.vmcp.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvinex.android.common.utils.PhoneFormattingUtil;

/**
 * PhoneFormatTextWatcher
 * <p>
 * Text watcher that watches changes to the text of a PhoneFormatterEditText and applies
 * PhoneFormattingUtil automatically to format it appropriately.
 */
public class PhoneFormatTextWatcher implements TextWatcher {

    public static final String TAG = PhoneFormatTextWatcher.class.getSimpleName();

    public enum PhoneNumberFormatStyle {
        /**
         * Both lengths are read from the outer static fields when the enum is first initialised,
         * so assigning those public fields later does not change this constant. At present both
         * values are 14.
         */
        US_PHONE_NUMBER(KEY_MAX_PLAINTEXT_USA_PHONE_NUMBER_LENGTH,
                KEY_MAX_FORMATTED_USA_PHONE_NUMBER_LENGTH);

        private int maxFormattedLength;
        private int simpleLength;

        PhoneNumberFormatStyle(final int simpleLength, final int maxFormattedLength) {
            this.maxFormattedLength = maxFormattedLength;
            this.simpleLength = simpleLength;
        }

        public int getMaxFormattedLength() {
            return maxFormattedLength;
        }

        public int getSimpleLength() {
            return simpleLength;
        }
    }

    // The EditText to watch for changes
    private final PhoneFormatterEditText editText;

    private PhoneNumberFormatStyle formatStyle = PhoneNumberFormatStyle.US_PHONE_NUMBER;

    private String textBeforeChange;

    /**
     * Read once by US_PHONE_NUMBER's constructor as its maximum formatted length.
     */
    public static int KEY_MAX_FORMATTED_USA_PHONE_NUMBER_LENGTH = 14;

    public static int KEY_MAX_PLAINTEXT_USA_PHONE_NUMBER_LENGTH = 14;


    /**
     * Defaults to the US style, which is the only style the switch below formats.
     */
    public PhoneFormatTextWatcher(final PhoneFormatterEditText textBox) {
        this(textBox, PhoneNumberFormatStyle.US_PHONE_NUMBER);
    }

    public PhoneFormatTextWatcher(final PhoneFormatterEditText textBox, PhoneNumberFormatStyle style) {
        this.editText = textBox;
        this.formatStyle = style;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textBeforeChange = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String toFormat = editable.toString();

        // verify we're below the max formatted limit. If not, remove last char and return.
        if (toFormat.length() > formatStyle.getMaxFormattedLength()) {
            String corrected = toFormat.substring(0, toFormat.length() - 1);

            // Without detaching first, setText would call afterTextChanged again from inside this
            // call.
            editText.removeTextChangedListener(this);
            editText.setText(corrected);

            editText.setSelection(corrected.length());

            editText.addTextChangedListener(this);
            return;
        }

        // Format number appropriately
        switch (formatStyle) {
            case US_PHONE_NUMBER:
                // The cursor is read before setText, because replacing the text moves it.
                int editPosition = editText.getSelectionStart();
                String formattedUsPhoneNumber = PhoneFormattingUtil.getUsaFormattedPhoneNumber(toFormat);

                editText.removeTextChangedListener(this);
                editText.setText(formattedUsPhoneNumber);
                // getSelectionIndex maps the pre-format cursor position into the formatted string.
                editText.setSelection(PhoneFormattingUtil.getSelectionIndex(editPosition, formattedUsPhoneNumber));
                editText.addTextChangedListener(this);
                break;
            default:
                break;
        }
    }
}
