package com.pelvinex.android.vmcp.views.VDCATextInputLayout.model;

import com.pelvinex.android.vmcp.utils.Util;

import java.lang.ref.WeakReference;

/**
 * This Validator is used to check the user input against some other property. Input that is equal
 * to the value of that property is rejected.
 */
public class PropertyMatchValidator extends Validator {

    public enum PropertyTypeToValidate {
        USERNAME("{username}"),
        UNKNOWN("unknown");

        private String typeStr;

        PropertyTypeToValidate(String typeStr) {
            this.typeStr = typeStr;
        }

        /**
         * Matching ignores case and a null or unmatched name gives UNKNOWN, so "{USERNAME}" still
         * maps to USERNAME.
         */
        public static PropertyTypeToValidate getPropertyType(String typeName) {
            for (PropertyTypeToValidate propertyType : PropertyTypeToValidate.values()) {
                if (propertyType.typeStr.equalsIgnoreCase(typeName)) {
                    return propertyType;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Held weakly so the validator does not keep the provider alive; once it has been collected,
     * checkIsValid accepts every input.
     */
    private WeakReference<PropertyProvider> propertyProviderWeakReference;
    private final PropertyTypeToValidate propertyToValidateAgainst;

    public PropertyMatchValidator(PropertyTypeToValidate propertyToValidateAgainst, String serverError, PropertyProvider propertyProvider) {
        super(ValidatorType.PROPERTYMATCH, serverError);
        this.propertyToValidateAgainst = propertyToValidateAgainst;
        this.propertyProviderWeakReference = new WeakReference<>(propertyProvider);
    }

    public PropertyTypeToValidate getPropertyToValidateAgainst() {
        return propertyToValidateAgainst;
    }

    public void setPropertyProvider(PropertyProvider propertyProvider) {
        this.propertyProviderWeakReference = new WeakReference<>(propertyProvider);
    }

    /*
    If we have a property-provider, we get value of 'propertyToValidateAgainst' property and check
    if the user input matches its value. Return true if they don't match.
    if we don't have the property value to compare against, return true as we can't break validation rule.
     */
    @Override
    public boolean checkIsValid(String value) {
        PropertyProvider propertyProvider = propertyProviderWeakReference.get();
        if (propertyProvider != null && propertyProvider.getFieldValuesAvailableToValidators() != null) {
            String propertyValue = propertyProvider.getFieldValuesAvailableToValidators().get(propertyToValidateAgainst);
            // A missing or empty property value cannot be matched, so the input passes.
            if (Util.isNotNullOrEmpty(propertyValue)) {
                // Case is ignored, so "ABC" is rejected when the property is "abc"; a null input
                // is accepted.
                return !propertyValue.equalsIgnoreCase(value);
            }
        }
        return true;
    }
}
