package com.pelvinex.cbp.external.common;

/** One of the device's certificates in an enrolment's device security context. */
public class DeviceCert {
}
