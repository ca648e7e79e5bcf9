/*
 * Stores TVL entries per TokenKey and reads them back oldest first. Both writes take a record cap,
 * which is applied on every add and again across the given tokens when the limit changes.
 */
package com.pelvinex.cbp.sdk.db.dao;

import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;

import java.util.List;

/** Each token's transaction verification log, oldest entry first. */
public interface TvlDao {
    List<TvlEntry> getTvlEntries(TokenKey tokenKey);

    /** Adds an entry and drops the oldest ones beyond maxRecords. */
    void addTvlEntry(TokenKey tokenKey, TvlEntry tvlEntry, int maxRecords);

    /** Drops each token's oldest entries beyond maxRecords. */
    void updateTvlLimit(int maxRecords, List<TokenData> tokens);
}
