/*
 * Gson-mapped response holding the list of ResourceValidator entries found under the JSON key
 * "resourceValidators"; the list stays null until deserialization or the setter provides one.
 */
package com.pelvinex.android.common.rest.model.ViewElementPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceValidationResponse {
    @SerializedName("resourceValidators")
    @Expose
    private List<ResourceValidator> resourceValidators = null;

    public List<ResourceValidator> getResourceValidators() {
        return resourceValidators;
    }

    public void setResourceValidators(List<ResourceValidator> resourceValidators) {
        this.resourceValidators = resourceValidators;
    }

}
