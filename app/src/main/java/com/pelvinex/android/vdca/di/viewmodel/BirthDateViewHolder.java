/*
 * Row holder for a birth date field. A FormattingTextWatcher in birth-date style shapes the input,
 * and getTextValue turns the slash-separated month/day/year text into one year-month-day string.
 * Clicks and focus changes report touch events to the listener, and setToDone makes the keyboard's
 * Done action report completion.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

public class BirthDateViewHolder extends BaseViewHolder {

    @BindView(R.id.etDateOfBirth)
    ValidatableEditText etDateOfBirth;

    /**
     * Ten characters fit eight digits and two slashes, as in 04/17/1985.
     */
    private static final int BIRTH_DATE_LENGTH_PLUS_SLASHES = 10;

    public BirthDateViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView, listener);
        // Binding must happen before the watcher is attached, since etDateOfBirth stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);

        // Format the input as a birth date
        FormattingTextWatcher formattingTextWatcher = new FormattingTextWatcher(etDateOfBirth, FormattingTextWatcher.EditTextFormattingStyle.BIRTH_DATE, BIRTH_DATE_LENGTH_PLUS_SLASHES);
        etDateOfBirth.addTextChangedListener(formattingTextWatcher);
    }

    @Override
    public boolean validate() {
        return etDateOfBirth.validate(true);
    }

    @Override
    public void setToDone() {
        etDateOfBirth.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etDateOfBirth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so Android's default Done handling
                // still runs after notifyDone.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    notifyDone();
                }
                return false;
            }
        });
    }

    @Override
    public String getTextValue() {
        String text = null;
        // Empty text yields null. Non-empty text must split into at least three slash-separated
        // parts, or the indexing below throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(etDateOfBirth.getText().toString())) {
            String[] formattedBirthDate = etDateOfBirth.getText().toString().split("/");
            String month = formattedBirthDate[0];
            String day = formattedBirthDate[1];
            String year = formattedBirthDate[2];
            // Reorders the parts to year, month, day, so 04/17/1985 becomes 19850417.
            text = year + month + day;
        }
        return text;
    }

    /**
     * Fires on both gaining and losing focus, since the binding does not pass the focus flag
     * through.
     */
    @OnFocusChange(R.id.etDateOfBirth)
    void onEditTextFocusChanged() {
        notifyTouched();
    }

    @OnClick(R.id.etDateOfBirth)
    void onEditTextClicked() {
        notifyTouched();
    }
}
