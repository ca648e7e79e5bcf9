/*
 * These tests parse sample server error JSON with a plain Gson into VmcpError and VmcpDpsError and
 * check each getter. That keeps the models' field names in step with the server's bodies, and no
 * Android runtime is needed.
 */
package com.pelvinex.android.network.core.error;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The server's error bodies as the app reads them into its error types. */
public class ErrorBodyMappingTest {

    private final Gson gson = new Gson();

    @Test
    public void vmcpErrorReadsTheNestedErrorResponseAndPrefersItsDetails() {
        VmcpError error = gson.fromJson("{\"errorResponse\":{\"reason\":\"MOBILE_SERVICE.APP_DEVICES."
                + "UnsupportedApp.UpdateRequired\",\"message\":\"Update\",\"status\":\"403\"}}", VmcpError.class);
        assertEquals("MOBILE_SERVICE.APP_DEVICES.UnsupportedApp.UpdateRequired", error.getVmcpErrorCode());
        assertEquals("Update", error.getErrorMessage());
        assertEquals("403", error.getHttpErrorCode());
        // With no error_details in the body, getErrorDetailsError falls back to the nested status,
        // here "403".
        assertEquals("403", error.getErrorDetailsError());

        VmcpError detailed = gson.fromJson("{\"errorResponse\":{\"status\":\"400\"},"
                + "\"error_details\":[{\"error\":\"INVALID_OTVC\"},{\"error\":\"OTHER\"}]}", VmcpError.class);
        // When the list is present, the first entry's error wins over the second entry and over
        // status "400".
        assertEquals("INVALID_OTVC", detailed.getErrorDetailsError());
    }

    @Test
    public void dpsErrorReadsTheFlatBody() {
        VmcpDpsError error = gson.fromJson("{\"httpStatus\":\"401\",\"reason\":\"TOKEN_EXPIRED\","
                + "\"message\":\"Sign in again\",\"error\":\"invalid_token\"}", VmcpDpsError.class);
        // The DPS body is flat: httpStatus, reason, message and error map straight to the four
        // getters.
        assertEquals("401", error.getHttpErrorCode());
        assertEquals("TOKEN_EXPIRED", error.getVmcpErrorCode());
        assertEquals("Sign in again", error.getErrorMessage());
        assertEquals("invalid_token", error.getErrorDetailsError());
    }
}
