/*
 * Parses sample server JSON with a plain Gson into the app's response models, then checks three
 * things. Nested parts survive a Java serialization round trip. The OAuth helpers read auth status
 * and scope exactly. Destination equality tells a state from its whole country. The serialization
 * tests share the serializedCopy helper.
 */
package com.pelvinex.android.common.rest.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.OAuthDetailsExtensions;
import com.pelvinex.android.common.rest.model.vtns.Destination;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** Server responses as the app parses and hands them on. */
public class RestModelTest {

    /**
     * No naming policy or type adapters are registered, so the JSON keys here must match the
     * models' field names, or the names their annotations give, as Gson reads them.
     */
    private final Gson gson = new Gson();

    @Test
    public void cardBalancesSurviveJavaSerializationWithAllTheirParts() throws Exception {
        // The error block is never asserted, but its presence forces its class through writeObject
        // too. writeObject throws NotSerializableException for any part that is not serializable.
        PaymentInstrumentAccountBalances balances = gson.fromJson("{\"cardId\":\"card-1\","
                + "\"cardStatus\":{\"code\":\"ACTIVE\",\"desc\":\"Active\"},"
                + "\"paymentsInfo\":{\"minimumPaymentAmount\":\"25.00\"},"
                + "\"rewardsInfo\":{\"availablePoints\":\"120\"},"
                + "\"error\":{\"httpStatus\":\"200\",\"reason\":\"r\",\"message\":\"m\",\"correlationId\":\"c\",\"identifier\":\"i\"}}",
                PaymentInstrumentAccountBalances.class);

        PaymentInstrumentAccountBalances copy = serializedCopy(balances);

        assertEquals("ACTIVE", copy.getCardStatus().getCode());
        // The JSON key paymentsInfo is read back through getPaymentDueInfo.
        assertEquals("25.00", copy.getPaymentDueInfo().getMinimumPaymentAmount());
        assertEquals("120", copy.getRewardsInfo().getAvailablePoints());
    }

    @Test
    public void signInAndDeviceDetailsSurviveJavaSerializationWithTheirNonce() throws Exception {
        // Both models parse the same auth_data block, so each must map nonce, server_nonce and
        // mac_tag the same way.
        String authData = "\"auth_data\":{\"nonce\":\"n-1\",\"server_nonce\":\"s-1\",\"mac_tag\":\"m-1\"}";
        OAuthDetails signIn = gson.fromJson("{\"access_token\":\"t\"," + authData + "}", OAuthDetails.class);
        DeviceAuthenticationDetails device = gson.fromJson("{\"access_token\":\"t\"," + authData + "}", DeviceAuthenticationDetails.class);

        assertEquals("n-1", serializedCopy(signIn).getAuthData().getNonce());
        assertEquals("m-1", serializedCopy(device).getAuthData().getMacTag());
    }

    @Test
    public void onlyAFullAuthStatusCountsAsFullyAuthenticated() {
        // A missing auth_status counts as not fully authenticated, just like PARTIAL.
        assertFalse(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"access_token\":\"t\"}", OAuthDetails.class)));
        assertFalse(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"auth_status\":\"PARTIAL\"}", OAuthDetails.class)));
        assertTrue(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"auth_status\":\"FULL\"}", OAuthDetails.class)));
    }

    @Test
    public void onlyTheAskedScopeCountsAsGranted() {
        OAuthDetails details = gson.fromJson("{\"scope\":\"VERIFY_IDENTITY\"}", OAuthDetails.class);

        assertTrue(OAuthDetailsExtensions.isScopePresent(details, "VERIFY_IDENTITY"));
        // The check matches the named scope only, not just any scope the response carries.
        assertFalse(OAuthDetailsExtensions.isScopePresent(details, "CHALLENGE_USER"));
    }

    /** A travel destination in a state is not the same as one for its whole country. */
    @Test
    public void aStateIsNotItsWholeCountry() {
        Destination state = gson.fromJson("{\"numericalCountryCode\":\"840\",\"stateCode\":\"CA\"}", Destination.class);
        Destination country = gson.fromJson("{\"numericalCountryCode\":\"840\"}", Destination.class);

        // Checked in both directions because equals must be symmetric; the state code alone
        // separates the two.
        assertFalse(state.equals(country));
        assertFalse(country.equals(state));
        // Two separate parses of the same JSON are equal, so equality compares values, not
        // identity.
        assertEquals(country, gson.fromJson("{\"numericalCountryCode\":\"840\"}", Destination.class));
    }

    @SuppressWarnings("unchecked")
    private static <T> T serializedCopy(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The output stream is closed before toByteArray so that its buffered block data is
        // flushed into the byte array.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked, so a stream holding another type fails with
            // ClassCastException where the caller uses the result.
            return (T) in.readObject();
        }
    }
}
