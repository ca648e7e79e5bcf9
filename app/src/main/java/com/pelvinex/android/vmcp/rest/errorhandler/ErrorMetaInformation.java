/*
 * Carries a public list of ErrorInformation entries, null until assigned.
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

import java.util.List;

public class ErrorMetaInformation {
    public List<ErrorInformation> errorInformationList = null;
}
