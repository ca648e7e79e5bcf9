package com.pelvinex.cbp.external.enp;

/** The server's answer to a device enrolment. */
public class EnrollDeviceResponse {
}
