package com.pelvinex.cbp.sdk.facade.util;

import android.content.Context;

import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/** Checks of a caller's token key. */
public final class Validator {
    private Validator() {
    }

    /** A valid key names a token id above zero that the SDK holds. */
    public static boolean isTokenKeyValid(Context context, TokenDao tokenDao, TokenKey tokenKey) {
        return tokenKey != null && tokenKey.getTokenId() > 0L && tokenDao.tokenExists(tokenKey);
    }
}
