/*
 * Declares the token store, which TokenDaoImpl backs with one tokens row per token. The short
 * default methods are aliases that only delegate, so an implementation overrides the primary
 * method. Dynamic parameters come in two forms: a plain DynParams copy, and the DynParamsWrapper,
 * which also carries the payment and replenishment state.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.Context;

import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.common.ReplenishODAData;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.sdk.TokenKeyBundle;
import com.pelvinex.cbp.sdk.db.dao.model.DynParamsWrapper;
import com.pelvinex.cbp.sdk.db.dao.model.TokenData2;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenType;

import java.util.List;

/**
 * The stored tokens: each provisioned token's data, status, protected dynamic parameters and
 * encrypted keys.
 */
public interface TokenDao {
    /**
     * Returns the new token's key, or null when the row could not be inserted.
     */
    TokenKey insertProvisionedToken(ProvisionResponse provisionResponse, byte[] protectedDynParams,
                                    TokenKeyBundle tokenKeyBundle, String cardName);

    boolean tokenExists(TokenKey tokenKey);

    default boolean exists(TokenKey tokenKey) {
        return tokenExists(tokenKey);
    }

    /**
     * When several rows share the id, the newest one is returned.
     */
    TokenKey findTokenKey(String vProvisionedTokenId);

    /** The token's record, or null when there is none. */
    TokenData2 findTokenRecord(TokenKey tokenKey);

    default TokenData2 findTokenRecordInfo(TokenKey tokenKey) {
        return findTokenRecord(tokenKey);
    }

    List<TokenData2> getAllTokenRecords();

    default List<TokenData2> getTokens() {
        return getAllTokenRecords();
    }

    /** Whether the replenishment check has any token to look at. */
    default boolean getSchedulerConfig() {
        // Passes a null context, so countTokens must not need one; TokenDaoImpl ignores it.
        return countTokens(null) > 0;
    }

    int countTokens(Context context);

    TokenData getTokenData(TokenKey tokenKey);

    List<TokenData> getAllTokenData();

    String getTokenStatus(TokenKey tokenKey);

    /**
     * True only when a row for the key was changed.
     */
    boolean setTokenStatus(TokenKey tokenKey, String tokenStatus);

    TokenType getTokenType(TokenKey tokenKey);

    /**
     * Also deletes the token's TVL rows.
     */
    boolean deleteToken(Context context, TokenKey tokenKey);

    DynParamsWrapper getTokenRecord(Context context, TokenKey tokenKey);

    default DynParamsWrapper getDynParamsWrapper(Context context, TokenKey tokenKey) {
        return getTokenRecord(context, tokenKey);
    }

    DynParams getDynParams(Context context, TokenKey tokenKey);

    /**
     * Returns false when the token has no hceData in its stored JSON.
     */
    boolean updateDynParams(Context context, TokenKey tokenKey, DynParamsWrapper current, DynParams replenished);

    /** Records a payment made at the given ATC. */
    void updateAtc(Context context, TokenKey tokenKey, int atc);

    TokenKeyBundle getKeyBundle(TokenKey tokenKey);

    default TokenKeyBundle getTokenKeyBundle(TokenKey tokenKey) {
        return getKeyBundle(tokenKey);
    }

    /** Stores the new limited-use key (key A) received with derivation key index dki. */
    boolean updateTokenKeys(TokenKey tokenKey, String dki, TokenKeyBundle tokenKeyBundle);

    /**
     * Null until updateKeyBundle has stored key bytes for the token.
     */
    byte[] getKeyBytes(TokenKey tokenKey);

    void updateKeyBundle(TokenKey tokenKey, TokenKeyBundle tokenKeyBundle, byte[] keyBytes);

    ODAData getOdaData(TokenKey tokenKey);

    void updateOdaData(TokenKey tokenKey, ReplenishODAData replenishODAData);

    /** When the token's ODA certificate expires, in milliseconds since the epoch; -1 when unknown. */
    long getOdaExpirationTime(TokenKey tokenKey);

    void updateRepersoToken(TokenKey tokenKey, RepersoTokenResponse repersoTokenResponse, TokenKeyBundle tokenKeyBundle);

    boolean updateCardMetadata(CardMetadataUpdateResponse cardMetadataUpdateResponse);

    /**
     * Call beginTransaction first, then commitTransaction once all writes have succeeded, then
     * endTransaction in a finally block. Ending without a commit rolls the writes back.
     */
    void beginTransaction();

    void commitTransaction();

    void endTransaction();
}
