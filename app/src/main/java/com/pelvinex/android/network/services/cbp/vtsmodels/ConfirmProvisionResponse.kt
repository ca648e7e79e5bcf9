/*
 * Declares a response type with no fields or members.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels

class ConfirmProvisionResponse {
}
