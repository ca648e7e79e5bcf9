/*
 * Holds a base table as rows of hex strings, a list of transformation steps and an app ID, exposed
 * through getters only.
 */
package com.pelvinex.android.common.rest.model.cloning;

import java.util.List;

public class BaseSBoxAndTransformationLogic {
    private String appId;
    private SBoxRow[] baseSBoxDetails;
    private List<TransformationLogic> transformationLogic;

    public String getAppId(){
        return appId;
    }

    public SBoxRow[] getBaseSBoxDetails() {
        return baseSBoxDetails;
    }

    public List<TransformationLogic> getTransformationLogic() {
        return transformationLogic;
    }
}
