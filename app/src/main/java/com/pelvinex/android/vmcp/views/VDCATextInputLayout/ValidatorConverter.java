package com.pelvinex.android.vmcp.views.VDCATextInputLayout;

import com.pelvinex.android.common.rest.model.resource.ValidationItem;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.RegexValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.SizeValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is a utility class that converts validations from a model received from the server
 * and converts them into {@link Validator} objects. If there are issues with the validation
 * type, this utility class logs the issue and skips it, so that the remaining validations
 * are still converted.
 */

public final class ValidatorConverter {

    private static final String TAG = ValidatorConverter.class.getSimpleName();

    /**
     * This method creates the validation rules received from the server.<br>
     * For each field, it creates a list of validators
     * that can be used to validate the input from a user.
     *
     * @param validationGroup  The validation map of maps to convert to an object understandable
     *                         by the app to evaluate user input.
     * @param propertyProvider The object that provides the client with the ability to access
     *                         other values to compare whether values match.
     * @return The validation map of Validators with the value constraint applied.
     */
    public static HashMap<String, List<Validator>> getValidatorMap(HashMap<String,
            HashMap<String, ValidationItem>> validationGroup, PropertyProvider propertyProvider) {
        HashMap<String, List<Validator>> mappedValidationRules = new HashMap<>();

        // Never returns null. A null group yields an empty map.
        if (validationGroup == null) {
            return mappedValidationRules;
        }

        for (String fieldName : validationGroup.keySet()) {
            List<Validator> fieldValidators = new ArrayList<>();
            // Each field must map to a non-null constraint map.
            HashMap<String, ValidationItem> fieldConstraints = validationGroup.get(fieldName);
            for (String constraintType : fieldConstraints.keySet()) {
                Validator validator = createValidator(fieldConstraints.get(constraintType),
                        constraintType, propertyProvider);
                // Unrecognised types produce null and are dropped. A field with no usable
                // constraints still gets an entry, mapped to an empty list.
                if (validator != null) {
                    fieldValidators.add(validator);
                }
            }
            mappedValidationRules.put(fieldName, fieldValidators);
        }
        return mappedValidationRules;
    }

    /**
     * This method converts each validation rule into a validator.<br>
     * This method attempts to convert all
     * validation rules and if a problem exists, it logs the discrepancy.
     *
     * @param validationItem   The object that encapsulates an individual validation item and
     *                         any details associated with its specific properties.
     * @param constraintType   The name of the constraint assigned to the ValidationItem.
     * @param propertyProvider The object that provides the property to access when validation
     *                         on whether other properties are equal.
     * @return The object that encapsulates any validation rules a string must meet to pass
     * validation, or null if the type is unknown.
     */
    private static Validator createValidator(ValidationItem validationItem, String constraintType,
                                             PropertyProvider propertyProvider) {
        Validator validator = null;
        // validationItem must be non-null. Its type string chooses the validator kind.
        Validator.ValidatorType validatorTypeParsed = Validator.ValidatorType.getValidatorType(
                validationItem.type);
        switch (validatorTypeParsed) {
            case REGEX:
                validator = new RegexValidator(validationItem.value, validationItem.errorMessage);
                break;
            case SIZE:
                // Min or max comes from the constraint's key in the map, not from the item itself.
                SizeValidator.SizeValidationType sizeValidationType = SizeValidator
                        .SizeValidationType.getSizeConstraintType(constraintType);
                int sizeConstraint;
                try {
                    //Attempt to parse the server value for the integer that represents the size
                    sizeConstraint = Integer.parseInt(validationItem.value);
                } catch (NullPointerException | NumberFormatException npe) {
                    //If there is a null pointer, or if parsing the integer completely failed, choose a reasonable length
                    if (sizeValidationType == SizeValidator.SizeValidationType.MAX) {
                        // MAX falls back to 32. Every other size type falls back to 0, for example
                        // a non-numeric min becomes 0.
                        sizeConstraint = 32; //set 32 as a reasonable max length
                    } else {
                        sizeConstraint = 0; //set 0 as a reasonable minimum
                    }
                    Log.e(TAG, "Failed to parse size requirement from server for field validation");
                }
                validator = new SizeValidator(sizeValidationType, sizeConstraint,
                        validationItem.errorMessage);
                break;
            case PROPERTYMATCH:
                PropertyMatchValidator.PropertyTypeToValidate propertyTypeToValidate
                        = PropertyMatchValidator.PropertyTypeToValidate.getPropertyType(
                        validationItem.value);
                validator = new PropertyMatchValidator(propertyTypeToValidate,
                        validationItem.errorMessage, propertyProvider);
                break;
            // Unknown types return null, and the caller skips them.
            case UNKNOWN:
                Log.w(TAG, "Server sent an unknown validator type, unable to convert");
                break;
        }
        return validator;
    }
}
