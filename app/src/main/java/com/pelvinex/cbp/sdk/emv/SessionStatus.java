/*
 * Holds one loaded token and a small state machine shared by its synchronized public methods.
 * setPaywaveData sets the token, its data and the last used ATC. SELECT of the PPSE and then of
 * the AID sets applicationSelected, which GET PROCESSING OPTIONS and READ RECORD both require. A
 * successful GPO takes the next ATC, stores it, logs the PDOL data in the TVL and sets
 * paymentMade, which processTransactionComplete reads before clearing both flags. Answers are
 * BER-TLV built by tlv(), with 9000 appended by response().
 */
package com.pelvinex.cbp.sdk.emv;

import android.content.Context;
import android.os.Bundle;

import com.pelvinex.android.network.services.cbp.vtsmodels.ExpirationDate;
import com.pelvinex.android.network.services.cbp.vtsmodels.QVSDCWithoutODA;
import com.pelvinex.android.network.services.cbp.vtsmodels.StaticParams;
import com.pelvinex.cbp.external.common.AidInfo;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.PaywaveData;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.TvlEntry;
import com.pelvinex.cbp.sdk.facade.util.UtilityFunctions;
import com.pelvinex.cbp.sdk.facade.util.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The quick VSDC (contactless EMV) kernel for the selected token. It answers SELECT of the
 * proximity payment system environment and of the token's application, GET PROCESSING OPTIONS
 * with a fresh ATC and application cryptogram, and READ RECORD within the token's AFL. A reader
 * that asks for cardholder verification (TTQ byte 2, bit 7) gets status 6986 until the app has
 * verified the cardholder and is in the foreground. Each payment is logged in the token's TVL.
 */
public class SessionStatus implements EmvProcessor {
    /**
     * Compared byte for byte with the SELECT data, so a partial name does not match.
     */
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    /**
     * Used when the static params carry no AID.
     */
    private static final String DEFAULT_AID = "A0000000031010";
    /**
     * Sent in 9F38 and walked by pdolValues() when the static params carry no PDOL.
     */
    private static final String DEFAULT_PDOL = "9F66049F02069F37045F2A02";
    private static final byte[] SW_OK = {(byte) 0x90, 0x00};
    private static final byte[] SW_FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] SW_RECORD_NOT_FOUND = {0x6A, (byte) 0x83};
    private static final byte[] SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    private static final byte[] SW_INS_NOT_SUPPORTED = {0x6D, 0x00};
    /**
     * The ATC goes out as two bytes, so 0xFFFF is its last value; nextAtc() returns -1 once it is
     * reached.
     */
    private static final int MAX_ATC = 0xFFFF;
    /**
     * TVL cap used whenever the settings store reports a negative limit.
     */
    private static final int DEFAULT_MAX_TVL = 100;

    private final EmvDataProvider dataProvider;

    private TokenKey tokenKey;
    private PaywaveData paywaveData;
    /**
     * Last ATC handed out, held in memory only; getProcessingOptions() writes each new value to
     * the token store.
     */
    private int atc;
    /**
     * True only from a SELECT of the token's AID until a PPSE select, processTransactionComplete()
     * or postProcessKey().
     */
    private boolean applicationSelected;
    private boolean paymentMade;

    public SessionStatus(EmvDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public synchronized byte[] processApdu(Context context, byte[] apdu, Bundle bundle, boolean passThru,
                                           CvmMode cvmMode) {
        // A command needs at least the four header bytes CLA, INS, P1 and P2, so anything shorter
        // is refused before INS is read.
        if (apdu == null || apdu.length < 4) {
            return SW_CONDITIONS_NOT_SATISFIED;
        }
        // With no token loaded, a SELECT gets 6A82, so the reader sees no application, and every
        // other command gets 6985.
        if (paywaveData == null) {
            return (apdu[1] & 0xFF) == 0xA4 ? SW_FILE_NOT_FOUND : SW_CONDITIONS_NOT_SATISFIED;
        }
        // Dispatches on INS: A4 is SELECT, A8 is GET PROCESSING OPTIONS and B2 is READ RECORD. The
        // last two need the AID selected first.
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                return select(commandData(apdu));
            case 0xA8:
                return applicationSelected ? getProcessingOptions(context, commandData(apdu), cvmMode)
                        : SW_CONDITIONS_NOT_SATISFIED;
            case 0xB2:
                // P1 is the record number and the SFI sits in the top five bits of P2; for
                // example, P2 0x0C gives SFI 1.
                return applicationSelected ? readRecord(apdu[2] & 0xFF, (apdu[3] & 0xFF) >> 3)
                        : SW_CONDITIONS_NOT_SATISFIED;
            default:
                return SW_INS_NOT_SUPPORTED;
        }
    }

    /**
     * Reads Lc at byte 4 and clamps it to the bytes actually present. Example: Lc 0x10 with only 8
     * data bytes returns those 8, and a four-byte APDU returns an empty array.
     */
    private static byte[] commandData(byte[] apdu) {
        if (apdu.length < 5) {
            return new byte[0];
        }
        int length = Math.min(apdu[4] & 0xFF, apdu.length - 5);
        return Arrays.copyOfRange(apdu, 5, 5 + length);
    }

    /**
     * Takes the first AidInfo's AID; an empty list or a null AID falls back to DEFAULT_AID.
     */
    private byte[] aid() {
        StaticParams staticParams = paywaveData.getStaticParams();
        if (staticParams != null && !staticParams.getAidInfo().isEmpty()) {
            AidInfo aidInfo = staticParams.getAidInfo().get(0);
            if (aidInfo.getAid() != null) {
                return Utils.hexToByteArray(aidInfo.getAid());
            }
        }
        return Utils.hexToByteArray(DEFAULT_AID);
    }

    private String pdol() {
        StaticParams staticParams = paywaveData.getStaticParams();
        return staticParams != null && staticParams.getPdol() != null ? staticParams.getPdol() : DEFAULT_PDOL;
    }

    private QVSDCWithoutODA qvsdc() {
        StaticParams staticParams = paywaveData.getStaticParams();
        return staticParams != null && staticParams.getQVSDCData() != null
                ? staticParams.getQVSDCData().getQVSDCWithoutODA() : null;
    }

    /**
     * The AID is worked out up front because the PPSE answer lists it too.
     */
    private byte[] select(byte[] name) {
        byte[] aid = aid();
        if (Arrays.equals(name, PPSE)) {
            // Selecting the PPSE drops any earlier application selection, so GPO needs the AID
            // selected again.
            applicationSelected = false;
            // One directory entry 61 holding the AID in 4F and tag 87 set to 1, placed in BF0C
            // under A5.
            byte[] entry = tlv("61", tlv("4F", aid), tlv("87", new byte[]{1}));
            return response(tlv("6F", tlv("84", PPSE), tlv("A5", tlv("BF0C", entry))));
        }
        // The answer gives the PDOL in 9F38, and the reader builds its GPO data from it.
        if (Arrays.equals(name, aid)) {
            applicationSelected = true;
            return response(tlv("6F", tlv("84", aid), tlv("A5", tlv("9F38", Utils.hexToByteArray(pdol())))));
        }
        return SW_FILE_NOT_FOUND;
    }

    /** The values the reader sent for the PDOL's tags, in the PDOL's order. */
    private Map<String, byte[]> pdolValues(byte[] pdolData) {
        Map<String, byte[]> values = new HashMap<>();
        byte[] pdol = Utils.hexToByteArray(pdol());
        int offset = 0;
        int i = 0;
        // A tag has two bytes when its first byte's low five bits are all set, otherwise one, and
        // one length byte follows it. Offsets advance even for values the data is too short for,
        // so later tags keep their places. Example: PDOL 9F6604 9F0206 with 8 data bytes maps 9F66
        // to bytes 0 to 3 and leaves 9F02 out, because it would need bytes 4 to 9.
        while (i < pdol.length) {
            int tagLength = (pdol[i] & 0x1F) == 0x1F ? 2 : 1;
            String tag = new String(Hex.encode(Arrays.copyOfRange(pdol, i, i + tagLength)), StandardCharsets.US_ASCII);
            i += tagLength;
            int length = pdol[i++] & 0xFF;
            if (offset + length <= pdolData.length) {
                values.put(tag, Arrays.copyOfRange(pdolData, offset, offset + length));
            }
            offset += length;
        }
        return values;
    }

    /**
     * A missing tag yields zeros of the expected length, so later code always gets fixed-size
     * inputs.
     */
    private static byte[] value(Map<String, byte[]> values, String tag, int length) {
        byte[] value = values.get(tag);
        return value != null ? value : new byte[length];
    }

    private byte[] getProcessingOptions(Context context, byte[] command, CvmMode cvmMode) {
        // GPO data must be template 83 followed by a length, and that length is clamped to the
        // bytes present. Any other data gives empty PDOL data, and every value then falls back to
        // zeros.
        byte[] pdolData = command.length >= 2 && (command[0] & 0xFF) == 0x83
                ? Arrays.copyOfRange(command, 2, Math.min(command.length, 2 + (command[1] & 0xFF))) : new byte[0];
        Map<String, byte[]> values = pdolValues(pdolData);
        byte[] ttq = value(values, "9F66", 4);
        // Counts as verified only when a CVM mode is set and the stored flag is true;
        // processTransactionComplete() clears the flag after a payment.
        boolean cvmVerified = cvmMode != null
                && UtilityFunctions.retrieveBooleanFromPreference(context, "VISACDCVMVERIFIED");
        // A zero-filled TTQ, used when the reader sent none, never asks for verification. This
        // check comes before nextAtc(), so a 6986 answer spends no ATC.
        if ((ttq[1] & 0x40) != 0 && !cvmVerified) {
            return CVM_REQUIRED_STATUS;
        }
        int transactionAtc = nextAtc();
        // Once the ATC is exhausted, no cryptogram is made and 6985 goes back.
        if (transactionAtc < 0) {
            return SW_CONDITIONS_NOT_SATISFIED;
        }
        // Two bytes, big-endian: ATC 0x0123 gives 01 23.
        byte[] atcBytes = {(byte) (transactionAtc >> 8), (byte) transactionAtc};
        // The second CVR byte is 0x80 when the cardholder is verified and zero otherwise; 9F6C
        // below uses the same value.
        byte[] cvr = {0x03, (byte) (cvmVerified ? 0x80 : 0x00), 0x00, 0x00};
        byte[] unpredictableNumber = value(values, "9F37", 4);
        byte[] cryptogram = dataProvider.getCryptoService().generateCryptogram(context, value(values, "9F02", 6),
                atcBytes, ttq, unpredictableNumber, new byte[0], cvr);
        String dki = paywaveData.getDynParams() != null ? paywaveData.getDynParams().getDki() : null;
        // Three header bytes, the middle one being the first byte of the dki or 0x01 without one,
        // followed by the four CVR bytes: seven bytes in all.
        byte[] iad = concat(new byte[]{0x06, dki != null ? Utils.hexToByteArray(dki)[0] : 0x01, 0x11}, cvr);
        QVSDCWithoutODA qvsdc = qvsdc();
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        // The AIP defaults to two zero bytes. The AFL is left out when absent, and readRecord()
        // then finds no record.
        write(template, tlv("82", qvsdc != null && qvsdc.getAip() != null
                ? Utils.hexToByteArray(qvsdc.getAip()) : new byte[2]));
        if (qvsdc != null && qvsdc.getAfl() != null) {
            write(template, tlv("94", Utils.hexToByteArray(qvsdc.getAfl())));
        }
        write(template, tlv("57", track2()));
        write(template, tlv("9F10", iad));
        write(template, tlv("9F26", cryptogram));
        write(template, tlv("9F27", new byte[]{(byte) 0x80}));
        write(template, tlv("9F36", atcBytes));
        write(template, tlv("9F6C", new byte[]{0x00, (byte) (cvmVerified ? 0x80 : 0x00)}));
        // The ATC is persisted first and the TVL entry logged second, so paymentMade is set only
        // after both writes return. The logged entry is the reader's PDOL data as hex.
        dataProvider.getTokenDao().updateAtc(context, tokenKey, transactionAtc);
        int maxTvl = dataProvider.getSettingsDao().getMaxTvlRecords();
        dataProvider.getTvlDao().addTvlEntry(tokenKey,
                new TvlEntry(transactionAtc, new String(Hex.encode(pdolData), StandardCharsets.US_ASCII)),
                maxTvl < 0 ? DEFAULT_MAX_TVL : maxTvl);
        paymentMade = true;
        return response(tlv("77", template.toByteArray()));
    }

    /** Records lie within the AFL: four bytes per entry, SFI, first and last record, ODA count. */
    private byte[] readRecord(int record, int sfi) {
        QVSDCWithoutODA qvsdc = qvsdc();
        byte[] afl = qvsdc != null && qvsdc.getAfl() != null ? Utils.hexToByteArray(qvsdc.getAfl()) : new byte[0];
        // Each four-byte AFL entry is checked, and a trailing partial entry is skipped. Example:
        // AFL 08 01 02 00 covers SFI 1, records 1 and 2. Every matching record gets the same
        // template: track 2 and, when a name exists, 5F20.
        for (int i = 0; i + 3 < afl.length; i += 4) {
            if ((afl[i] & 0xFF) >> 3 == sfi && record >= (afl[i + 1] & 0xFF) && record <= (afl[i + 2] & 0xFF)) {
                String name = paywaveData.getStaticParams().getCardHolderNameVCPCS();
                byte[] nameTlv = name != null ? tlv("5F20", name.getBytes(StandardCharsets.US_ASCII)) : new byte[0];
                return response(tlv("70", tlv("57", track2()), nameTlv));
            }
        }
        return SW_RECORD_NOT_FOUND;
    }

    /** Track 2 equivalent data: token, separator D, expiry YYMM, service code, padded with F. */
    private byte[] track2() {
        // Only the last two year digits are kept, a one-digit month gets a leading zero, and the
        // service code defaults to 201 without Mst data.
        ExpirationDate expiry = paywaveData.getExpirationDate();
        String year = expiry != null && expiry.getYear() != null ? expiry.getYear() : "00";
        String month = expiry != null && expiry.getMonth() != null ? expiry.getMonth() : "00";
        String serviceCode = paywaveData.getMst() != null && paywaveData.getMst().getSvcCode() != null
                ? paywaveData.getMst().getSvcCode() : "201";
        String track2 = paywaveData.getToken() + "D" + year.substring(year.length() - 2)
                + (month.length() < 2 ? "0" + month : month) + serviceCode;
        // Example: a 16-digit token gives 16+1+4+3 = 24 digits, an even count, so nothing is
        // added. A 19-digit token gives 27, so an F is added and the hex converts to whole bytes.
        return Utils.hexToByteArray(track2.length() % 2 == 0 ? track2 : track2 + "F");
    }

    @Override
    public synchronized boolean processTransactionComplete(Context context, TokenKey tokenKey) {
        // True only when a GPO succeeded since the last reset and the key matches the loaded
        // token; both flags are cleared either way. On success the verification flag is reset, so
        // the next tap needs fresh verification.
        boolean completed = paymentMade && tokenKey != null && tokenKey.equals(this.tokenKey);
        paymentMade = false;
        applicationSelected = false;
        if (completed) {
            UtilityFunctions.saveBooleanInSharedPreference(context, "VISACDCVMVERIFIED", false);
        }
        return completed;
    }

    @Override
    public synchronized int nextAtc() {
        // Pre-increments, so from 0xFFFE it returns 0xFFFF and the next call returns -1. The
        // counter lives in memory until setPaywaveData() sets it again.
        if (atc >= MAX_ATC) {
            return -1;
        }
        return ++atc;
    }

    @Override
    public synchronized void setPaywaveData(TokenKey tokenKey, PaywaveData paywaveData, int atc) {
        // atc is the last value used; the selection and payment flags are left untouched here.
        this.tokenKey = tokenKey;
        this.paywaveData = paywaveData;
        this.atc = atc;
    }

    @Override
    public synchronized void preProcessKey(TokenKey tokenKey) {
        // A different key drops the loaded token, so commands get 6A82 or 6985 until
        // setPaywaveData() runs again.
        if (!tokenKey.equals(this.tokenKey)) {
            this.tokenKey = null;
            this.paywaveData = null;
        }
    }

    @Override
    public synchronized void postProcessKey(TokenKey tokenKey) {
        // Clears the per-tap flags whatever key is given.
        applicationSelected = false;
        paymentMade = false;
    }

    /** An in-app payment took its ATC when its request was built; here it enters the TVL. */
    @Override
    public synchronized void processInApp(Context context, TokenKey tokenKey, String processResult,
                                          boolean incrementMTTC) {
        // The ATC comes from the stored token record, not from the in-memory counter, and the TVL
        // cap falls back to 100 when negative.
        int maxTvl = dataProvider.getSettingsDao().getMaxTvlRecords();
        int inAppAtc = dataProvider.getTokenDao().getTokenRecord(context, tokenKey).getAtc();
        dataProvider.getTvlDao().addTvlEntry(tokenKey, new TvlEntry(inAppAtc, processResult),
                maxTvl < 0 ? DEFAULT_MAX_TVL : maxTvl);
    }

    @Override
    public synchronized void onCvmPriorityChanged(CVMPriority cvmPriority) {
        // Does nothing when no token is loaded.
        if (paywaveData != null) {
            paywaveData.setCvmPriorityList(cvmPriority);
        }
    }

    /**
     * Appends status 9000 to a successful answer.
     */
    private static byte[] response(byte[] data) {
        return concat(data, SW_OK);
    }

    private static byte[] tlv(String tag, byte[]... values) {
        // The values are joined and the length counts their total. A length under 128 takes one
        // byte; otherwise 81 precedes it, so a 200-byte value gets 81 C8.
        byte[] value = concat(values);
        byte[] length = value.length < 0x80 ? new byte[]{(byte) value.length}
                : new byte[]{(byte) 0x81, (byte) value.length};
        return concat(Utils.hexToByteArray(tag), length, value);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            write(out, part);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
