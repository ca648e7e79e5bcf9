/*
 * Checks uniqueness only for nickname fields: when constraints.validName equals the localized
 * nickname hint, the result comes from Validations.isNicknameUnique.
 */
package com.pelvinex.android.common.utils.validations;

import android.content.Context;
import android.text.TextUtils;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Validations;

public class UniquenessValidator implements Validator<String> {
    @Override
    public boolean isValid(String cellText, Constraints constraints) {
        if (TextUtils.equals(constraints.validName, LocaleUtils.getLocalizedString(R.string.mpi_hint_nickname))) {
            return Validations.isNicknameUnique(cellText);
        }
        // Any other validName fails here, so a UNIQUE rule on any other field always reports the
        // value as not unique.
        return false;
    }

    @Override
    public String getMessage(Context context, Constraints constraints) {
        return context.getResources().getString(R.string.mpi_error_card_nickname_not_unique);
    }
}
