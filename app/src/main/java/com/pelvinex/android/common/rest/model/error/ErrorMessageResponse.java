/*
 * Holds a list of ErrorMessage entries in a public field, read and written directly.
 */
package com.pelvinex.android.common.rest.model.error;

import java.util.List;

public class ErrorMessageResponse {
    public List<ErrorMessage> errorMessages;
}
