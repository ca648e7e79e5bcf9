/*
 * Empty response type with no fields or methods.
 */
package com.pelvinex.android.common.rest.model.cbp.provision;

public class ConfirmProvisionResponse {

}
