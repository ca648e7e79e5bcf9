/*
 * Named Retrofit Callback type for ReplenishODAResponse results; it adds no methods of its own.
 */
package com.pelvinex.android.vmcp.interfaces;

import com.pelvinex.cbp.external.common.ReplenishODAResponse;

import retrofit.Callback;

public interface ReplenishmentODAListener extends Callback<ReplenishODAResponse> {
}
