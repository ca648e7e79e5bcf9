/*
 * Drives the payment SDK through its in-store flow on Robolectric storage. Each test starts from a
 * device onboarded with sample perso data and holding one stored provisioned token, and reset
 * wipes the SDK afterwards. Tests select the card, feed it reader commands as hex APDUs through
 * tap or processCommandApdu, and check the responses, the transaction log, cardholder
 * verification, replenishment and passcode storage. The setup keeps this order: initialize before
 * getInstance, and onboarding before storing a token.
 */
package com.pelvinex.cbp.sdk.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.Hex;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.external.enp.ProvisionResponse;
import com.pelvinex.cbp.sdk.db.dao.SettingsDaoImpl;
import com.pelvinex.cbp.sdk.facade.data.ApduResponse;
import com.pelvinex.cbp.sdk.facade.data.CvmMode;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.data.VerifyingEntity;
import com.pelvinex.cbp.sdk.facade.data.VerifyingType;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.InvalidInputForReplenishmentException;
import com.pelvinex.cbp.sdk.facade.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Pay in store through the SDK as VtsSdkManager drives it: onboard, provision, select, tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisaPaymentSDKImplTest {

    /**
     * encCert is the URL-safe Base64 of a PEM-framed certificate text, built here so that the text
     * stays readable.
     */
    private static final String PERSO = "{\"deviceId\":\"device-1\",\"walletAccountId\":\"wallet-1\","
            + "\"encryptedDPM\":\"dpm\",\"encExpo\":\"010001\",\"encCert\":\""
            + Base64.getUrlEncoder().encodeToString(
            "-----BEGIN CERTIFICATE-----\nAAEC\n-----END CERTIFICATE-----".getBytes(StandardCharsets.UTF_8)) + "\"}";

    /**
     * encTokenInfo holds JSON as an escaped string inside the JSON, so the token inside it has to
     * be parsed a second time.
     */
    private static final String PROVISIONED = "{\"vProvisionedTokenID\":\"vpt-1\","
            + "\"paymentInstrument\":{\"paymentAccountReference\":\"PAR1\"},"
            + "\"tokenInfo\":{\"tokenStatus\":\"ACTIVE\",\"last4\":\"5678\","
            + "\"expirationDate\":{\"month\":\"12\",\"year\":\"2029\"},"
            + "\"encTokenInfo\":\"{\\\"token\\\":\\\"4895370012345678\\\"}\","
            + "\"hceData\":{\"dynParams\":{\"api\":\"1\",\"dki\":\"01\",\"encKeyInfo\":\"luk\",\"maxPmts\":5},"
            + "\"staticParams\":{\"aidInfo\":[{\"aid\":\"A0000000031010\"}],"
            + "\"qVSDCData\":{\"qVSDCWithoutODA\":{\"aip\":\"0040\"}}}}}}";

    // default PDOL: TTQ, amount, unpredictable number, currency
    private static final String GPO_CVM_NOT_ASKED = "80A80000128310" + "36000000" + "000000001000" + "11223344" + "0840" + "00";
    /**
     * The same command as the one above except for the TTQ field; the test names tie that
     * difference to whether the reader asks for verification.
     */
    private static final String GPO_CVM_ASKED = "80A80000128310" + "36400000" + "000000001000" + "11223344" + "0840" + "00";

    private final Context context = RuntimeEnvironment.getApplication();
    private VisaPaymentSDK sdk;
    private TokenKey tokenKey;

    @Before
    public void onboardAndProvision() {
        VisaPaymentSDKImpl.initialize(context);
        sdk = VisaPaymentSDKImpl.getInstance(context);
        sdk.onBoardDevicePerso(context, new Gson().fromJson(PERSO, EncDevicePersoData.class));
        // The returned key identifies this token in every later SDK call.
        tokenKey = sdk.storeProvisionedToken(context, new Gson().fromJson(PROVISIONED, ProvisionResponse.class), "card");
    }

    @After
    public void reset() {
        // Clears SDK state, so the next test's onboarding starts from nothing.
        sdk.reset(context);
    }

    private String tap(String apdu, boolean appInForeground) {
        ApduResponse response = sdk.processCommandApdu(context, Utils.hexToByteArray(apdu), null, appInForeground);
        // Turns the response bytes back into hex text, so tests can match tags and status bytes as
        // strings.
        return new String(Hex.encode(response.getApduData()), StandardCharsets.US_ASCII);
    }

    @Test
    public void aTapPaysWithTheStoredTokenAndLogsIt() {
        assertEquals("device-1", sdk.getDeviceId(context));
        assertNotNull(sdk.getCerts(context).getVisaConfidentialityCertId());
        assertEquals("5678", sdk.getTokenData(context, tokenKey).getTokenLast4());
        assertEquals(tokenKey, sdk.getTokenKeyForProvisionedToken(context, "vpt-1"));
        // The card is selected before the first reader command.
        sdk.selectCard(context, tokenKey);

        // The status bytes 9000 end a successful response. The second select names the aid listed
        // in the token's aidInfo.
        assertTrue(tap("00A404000E325041592E5359532E444446303100", false).endsWith("9000"));
        assertTrue(tap("00A4040007A000000003101000", false).endsWith("9000"));
        String gpo = tap(GPO_CVM_NOT_ASKED, false);

        assertTrue(gpo, gpo.startsWith("77") && gpo.endsWith("9000"));
        // The token number from encTokenInfo, followed by the expiry as year and month digits, 29
        // and 12.
        assertTrue(gpo, gpo.contains("570C4895370012345678D2912201"));
        assertTrue(gpo, gpo.contains("9F36020001"));
        // Completing the transaction adds the single log entry checked next.
        assertTrue(sdk.processTransactionComplete(context, tokenKey));
        assertEquals(1, sdk.getTvlLog(context, tokenKey).size());
        assertNotNull(sdk.constructReplenishRequest(context, tokenKey));
    }

    @Test
    public void aReaderAskingForVerificationGetsItOnlyOnceTheCardholderIsVerified() {
        sdk.selectCard(context, tokenKey);
        tap("00A4040007A000000003101000", false);
        // The app is in the background and no cardholder is verified, so the SDK refuses.
        ApduResponse refused = sdk.processCommandApdu(context, Utils.hexToByteArray(GPO_CVM_ASKED), null, false);

        assertEquals(SDKErrorType.CVM_VERIFICATION_REQUIRED.getCode(), refused.getCbpError().getErrorCode());
        // A refused tap is not logged.
        assertEquals(0, sdk.getTvlLog(context, tokenKey).size());

        sdk.setCvmVerificationMode(context, new CvmMode(VerifyingEntity.MOBILE_APP, VerifyingType.PASSCODE));
        sdk.setCvmVerified(context, true);
        // This time the app is in the foreground, and the mode and the verified flag are set.
        ApduResponse paid = sdk.processCommandApdu(context, Utils.hexToByteArray(GPO_CVM_ASKED), null, true);

        assertNull(paid.getCbpError());
        assertTrue(new String(Hex.encode(paid.getApduData()), StandardCharsets.US_ASCII).contains("9F6C020080"));
        assertTrue(sdk.processTransactionComplete(context, tokenKey));
        // Completion clears the verified flag, so the next tap that asks for verification needs a
        // new one.
        assertTrue(!sdk.isCvmVerified(context));
    }

    @Test
    public void aReplenishmentTakesANewKeyOnlyWithANewApi() {
        sdk.constructReplenishRequest(context, tokenKey);
        TokenInfo replenished = new Gson().fromJson(
                "{\"hceData\":{\"dynParams\":{\"api\":\"2\",\"dki\":\"02\",\"encKeyInfo\":\"luk2\",\"maxPmts\":5}}}",
                TokenInfo.class);

        // api 2 differs from the provisioned 1, so the new key is taken and the ack reports it.
        assertTrue(sdk.processReplenishmentResponse(context, tokenKey, replenished));
        assertEquals("2", sdk.constructProvisionAck(context, tokenKey).getApi());
        try {
            // The same api a second time is rejected with an exception, not with a false return.
            sdk.processReplenishmentResponse(context, tokenKey, replenished);
            fail("the same api taken twice");
        } catch (InvalidInputForReplenishmentException expected) {
            assertEquals(SDKErrorType.INVALID_INPUT_FOR_REPLENISH_API_VALUE, expected.getErrorType());
        }
    }

    @Test
    public void deletingAllTokensLeavesNoneStored() {
        sdk.selectCard(context, tokenKey);
        // Deletion also removes a token that is currently selected.
        sdk.deleteAllTokensLocally(context);

        assertTrue(sdk.getAllTokenData(context).isEmpty());
        // The provisioned token id no longer maps to a key.
        assertNull(sdk.getTokenKeyForProvisionedToken(context, "vpt-1"));
    }

    @Test
    public void aPasscodeIsStoredAsASaltedHashAndStillVerifies() {
        sdk.setPasscode(context, "2468");
        // Read straight from the settings store, outside the SDK facade.
        String first = new SettingsDaoImpl(context, null).getPasscodeHash(context);
        sdk.setPasscode(context, "2468");

        // Setting the same passcode twice stores a different hash each time, so each set draws a
        // new salt.
        assertNotEquals(first, new SettingsDaoImpl(context, null).getPasscodeHash(context));
        assertTrue(sdk.verifyPasscode(context, "2468"));
        assertFalse(sdk.verifyPasscode(context, "1357"));
    }
}
