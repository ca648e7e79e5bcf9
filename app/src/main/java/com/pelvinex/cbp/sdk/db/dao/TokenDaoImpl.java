/*
 * Maps tokens onto rows of the shared tokens table. token_info holds the whole provision response
 * as JSON and is edited in place as a Gson tree. dyn_params holds the DynParamsWrapper as a blob
 * protected through CryptoService, and key_a to key_c plus keys_key hold the key bundle as given.
 * Reads go through query, readText and readBlob, which select one row by id; writes build
 * ContentValues and go through update. Methods that change both the JSON and a blob use separate
 * statements, so only a surrounding transaction makes the pair atomic.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvinex.android.network.services.cbp.vtsmodels.ExpirationDate;
import com.pelvinex.android.network.services.cbp.vtsmodels.IccPubKeyCert;
import com.pelvinex.cbp.external.common.AidInfo;
import com.pelvinex.cbp.external.common.CardMetadataUpdateResponse;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.common.ReplenishODAData;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.external.enp.RepersoTokenResponse;
import com.pelvinex.cbp.sdk.TokenKeyBundle;
import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.db.dao.model.DynParamsWrapper;
import com.pelvinex.cbp.sdk.db.dao.model.TokenData2;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The tokens as rows of the SDK's database. The provision response is kept as JSON without the
 * limited-use key and the encrypted token info, which are kept encrypted as keys A and B; the
 * dynamic parameters with the SDK's counters are kept protected under both device keys.
 */
public class TokenDaoImpl implements TokenDao {
    /**
     * Where clause that selects one row by primary key; id supplies its argument.
     */
    private static final String BY_ID = "id = ?";

    private final CryptoService cryptoService;
    private final DaoFactory daoFactory;
    /**
     * One instance serves all conversions, and its field names define the JSON paths used below.
     */
    private final Gson gson = new Gson();

    public TokenDaoImpl(Context context, CryptoService cryptoService) {
        this.cryptoService = cryptoService;
        this.daoFactory = DaoFactory.create(context, cryptoService);
    }

    private SQLiteDatabase db() {
        return daoFactory.getDatabase();
    }

    private static String[] id(TokenKey tokenKey) {
        return new String[]{String.valueOf(tokenKey.getTokenId())};
    }

    private Cursor query(TokenKey tokenKey, String... columns) {
        // id is the primary key, so the cursor holds at most one row.
        return db().query("tokens", columns, BY_ID, id(tokenKey), null, null, null);
    }

    private boolean update(TokenKey tokenKey, ContentValues values) {
        // False when no row has that id, so callers can tell a missing token from a written one.
        return db().update("tokens", values, BY_ID, id(tokenKey)) > 0;
    }

    private String readText(TokenKey tokenKey, String column) {
        // A null key reads as no row. readBlob and query have no such guard and throw
        // NullPointerException.
        if (tokenKey == null) {
            return null;
        }
        try (Cursor cursor = query(tokenKey, column)) {
            // getString also reads INTEGER columns as decimal text, which tokenExists and
            // getOdaExpirationTime rely on.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private byte[] readBlob(TokenKey tokenKey, String column) {
        try (Cursor cursor = query(tokenKey, column)) {
            // A missing row and SQL NULL both give null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
        }
    }

    private JsonObject tokenInfoJson(TokenKey tokenKey) {
        String json = readText(tokenKey, "token_info");
        // Parses the whole stored provision response, so paths start at its top level, for example
        // tokenInfo then hceData.
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    private ProvisionResponse provisionResponse(TokenKey tokenKey) {
        String json = readText(tokenKey, "token_info");
        return json == null ? null : gson.fromJson(json, ProvisionResponse.class);
    }

    private boolean writeTokenInfo(TokenKey tokenKey, JsonObject json) {
        ContentValues values = new ContentValues();
        // Replaces the whole column, so callers pass the full tree from tokenInfoJson with their
        // edits applied.
        values.put("token_info", json.toString());
        return update(tokenKey, values);
    }

    private static JsonObject child(JsonObject parent, String... path) {
        JsonObject node = parent;
        for (String name : path) {
            // Stops at the first missing or non-object step. For example, child(json, "tokenInfo",
            // "hceData") is null when hceData is absent, JSON null or a primitive, and a null
            // parent also gives null.
            if (node == null || !node.has(name) || !node.get(name).isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject(name);
        }
        return node;
    }

    /** The dynamic parameters as kept in the JSON: without the limited-use key. */
    private JsonObject storableDynParams(DynParams dynParams) {
        JsonObject json = gson.toJsonTree(dynParams).getAsJsonObject();
        // The name must match Gson's name for that DynParams field. DynParams parsed back by
        // getDynParams have no value there.
        json.remove("encKeyInfo");
        return json;
    }

    /** The last moment of the certificate's expiry month, UTC; -1 when it has none. */
    private static long expiration(ODAData odaData) {
        IccPubKeyCert cert = odaData == null ? null : odaData.getIccPubKeyCert();
        ExpirationDate date = cert == null ? null : cert.getExpirationDate();
        // Any missing part gives -1, the same value getOdaExpirationTime reports as unknown.
        if (date == null || date.getMonth() == null || date.getYear() == null) {
            return -1L;
        }
        // Non-numeric text throws NumberFormatException.
        int year = Integer.parseInt(date.getYear());
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear drops the current time of day, so the instant falls exactly at midnight.
        calendar.clear();
        // Calendar months count from 0, so the card's 1-based month lands on the following month.
        // Month "06" sets the first of July at 00:00 UTC, and month "12" rolls over to January of
        // the next year. A year below 100 becomes 2000 plus that year.
        calendar.set(year < 100 ? 2000 + year : year, Integer.parseInt(date.getMonth()), 1);
        // One millisecond before the next month starts is the last instant of the expiry month,
        // for example 23:59:59.999 on the last day of June.
        return calendar.getTimeInMillis() - 1L;
    }

    @Override
    public TokenKey insertProvisionedToken(ProvisionResponse provisionResponse, byte[] protectedDynParams,
                                           TokenKeyBundle tokenKeyBundle, String cardName) {
        // getTokenInfo must not be null. Its hceData is read below only when the JSON has one.
        TokenInfo tokenInfo = provisionResponse.getTokenInfo();
        JsonObject json = gson.toJsonTree(provisionResponse).getAsJsonObject();
        JsonObject tokenInfoJson = json.getAsJsonObject("tokenInfo");
        // The field is removed from the tree only; the ProvisionResponse object passed in keeps
        // it.
        tokenInfoJson.remove("encTokenInfo");
        JsonObject hceData = child(tokenInfoJson, "hceData");
        // Both checks must hold. When the response's hceData has no dynParams, the tree stays as
        // Gson built it.
        if (hceData != null && tokenInfo.getHceData().getDynParams() != null) {
            hceData.add("dynParams", storableDynParams(tokenInfo.getHceData().getDynParams()));
        }
        ContentValues values = new ContentValues();
        values.put("provisioned_token_id", provisionResponse.getVProvisionedTokenID());
        values.put("card_name", cardName);
        values.put("status", tokenInfo.getTokenStatus());
        // The type is fixed by whether the response carries ODA data; updateRepersoToken can later
        // switch it to ODA.
        values.put("token_type", (provisionResponse.getODAData() != null ? TokenType.ODA : TokenType.NON_ODA).name());
        values.put("token_info", json.toString());
        values.put("dyn_params", protectedDynParams);
        values.put("key_a", tokenKeyBundle.getKeyA());
        values.put("key_b", tokenKeyBundle.getKeyB());
        values.put("key_c", tokenKeyBundle.getKeyC());
        values.put("oda_expiration", expiration(provisionResponse.getODAData()));
        // keys_key and card_metadata start as NULL, and SQLite's row id becomes the TokenKey id.
        long rowId = db().insert("tokens", null, values);
        return rowId == -1 ? null : new TokenKey(rowId);
    }

    @Override
    public boolean tokenExists(TokenKey tokenKey) {
        // Reading the id column gives non-null text exactly when the row exists.
        return tokenKey != null && readText(tokenKey, "id") != null;
    }

    @Override
    public TokenKey findTokenKey(String vProvisionedTokenId) {
        try (Cursor cursor = db().rawQuery("SELECT id FROM tokens WHERE provisioned_token_id = ? ORDER BY id DESC",
                new String[]{vProvisionedTokenId})) {
            return cursor.moveToFirst() ? new TokenKey(cursor.getLong(0)) : null;
        }
    }

    @Override
    public TokenData2 findTokenRecord(TokenKey tokenKey) {
        ProvisionResponse response = provisionResponse(tokenKey);
        if (response == null) {
            return null;
        }
        TokenInfo tokenInfo = response.getTokenInfo();
        return new TokenData2(tokenKey, response.getVProvisionedTokenID(), tokenInfo.getTokenRequestorID(),
                tokenInfo.getAppPrgrmID(), tokenInfo.getExpirationDate(),
                tokenInfo.getHceData() != null ? tokenInfo.getHceData().getStaticParams() : null,
                tokenInfo.getMst(), tokenInfo.getPaymentAccountReference());
    }

    @Override
    public List<TokenData2> getAllTokenRecords() {
        List<TokenData2> records = new ArrayList<>();
        // Walks ids in ascending order and loads each token twice, once through getTokenData and
        // once through findTokenRecord.
        for (TokenData tokenData : getAllTokenData()) {
            records.add(findTokenRecord(tokenData.getTokenKey()));
        }
        return records;
    }

    @Override
    public int countTokens(Context context) {
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM tokens", null)) {
            // context is not used, which lets getSchedulerConfig pass null.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public TokenData getTokenData(TokenKey tokenKey) {
        try (Cursor cursor = query(tokenKey, "provisioned_token_id", "status", "token_info")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column 2 is token_info; the full response is parsed only to read the last four
            // digits.
            TokenInfo tokenInfo = gson.fromJson(cursor.getString(2), ProvisionResponse.class).getTokenInfo();
            return new TokenData(tokenKey, cursor.getString(0), cursor.getString(1), tokenInfo.getLast4());
        }
    }

    @Override
    public List<TokenData> getAllTokenData() {
        List<TokenData> tokens = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT id FROM tokens ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                tokens.add(getTokenData(new TokenKey(cursor.getLong(0))));
            }
        }
        return tokens;
    }

    @Override
    public String getTokenStatus(TokenKey tokenKey) {
        return readText(tokenKey, "status");
    }

    @Override
    public boolean setTokenStatus(TokenKey tokenKey, String tokenStatus) {
        ContentValues values = new ContentValues();
        values.put("status", tokenStatus);
        return update(tokenKey, values);
    }

    @Override
    public TokenType getTokenType(TokenKey tokenKey) {
        String type = readText(tokenKey, "token_type");
        // Stored with name(), so valueOf restores the same constant. Any other text throws
        // IllegalArgumentException.
        return type == null ? null : TokenType.valueOf(type);
    }

    @Override
    public boolean deleteToken(Context context, TokenKey tokenKey) {
        // TVL rows go first and their count is ignored; the result reports only the token row.
        // Without a transaction around the call, a failure between the two deletes leaves the
        // token without its TVL rows.
        db().delete("tvl", "token_id = ?", id(tokenKey));
        return db().delete("tokens", BY_ID, id(tokenKey)) > 0;
    }

    @Override
    public DynParamsWrapper getTokenRecord(Context context, TokenKey tokenKey) {
        byte[] protectedBytes = readBlob(tokenKey, "dyn_params");
        // The blob is deciphered with the stored device keys before DynParamsWrapper parses it.
        // Returns null when there is no row or no blob.
        return protectedBytes == null ? null
                : DynParamsWrapper.fromBytes(cryptoService.decryptWithStoredKeys(context, protectedBytes));
    }

    private void storeDynParamsWrapper(Context context, TokenKey tokenKey, DynParamsWrapper wrapper) {
        ContentValues values = new ContentValues();
        // The update result is dropped, so a missing row goes unnoticed.
        values.put("dyn_params", cryptoService.protect(context, wrapper.toBytes()));
        update(tokenKey, values);
    }

    @Override
    public DynParams getDynParams(Context context, TokenKey tokenKey) {
        // Reads the plain JSON copy, not the protected wrapper, so it lacks the field that
        // storableDynParams removed.
        JsonObject dynParams = child(tokenInfoJson(tokenKey), "tokenInfo", "hceData", "dynParams");
        return dynParams == null ? null : gson.fromJson(dynParams, DynParams.class);
    }

    @Override
    public boolean updateDynParams(Context context, TokenKey tokenKey, DynParamsWrapper current, DynParams replenished) {
        JsonObject json = tokenInfoJson(tokenKey);
        JsonObject hceData = child(json, "tokenInfo", "hceData");
        // With no row or no hceData, nothing is written.
        if (hceData == null) {
            return false;
        }
        hceData.add("dynParams", storableDynParams(replenished));
        // The wrapper is written before the JSON. The return value reflects only the JSON write,
        // so a wrapper write that hit no row is not reported.
        storeDynParamsWrapper(context, tokenKey, current.replenished(replenished));
        return writeTokenInfo(tokenKey, json);
    }

    @Override
    public void updateAtc(Context context, TokenKey tokenKey, int atc) {
        // Needs an existing dyn_params blob; without one the wrapper is null and paymentMade
        // throws NullPointerException.
        DynParamsWrapper wrapper = getTokenRecord(context, tokenKey);
        wrapper.paymentMade(atc);
        storeDynParamsWrapper(context, tokenKey, wrapper);
    }

    @Override
    public TokenKeyBundle getKeyBundle(TokenKey tokenKey) {
        try (Cursor cursor = query(tokenKey, "key_a", "key_b", "key_c")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TokenKeyBundle bundle = new TokenKeyBundle();
            // Each NULL column becomes a null key. The bundle is a new object, so changing it
            // touches nothing stored until an update method writes it.
            bundle.setKeyA(cursor.isNull(0) ? null : cursor.getBlob(0));
            bundle.setKeyB(cursor.isNull(1) ? null : cursor.getBlob(1));
            bundle.setKeyC(cursor.isNull(2) ? null : cursor.getBlob(2));
            return bundle;
        }
    }

    @Override
    public boolean updateTokenKeys(TokenKey tokenKey, String dki, TokenKeyBundle tokenKeyBundle) {
        ContentValues values = new ContentValues();
        // Only key A changes. dki is not stored, and keys B, C and keys_key stay as they were.
        values.put("key_a", tokenKeyBundle.getKeyA());
        return update(tokenKey, values);
    }

    @Override
    public byte[] getKeyBytes(TokenKey tokenKey) {
        return readBlob(tokenKey, "keys_key");
    }

    @Override
    public void updateKeyBundle(TokenKey tokenKey, TokenKeyBundle tokenKeyBundle, byte[] keyBytes) {
        ContentValues values = new ContentValues();
        values.put("key_a", tokenKeyBundle.getKeyA());
        values.put("key_b", tokenKeyBundle.getKeyB());
        values.put("key_c", tokenKeyBundle.getKeyC());
        // All four columns are replaced together, so a null key in the bundle clears that column.
        // The update result is dropped.
        values.put("keys_key", keyBytes);
        update(tokenKey, values);
    }

    @Override
    public ODAData getOdaData(TokenKey tokenKey) {
        ProvisionResponse response = provisionResponse(tokenKey);
        // Read from the stored JSON, so it reflects edits made by updateOdaData and
        // updateRepersoToken.
        return response == null ? null : response.getODAData();
    }

    @Override
    public void updateOdaData(TokenKey tokenKey, ReplenishODAData replenishODAData) {
        // The token must exist; with no row, json is null and json.add throws.
        JsonObject json = tokenInfoJson(tokenKey);
        JsonObject odaData = child(json, "ODAData");
        if (odaData == null) {
            odaData = new JsonObject();
            json.add("ODAData", odaData);
        }
        // Only the certificate is replaced; other ODA fields already in the JSON stay.
        odaData.add("iccPubKeyCert", gson.toJsonTree(replenishODAData.getIccPubKeyCert()));
        // The JSON must be written before the expiration is recomputed, because getOdaData reads
        // the stored copy. The token type is not changed here.
        writeTokenInfo(tokenKey, json);
        ContentValues values = new ContentValues();
        values.put("oda_expiration", expiration(getOdaData(tokenKey)));
        update(tokenKey, values);
    }

    @Override
    public long getOdaExpirationTime(TokenKey tokenKey) {
        // The INTEGER column comes back as decimal text, and no row gives -1.
        String expiration = readText(tokenKey, "oda_expiration");
        return expiration == null ? -1L : Long.parseLong(expiration);
    }

    @Override
    public void updateRepersoToken(TokenKey tokenKey, RepersoTokenResponse repersoTokenResponse,
                                   TokenKeyBundle tokenKeyBundle) {
        JsonObject json = tokenInfoJson(tokenKey);
        JsonObject tokenInfo = json.getAsJsonObject("tokenInfo");
        JsonObject staticParams = child(tokenInfo, "hceData", "staticParams");
        // Read through the whole chain, which throws NullPointerException if any step of the
        // response is missing.
        List<AidInfo> aidInfo = repersoTokenResponse.getTokenInfo().getHceData().getStaticParams().getAidInfo();
        // Without staticParams in the stored JSON the new AID list is not stored, but ODA data is
        // still taken from it below.
        if (staticParams != null) {
            staticParams.add("aidInfo", gson.toJsonTree(aidInfo));
        }
        String paymentAccountReference = repersoTokenResponse.getTokenInfo().getPaymentAccountReference();
        // A null reference keeps the stored one.
        if (paymentAccountReference != null) {
            tokenInfo.addProperty("paymentAccountReference", paymentAccountReference);
        }
        ContentValues values = new ContentValues();
        // ODA data comes only from the first AID. When it has none, the type and expiration keep
        // their old values.
        ODAData odaData = aidInfo != null && !aidInfo.isEmpty() ? aidInfo.get(0).getODAData() : null;
        if (odaData != null) {
            json.add("ODAData", gson.toJsonTree(odaData));
            values.put("token_type", TokenType.ODA.name());
            values.put("oda_expiration", expiration(odaData));
        }
        values.put("token_info", json.toString());
        values.put("key_a", tokenKeyBundle.getKeyA());
        values.put("key_b", tokenKeyBundle.getKeyB());
        values.put("key_c", tokenKeyBundle.getKeyC());
        // The JSON, type, expiration and all three keys go in one UPDATE, so they change together;
        // keys_key is not touched.
        update(tokenKey, values);
    }

    @Override
    public boolean updateCardMetadata(CardMetadataUpdateResponse cardMetadataUpdateResponse) {
        // Matches by provisioned token id and, when there are duplicates, updates only the newest
        // row.
        TokenKey tokenKey = findTokenKey(cardMetadataUpdateResponse.getVProvisionedTokenID());
        if (tokenKey == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // Stores the whole response as JSON. Returns false when the token is unknown.
        values.put("card_metadata", gson.toJson(cardMetadataUpdateResponse));
        return update(tokenKey, values);
    }

    @Override
    public void beginTransaction() {
        db().beginTransaction();
    }

    @Override
    public void commitTransaction() {
        // Only marks the transaction successful; nothing is committed until endTransaction runs.
        db().setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        // Commits if commitTransaction ran since beginTransaction and otherwise rolls back. Call
        // it in a finally block so a failure still closes the transaction.
        db().endTransaction();
    }
}
