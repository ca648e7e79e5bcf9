/*
 * Builds lists of token keys that are due for replenishment by scanning every token the TokenDao
 * returns. Both scans read the same TokenDao, which is fixed at construction, and neither writes
 * anything back. The general scan leaves the decision to each token's stored record, while the ODA
 * scan checks status, type and certificate expiry against the current clock itself.
 */
package com.pelvinex.cbp.sdk.facade.activeaccountmanagement;

import android.content.Context;

import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.db.dao.model.DynParamsWrapper;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.data.TokenType;

import java.util.ArrayList;

/**
 * Finds the active tokens that need replenishing: those whose limited-use key is running out
 * (see DynParamsWrapper.shouldReplenish), and the ODA tokens whose certificate expires within
 * {@link #ODA_RENEWAL_WINDOW_MILLIS}.
 */
public class ReplenishmentCheckManager {
    /**
     * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, which is past the int
     * range and so needs the long suffixes.
     */
    static final long ODA_RENEWAL_WINDOW_MILLIS = 30L * 24L * 60L * 60L * 1000L;

    private final TokenDao tokenDao;

    public ReplenishmentCheckManager(TokenDao tokenDao) {
        this.tokenDao = tokenDao;
    }

    public ArrayList<TokenKey> getListOfTokensForReplenishment(Context context) {
        ArrayList<TokenKey> due = new ArrayList<>();
        for (TokenData tokenData : tokenDao.getAllTokenData()) {
            TokenKey tokenKey = tokenData.getTokenKey();
            DynParamsWrapper dynParams = tokenDao.getTokenRecord(context, tokenKey);
            // A token with no stored record is skipped. Unlike the ODA scan, this one makes no
            // status or type check here.
            if (dynParams != null && dynParams.shouldReplenish(tokenDao, tokenKey)) {
                due.add(tokenKey);
            }
        }
        return due;
    }

    public ArrayList<TokenKey> getListOfODATokensForReplenishment() {
        ArrayList<TokenKey> due = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (TokenData tokenData : tokenDao.getAllTokenData()) {
            TokenKey tokenKey = tokenData.getTokenKey();
            // Status is matched as the exact stored text against the constant's name, so the match
            // is case-sensitive here.
            if (!TokenStatus.ACTIVE.getValue().equals(tokenData.getTokenStatus())
                    || tokenDao.getTokenType(tokenKey) != TokenType.ODA) {
                continue;
            }
            long expiration = tokenDao.getOdaExpirationTime(tokenKey);
            // An expiration of zero or less is skipped. An expiry ten days ahead leaves
            // 864,000,000 ms, which is within the window, so the token is added; an expiry that
            // has already passed also qualifies.
            if (expiration > 0 && expiration - now <= ODA_RENEWAL_WINDOW_MILLIS) {
                due.add(tokenKey);
            }
        }
        return due;
    }
}
