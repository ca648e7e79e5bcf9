/*
 * Holds the validators for one feature key and answers the view's questions about them: which rule
 * a text breaks and what maximum length to enforce. The constructor converts the whole validation
 * map once and keeps only the list for its key, falling back to an empty list, in which case every
 * text passes and the cap is 32. Validator order decides which message is shown because
 * checkForError returns the first failure.
 */
package com.pelvinex.android.vmcp.views.VDCATextInputLayout;

import android.text.InputFilter;

import com.pelvinex.android.common.rest.model.resource.ValidationItem;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.SizeValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VDCATextInputLayoutPresenter {

    private HashMap<String, HashMap<String, ValidationItem>> featureHashMap;
    private List<Validator> validators;
    private String strAuthenticator;

    public VDCATextInputLayoutPresenter(HashMap<String, HashMap<String, ValidationItem>> validationHashMap, String feature) {
        featureHashMap = validationHashMap;
        strAuthenticator = feature;
        loadValidators();
    }

    private void loadValidators() {
        HashMap<String, List<Validator>> validatorHashMap = ValidatorConverter.getValidatorMap(featureHashMap, null);
        // A key missing from the converted map gives an empty list, so later loops never see a
        // null list.
        if (validatorHashMap.containsKey(strAuthenticator)) {
            validators = validatorHashMap.get(strAuthenticator);
        } else {
            validators = new ArrayList<>();
        }
    }

    /**
     * Only PROPERTYMATCH validators receive the provider; other types are left untouched.
     */
    public void setPropertyProvider(PropertyProvider propertyProvider) {
        for (Validator v : validators) {
            if (v.getValidatorType() == Validator.ValidatorType.PROPERTYMATCH) {
                ((PropertyMatchValidator) v).setPropertyProvider(propertyProvider);
            }
        }
    }

    /**
     * Returns the first validator that rejects the text, in list order, or null when all accept it
     * or the list is empty.
     */
    public Validator checkForError(String text) {
        for (Validator validator : validators) {
            if (!validator.checkIsValid(text)) {
                return validator;
            }
        }
        return null;
    }

    /**
     * The first SIZE validator of type MAX sets the cap; with none, input is capped at 32
     * characters.
     */
    private int getMaxLength() {
        for (Validator validator : validators) {
            if (validator.getValidatorType() == Validator.ValidatorType.SIZE) {
                SizeValidator sizeValidator = (SizeValidator) validator;
                if (sizeValidator.getSizeValidationType() == SizeValidator.SizeValidationType.MAX) {
                    return sizeValidator.getLengthRequirement();
                }
            }
        }
        return 32;
    }

    /**
     * Builds a new filter on each call from the current validator list.
     */
    public InputFilter.LengthFilter createLengthFilter() {
        return new InputFilter.LengthFilter(getMaxLength());
    }
}
