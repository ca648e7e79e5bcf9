/*
 * Row holder for a driver's license, with separate number and state fields; an InputFilter.AllCaps
 * filter forces state input to capitals. validate() checks both fields and records which one
 * failed so getViewWithError can point at it. Because getTextValue returns null, callers read the
 * values through getLicenseNumber and getLicenseState instead.
 */
package com.pelvinex.android.vdca.di.viewmodel;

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

public class DriversLicenseViewHolder extends BaseViewHolder {


    @BindView(R.id.etDriversLicenseNumber)
    ValidatableEditText etDriversLicenseNumber;

    @BindView(R.id.etDriversLicenseState)
    ValidatableEditText etDriversLicenseState;

    /**
     * Null until a validate() call fails. A later passing call does not reset it, so it keeps the
     * last failing field.
     */
    private View errorHolderView;

    public DriversLicenseViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
        Util.setEditTextFilter(etDriversLicenseState, new InputFilter.AllCaps());
    }

    @Override
    public View getViewWithError() {
        return errorHolderView;
    }

    @Override
    public boolean validate() {
        // Both fields are validated before the results are combined, so the state field is checked
        // even when the number fails.
        boolean licenseNumberValidation = etDriversLicenseNumber.validate(true);
        boolean licenseStateValidation = etDriversLicenseState.validate(true);
        // The number field takes precedence: if both fail, errorHolderView points at the number.
        if (!licenseNumberValidation) {
            errorHolderView = etDriversLicenseNumber;
        } else if (!licenseStateValidation) {
            errorHolderView = etDriversLicenseState;
        }

        return licenseNumberValidation && licenseStateValidation;
    }

    @Override
    public void setToDone() {
        // Only the state field gets the Done action, and returning false below leaves Android's
        // default Done handling in place.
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

    @OnFocusChange({R.id.etDriversLicenseNumber, R.id.etDriversLicenseState})
    void onEditTextFocusChanged() {
        notifyTouched();
    }

    @OnClick({R.id.etDriversLicenseNumber, R.id.etDriversLicenseState})
    void onEditTextClicked() {
        notifyTouched();
    }

    @Override
    public String getTextValue() {
        return null;
    }

    String getLicenseNumber() {
        return etDriversLicenseNumber.getText().toString();
    }

    String getLicenseState() {
        return etDriversLicenseState.getText().toString();
    }
}
