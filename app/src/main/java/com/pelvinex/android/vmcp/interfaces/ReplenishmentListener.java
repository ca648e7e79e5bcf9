/*
 * Named Retrofit Callback type for ReplenishResponse results; it adds no methods of its own.
 */
package com.pelvinex.android.vmcp.interfaces;

import com.pelvinex.cbp.external.aam.ReplenishResponse;

import retrofit.Callback;

public interface ReplenishmentListener extends Callback<ReplenishResponse> {
}
