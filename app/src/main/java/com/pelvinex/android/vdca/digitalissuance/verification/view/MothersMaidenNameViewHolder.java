/*
 * Row for the mother's maiden name: a single text field that validates its own content, returned
 * as typed by getValue. Clicks and focus changes on the field report a touch to the listener, and
 * the keyboard's done action reports done.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

class MothersMaidenNameViewHolder extends BaseViewHolder {
    @BindView(R.id.etMothersMaidenName)
    ValidatableEditText etMothersMaidenName;

    MothersMaidenNameViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView, listener);
        // Binding fills etMothersMaidenName, and every other method dereferences it, so they
        // depend on this call having run.
        ButterKnife.bind(this, itemView);
    }

    @Override
    boolean validate() {
        return etMothersMaidenName.validate(true);
    }

    @Override
    void setupEditorAction() {
        etMothersMaidenName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // After notifying, returning false leaves the platform's default done handling in place.
        etMothersMaidenName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    notifyDone();
                }
                return false;
            }
        });
    }

    @Override
    String getValue() {
        return etMothersMaidenName.getText().toString();
    }

    @OnClick(R.id.etMothersMaidenName)
    void onEditTextClicked() {
        notifyTouched();
    }

    @OnFocusChange(R.id.etMothersMaidenName)
    void onEditTextFocusChanged() {
        notifyTouched();
    }
}
