/*
 * Builds a string parameter map from the given grant type and code, plus a serialized
 * RequestContext and serialized device information as JSON strings. The public method only
 * forwards to the private builder. The GrantTypes annotation marks which grant-type literals
 * callers are expected to pass.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

import com.google.gson.Gson;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceInfoRequest;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.vmcp.VmcpApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class VdcaService {

    private static final String TAG = VdcaService.class.getSimpleName();
    private ResourceProvider resourceProvider;

    public VdcaService(ResourceProvider provider) {
        this.resourceProvider = provider;
    }

    public Map<String, String> getDeviceInfoCtxForGrantType(@GrantTypes String grantType, String code) {
        return buildRequestParams(grantType, code);
    }

    // Builds the request parameters: grant type, code, request context and device info as JSON.
    private Map<String, String> buildRequestParams(@GrantTypes String grantType, String code) {
        RequestContext requestCtx = new RequestContext();
        // A new Gson is created on each call, and both objects are serialized with its default
        // settings.
        Gson gson = new Gson();
        String context = gson.toJson(requestCtx);
        // Device info is built from the application's static context, not from the resource
        // provider.
        String deviceInfo = gson.toJson(new DdtDeviceInfoRequest(VmcpApplication.getContext()));
        // HashMap keeps no key order, and a null grant type or code is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", grantType);
        params.put("code", code);
        params.put("context", context);
        params.put("deviceInfo", deviceInfo);
        return params;
    }

    /**
     * <p>
     * Holds the different grant types.
     * </p>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GrantTypes {
        /**
         * The annotation has source retention, so these values are checked only by lint at build
         * time. At runtime any string can be passed.
         */
        String AUTHORIZATION_CODE = "authorization_code";
        String AUTHORIZED_AUTHORIZATION_CODE = "authorized_authorization_code";
    }

}
