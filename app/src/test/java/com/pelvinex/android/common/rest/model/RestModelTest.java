package com.pelvinex.android.common.rest.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.common.OAuthDetailsExtensions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** Server responses as the app parses and hands them on. */
public class RestModelTest {

    private final Gson gson = new Gson();

    @Test
    public void cardBalancesSurviveJavaSerializationWithAllTheirParts() throws Exception {
        PaymentInstrumentAccountBalances balances = gson.fromJson("{\"cardId\":\"card-1\","
                + "\"cardStatus\":{\"code\":\"ACTIVE\",\"desc\":\"Active\"},"
                + "\"paymentsInfo\":{\"minimumPaymentAmount\":\"25.00\"},"
                + "\"rewardsInfo\":{\"availablePoints\":\"120\"},"
                + "\"error\":{\"httpStatus\":\"200\",\"reason\":\"r\",\"message\":\"m\",\"correlationId\":\"c\",\"identifier\":\"i\"}}",
                PaymentInstrumentAccountBalances.class);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(balances);
        }
        PaymentInstrumentAccountBalances copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (PaymentInstrumentAccountBalances) in.readObject();
        }

        assertEquals("ACTIVE", copy.getCardStatus().getCode());
        assertEquals("25.00", copy.getPaymentDueInfo().getMinimumPaymentAmount());
        assertEquals("120", copy.getRewardsInfo().getAvailablePoints());
    }

    @Test
    public void onlyAFullAuthStatusCountsAsFullyAuthenticated() {
        assertFalse(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"access_token\":\"t\"}", OAuthDetails.class)));
        assertFalse(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"auth_status\":\"PARTIAL\"}", OAuthDetails.class)));
        assertTrue(OAuthDetailsExtensions.isUserFullyAuthenticated(gson.fromJson("{\"auth_status\":\"FULL\"}", OAuthDetails.class)));
    }
}
