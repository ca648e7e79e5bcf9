/*
 * Row for a driver license number and issuing state, with the state forced to capitals as it is
 * typed. validate checks both fields and remembers the first bad one for getViewWithError. The
 * values come from getLicenseNumber and getLicenseState, while getValue returns null. Clicks or
 * focus changes on either field report a touch, and done on the state field reports done.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

class DriversLicenseViewHolder extends BaseViewHolder {
    @BindView(R.id.etDriversLicenseNumber)
    ValidatableEditText etDriversLicenseNumber;
    @BindView(R.id.etDriversLicenseState)
    ValidatableEditText etDriversLicenseState;

    /**
     * Holds the first invalid field from the last validate call. It stays null until a check fails
     * and is left unchanged when a later call passes.
     */
    private View errorHolderView;

    DriversLicenseViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
        // AllCaps uppercases letters as they are entered, so typing ca stores CA.
        Util.setEditTextFilter(etDriversLicenseState, new InputFilter.AllCaps());
    }

    @Override
    public View getViewWithError() {
        return errorHolderView;
    }

    @Override
    boolean validate() {
        // Both validations run before the results are combined, so the state field is checked even
        // when the number fails. The number field takes priority as the error view.
        boolean isDriversLicenseNumberValid = etDriversLicenseNumber.validate(true);
        boolean isDriversLicenseStateValid = etDriversLicenseState.validate(true);
        if (!isDriversLicenseNumberValid) {
            errorHolderView = etDriversLicenseNumber;
        } else if (!isDriversLicenseStateValid) {
            errorHolderView = etDriversLicenseState;
        }
        return isDriversLicenseNumberValid && isDriversLicenseStateValid;
    }

    @Override
    void setupEditorAction() {
        // Only the state field, the second input, gets the done action.
        etDriversLicenseState.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etDriversLicenseState.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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
        return null;
    }

    String getLicenseNumber() {
        // Raw text that may be empty; it is not trimmed.
        return etDriversLicenseNumber.getText().toString();
    }

    String getLicenseState() {
        return etDriversLicenseState.getText().toString();
    }

    @OnClick({R.id.etDriversLicenseNumber, R.id.etDriversLicenseState})
    void onEditTextClicked() {
        notifyTouched();
    }

    @OnFocusChange({R.id.etDriversLicenseNumber, R.id.etDriversLicenseState})
    void onEditTextFocusChanged() {
        notifyTouched();
    }
}
