/*
 * Holds a token's dynamic key parameters and usage counters, and round-trips them through Gson as
 * UTF-8 JSON bytes for storage. A wrapper is built from the server's DynParams with its counters
 * at zero. replenished() carries the ATC and key count over to the next key, paymentMade()
 * advances the counters, and shouldReplenish() compares them with the key's limits.
 */
package com.pelvinex.cbp.sdk.db.dao.model;

import com.google.gson.Gson;
import com.pelvinex.cbp.external.common.DynParams;
import com.pelvinex.cbp.sdk.db.dao.TokenDao;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;

import java.nio.charset.StandardCharsets;

/**
 * A token's dynamic parameters as the SDK keeps them (protected, as JSON): the server's api, dki,
 * payment limit and key expiry, with the SDK's own counters: the last ATC used, the payments made
 * with the current key and the sequence counter, which counts the keys received.
 */
public class DynParamsWrapper {
    /**
     * Gson maps these fields to JSON keys by name through reflection. Renaming one changes the
     * key, and bytes stored earlier then leave the renamed field at its default.
     */
    private String api;
    private String dki;
    private int maxPmts;
    private long keyExpTS;
    private int atc;
    private int pmtsUsed;
    private int sequenceCounter;

    /**
     * atc, pmtsUsed and sequenceCounter are not set here and start at zero. To keep them across a
     * new key, go through replenished().
     */
    public DynParamsWrapper(DynParams dynParams) {
        api = dynParams.getApi();
        dki = dynParams.getDki();
        maxPmts = dynParams.getMaxPmts();
        keyExpTS = dynParams.getKeyExpTS();
    }

    /** The parameters of a new key replacing this one: the ATC runs on, the key count goes up. */
    public DynParamsWrapper replenished(DynParams dynParams) {
        // Built fresh, so pmtsUsed starts again at zero for the new key and this wrapper is left
        // unchanged. Example: atc 42 and sequenceCounter 3 give a new wrapper with atc 42,
        // sequenceCounter 4 and pmtsUsed 0.
        DynParamsWrapper next = new DynParamsWrapper(dynParams);
        next.atc = atc;
        next.sequenceCounter = sequenceCounter + 1;
        return next;
    }

    /** Records a payment made with the current key at the given ATC. */
    public void paymentMade(int atc) {
        this.atc = atc;
        pmtsUsed++;
    }

    public byte[] toBytes() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public static DynParamsWrapper fromBytes(byte[] bytes) {
        return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), DynParamsWrapper.class);
    }

    public String getApi() {
        return api;
    }

    public int getAtc() {
        return atc;
    }

    public int getSequenceCounter() {
        return sequenceCounter;
    }

    /**
     * An active token needs a new key when at most one payment is left on the current one, or when
     * the key has expired. A key without a payment limit or an expiry is not limited by it.
     */
    public boolean shouldReplenish(TokenDao tokenDao, TokenKey tokenKey) {
        if (!TokenStatus.ACTIVE.getValue().equals(tokenDao.getTokenStatus(tokenKey))) {
            return false;
        }
        // Example: maxPmts 5 with pmtsUsed 4 leaves 1, so a new key is needed; pmtsUsed 3 leaves
        // 2, so it is not. keyExpTS is in seconds and is compared with the clock's milliseconds
        // divided by 1000.
        boolean paymentsRunOut = maxPmts > 0 && maxPmts - pmtsUsed <= 1;
        boolean keyExpired = keyExpTS > 0 && System.currentTimeMillis() / 1000L >= keyExpTS;
        return paymentsRunOut || keyExpired;
    }
}
