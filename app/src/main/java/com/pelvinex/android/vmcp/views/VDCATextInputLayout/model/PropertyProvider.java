package com.pelvinex.android.vmcp.views.VDCATextInputLayout.model;

import java.util.HashMap;

/**
 * Hold information about values that can be used for other validations. Property type is used as key
 * and its values string is returned for the key.
 */
public interface PropertyProvider {
    /**
     * May return null or lack a key; property validators then accept every input.
     */
    HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> getFieldValuesAvailableToValidators();
}
