/*
 * Request body holding a value tagged with the fixed type CARD_PREFIX; Gson writes the two fields
 * under the JSON names resourceType and resourceValue.
 */
package com.pelvinex.android.common.rest.model.addcard;

import com.google.gson.annotations.SerializedName;

public class ValidateCardEligibilityRequest {

    public static final String RESOURCE_TYPE = "CARD_PREFIX";

    @SerializedName(value = "resourceType")
    private String resourceType;

    @SerializedName(value = "resourceValue")
    private String resourceValue;

    /**
     * The argument is stored as given, with no null or length check, and the type is always the
     * constant, so every instance is serialized with resourceType CARD_PREFIX.
     */
    public ValidateCardEligibilityRequest(String sliced) {
        resourceType = RESOURCE_TYPE;
        resourceValue = sliced;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ValidateCardEligibilityRequest{")
                .append("resourceType = '").append(resourceType).append('\'')
                .append(",resourceValue = '").append(resourceValue).append('\'')
                .append("}");
        return sb.toString();
    }
}
