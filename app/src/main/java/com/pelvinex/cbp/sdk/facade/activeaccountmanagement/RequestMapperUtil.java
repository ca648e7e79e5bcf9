/*
 * Turns a token's stored dynamic parameters into a TokenInfo by building a JSON tree and letting
 * Gson map it onto the TokenInfo class.
 */
package com.pelvinex.cbp.sdk.facade.activeaccountmanagement;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/** Builds the token info that replenishment requests carry. */
public final class RequestMapperUtil {
    private RequestMapperUtil() {
    }

    /** Only the token's current dynamic parameters, without the key; the caller adds the TVL. */
    public static TokenInfo trimTokenInfoForRequest(Context context, TokenKey tokenKey, TokenDao tokenDao) {
        Gson gson = new Gson();
        DynParams dynParams = tokenDao.getDynParams(context, tokenKey);
        JsonObject hceData = new JsonObject();
        // A missing record gives an empty dynParams object instead of null, so the result still
        // has an hceData holding an empty dynParams.
        hceData.add("dynParams", dynParams == null ? new JsonObject() : gson.toJsonTree(dynParams));
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.add("hceData", hceData);
        return gson.fromJson(tokenInfo, TokenInfo.class);
    }
}
