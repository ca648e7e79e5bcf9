/*
 * Keeps no data: the constructor ignores both arguments, and DataGroupDao declares no methods.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.Context;

import com.pelvinex.cbp.sdk.crypto.CryptoService;

/** The kernel builds each record it sends from the token's stored data, so none is kept apart. */
public class DataGroupDaoImpl implements DataGroupDao {
    public DataGroupDaoImpl(Context context, CryptoService cryptoService) {
    }
}
