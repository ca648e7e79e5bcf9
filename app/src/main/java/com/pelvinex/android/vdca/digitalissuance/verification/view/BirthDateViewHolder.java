/*
 * Row for entering a birth date. A formatting watcher shapes the typed text, the edit text does
 * its own validation, and getValue reorders the date into year, month and day digits. Clicks and
 * focus changes on the field report a touch, and the keyboard's done action reports done.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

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

class BirthDateViewHolder extends BaseViewHolder {
    /**
     * Eight date digits plus two slashes, so 05/17/1990 is 10 characters; this is passed to the
     * formatting watcher as its length argument.
     */
    private static final int BIRTH_DATE_LENGTH_PLUS_SLASHES = 10;

    @BindView(R.id.etDateOfBirth)
    ValidatableEditText etDateOfBirth;

    BirthDateViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView, listener);
        // Binding must come before the watcher is built, because etDateOfBirth stays null until
        // ButterKnife sets it.
        ButterKnife.bind(this, itemView);
        FormattingTextWatcher textWatcher = new FormattingTextWatcher(etDateOfBirth,
                FormattingTextWatcher.EditTextFormattingStyle.BIRTH_DATE, BIRTH_DATE_LENGTH_PLUS_SLASHES);
        etDateOfBirth.addTextChangedListener(textWatcher);
    }

    @Override
    boolean validate() {
        return etDateOfBirth.validate(true);
    }

    /**
     * Marks this field as the last input. The done action notifies the listener, and returning
     * false lets the platform's own done handling still run.
     */
    @Override
    void setupEditorAction() {
        etDateOfBirth.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etDateOfBirth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    notifyDone();
                }
                return false;
            }
        });
    }

    /**
     * Returns null for empty text. Otherwise it splits on '/' and reads parts 0, 1 and 2 as month,
     * day and year, so 05/17/1990 becomes "19900517".
     */
    @Override
    String getValue() {
        String value = null;
        if (!TextUtils.isEmpty(etDateOfBirth.getText().toString())) {
            String[] fields = etDateOfBirth.getText().toString().split("/");
            String month = fields[0];
            String day = fields[1];
            String year = fields[2];
            value = year + month + day;
        }
        return value;
    }

    @OnClick(R.id.etDateOfBirth)
    void onEditTextClicked() {
        notifyTouched();
    }

    /**
     * Runs on both gaining and losing focus, because the focus flag is not passed in.
     */
    @OnFocusChange(R.id.etDateOfBirth)
    void onEditTextFocusChanged() {
        notifyTouched();
    }
}
