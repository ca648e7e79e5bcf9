/*
 * A ValidatableEditText for phone entry. It accepts digits only, caps the length at the US
 * formatted maximum, attaches a PhoneFormatTextWatcher, and blocks selection and the copy/paste
 * menu while keeping the cursor at the end. This setup runs only from the two-argument
 * constructor; the three-argument constructor skips it. currentCountrySelected is stored and
 * returned, but nothing shown here uses it.
 */
package com.pelvinex.android.vmcp.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.pelvinex.android.common.rest.model.enums.SupportedCountries;

public class PhoneFormatterEditText extends ValidatableEditText {

    private SupportedCountries currentCountrySelected = SupportedCountries.UNITED_STATES;

    private String currentTextEntered;

    /**
     * This instance initialiser runs after super() returns and before the constructor body, so the
     * value is already set when the setup reads it.
     */
    private String DIGITS_ONLY = "0123456789";

    public PhoneFormatterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Applies the phone input configuration. The three-argument constructor leaves it out.
        isPasswordInputType();

    }

    public PhoneFormatterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SupportedCountries getCurrentCountrySelected() {
        return currentCountrySelected;
    }

    public void setCurrentCountrySelected(SupportedCountries currentCountrySelected) {
        this.currentCountrySelected = currentCountrySelected;
    }

    /**
     * set the appropriate config values and input type for this phone number edit textview
     */
    private void isPasswordInputType() {
        setInputType(InputType.TYPE_CLASS_PHONE);

        // The key listener accepts only the characters in DIGITS_ONLY.
        setKeyListener(DigitsKeyListener.getInstance(DIGITS_ONLY));
        // Limit input to the length of the formatted number.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(PhoneFormatTextWatcher.PhoneNumberFormatStyle.US_PHONE_NUMBER.getMaxFormattedLength())
        });

        // The watcher holds this view and rewrites its text after every change.
        addTextChangedListener(new PhoneFormatTextWatcher(this));

        setTextIsSelectable(false);
        setLongClickable(false);
        // Together with long-click disabled and onSelectionChanged below, this leaves the user no
        // way to select, copy or paste text.
        setCustomSelectionActionModeCallback(buildContentDescription());
    }

    // Keeps the cursor pinned to the end of the text
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();

        if (text != null) {
            // Any caret or range not at the end is replaced by a caret at the end. The resulting
            // setSelection call re-enters this method with end values and reaches super. For
            // example, tapping index 3 of 10 characters moves the caret to 10. This also overrides
            // the position the watcher sets through getSelectionIndex.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    // Callback that suppresses the text selection action mode (copy/paste menu)
    private ActionMode.Callback buildContentDescription() {

        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no selection menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        };
    }

}
