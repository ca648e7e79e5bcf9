/*
 * Keeps TVL entries in the tvl table, one row per entry with token_id, atc and entry columns, and
 * orders them by the row id, which rises with each insert. Reads sort by id ascending. Every add
 * inserts a row and then trims that token, and a limit change trims each listed token; both go
 * through the one trim query.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;

import java.util.ArrayList;
import java.util.List;

/** The log as rows of the SDK's database, in the order they were added. */
public class TvlDaoImpl implements TvlDao {
    private final DaoFactory daoFactory;

    public TvlDaoImpl(Context context, CryptoService cryptoService) {
        daoFactory = DaoFactory.create(context, cryptoService);
    }

    @Override
    public List<TvlEntry> getTvlEntries(TokenKey tokenKey) {
        List<TvlEntry> entries = new ArrayList<>();
        // The token id is bound as a string parameter, and try-with-resources closes the cursor
        // even if building an entry throws. An unknown token gives an empty list, never null.
        try (Cursor cursor = daoFactory.getDatabase().rawQuery(
                "SELECT atc, entry FROM tvl WHERE token_id = ? ORDER BY id",
                new String[]{String.valueOf(tokenKey.getTokenId())})) {
            while (cursor.moveToNext()) {
                entries.add(new TvlEntry(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return entries;
    }

    @Override
    public void addTvlEntry(TokenKey tokenKey, TvlEntry tvlEntry, int maxRecords) {
        ContentValues values = new ContentValues();
        values.put("token_id", tokenKey.getTokenId());
        values.put("atc", tvlEntry.getAtc());
        values.put("entry", tvlEntry.getTvlLogString());
        daoFactory.getDatabase().insert("tvl", null, values);
        trim(tokenKey, maxRecords);
    }

    @Override
    public void updateTvlLimit(int maxRecords, List<TokenData> tokens) {
        for (TokenData tokenData : tokens) {
            trim(tokenData.getTokenKey(), maxRecords);
        }
    }

    /**
     * Keeps the maxRecords rows with the highest ids for the token and deletes the rest. Example:
     * with ids 1 to 5 and maxRecords 3, the subquery returns 5, 4 and 3, so rows 1 and 2 go. With
     * 0 the subquery is empty and every row of the token is deleted. SQLite reads a negative LIMIT
     * as no limit, so a negative cap deletes nothing.
     */
    private void trim(TokenKey tokenKey, int maxRecords) {
        String tokenId = String.valueOf(tokenKey.getTokenId());
        daoFactory.getDatabase().execSQL("DELETE FROM tvl WHERE token_id = ? AND id NOT IN"
                        + " (SELECT id FROM tvl WHERE token_id = ? ORDER BY id DESC LIMIT ?)",
                new Object[]{tokenId, tokenId, maxRecords});
    }
}
