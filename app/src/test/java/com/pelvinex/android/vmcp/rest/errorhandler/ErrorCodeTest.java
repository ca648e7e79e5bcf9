/*
 * Checks ErrorCode.getCode: 404 and 422 map to their own codes, while 418, which has no code of
 * its own, falls back to CODE_500.
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The HTTP status rule the API error mappers start from: unknown statuses count as 500. */
public class ErrorCodeTest {

    @Test
    public void statusesMapToTheirCodeAndUnknownOnesToServerError() {
        assertEquals(ErrorCode.CODE_404, ErrorCode.getCode(404));
        assertEquals(422, ErrorCode.getCode(422).value());
        assertEquals(ErrorCode.CODE_500, ErrorCode.getCode(418));
    }
}
