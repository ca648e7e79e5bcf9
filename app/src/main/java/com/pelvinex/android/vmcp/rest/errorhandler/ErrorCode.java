package com.pelvinex.android.vmcp.rest.errorhandler;

/**
 * Enumeration for REST Error Codes
 */
public enum ErrorCode {
    /**
     * Constants are not in numeric order. getCode matches on the value, so their order does not
     * matter.
     */
    CODE_200(200),
    CODE_201(201),
    CODE_204(204),
    CODE_400(400),
    CODE_401(401),
    CODE_403(403),
    CODE_404(404),
    CODE_405(405),
    CODE_409(409),
    CODE_406(406),
    CODE_408(408),
    CODE_411(411),
    CODE_413(413),
    CODE_414(414),
    CODE_415(415),
    CODE_422(422),
    CODE_500(500),
    CODE_503(503),
    CODE_501(501),
    CODE_505(505);

    private int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * Helper to find error code enum by code value
     *
     * @param code error code value
     * @return error code enumeration
     */
    public static ErrorCode getCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) return errorCode;
        }
        // Any status without a constant maps to CODE_500. For example, getCode(418) returns
        // CODE_500.
        return CODE_500;
    }

    /**
     * @return code value of the error enum.
     */
    public int value() {
        return code;
    }
}
