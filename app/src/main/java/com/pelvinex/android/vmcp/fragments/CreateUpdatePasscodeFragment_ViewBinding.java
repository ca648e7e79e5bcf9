/*
 * Extends the base passcode binding by loading the five prompt and validation strings into the
 * fragment's fields. It keeps no fields of its own and does not override unbind, so all cleanup
 * comes from the parent binding and these strings remain set after unbinding.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.res.Resources;
import android.view.View;

import com.pelvinex.android.vmcp.R;

public class CreateUpdatePasscodeFragment_ViewBinding extends BasePasscodeFragment_ViewBinding {
    public CreateUpdatePasscodeFragment_ViewBinding(CreateUpdatePasscodeFragment fragment, View source) {
        super(fragment, source);

        // Resources are taken from the source view's context, so the strings follow that context's
        // configuration.
        Resources resources = source.getContext().getResources();
        fragment.strCbpQpCreatePasscode = resources.getString(R.string.cbp_qp_create_passcode);
        fragment.strCbpQpConfirmPasscode = resources.getString(R.string.cbp_qp_confirm_passcode);
        fragment.strCbpQpPasscodeValidationSequence = resources.getString(R.string.cbp_qp_passcode_validation_sequence);
        fragment.strCbpQpPasscodeValidationRepeaeted = resources.getString(R.string.cbp_qp_passcode_validation_repeaeted);
        fragment.strCbpQpErrorPasscodesNotMatch = resources.getString(R.string.cbp_qp_error_passcodes_not_match);
    }
}
