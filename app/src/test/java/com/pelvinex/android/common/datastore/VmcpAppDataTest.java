/*
 * Exercises the VmcpAppData singleton. Resetting it swaps in fresh session and owned-data objects,
 * while the same issuer configuration object carries over. Owned data keeps credit balances and
 * debit account details where one lookup finds both. IssuerConfig falls back to the device locale.
 */
package com.pelvinex.android.common.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logout, timeout and a rooted device drop the user's session through the shared data store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VmcpAppDataTest {

    @Test
    public void resetDropsTheUsersSessionButKeepsTheIssuersConfiguration() {
        // These references are taken before the reset, so the same and not-same checks below
        // compare against the pre-reset objects.
        VmcpAppData data = VmcpAppData.getInstance();
        UserSessionData session = data.getUserSessionData();
        UserOwnedData owned = data.getUserOwnedData();
        IssuerConfig issuer = data.getIssuerConfig();
        session.setAccessToken("token");
        session.setFasterAccessAccountAccepted(true);

        data.resetUserSessionData();

        assertSame(data, VmcpAppData.getInstance());
        // The reset replaces the objects rather than only clearing them, so a caller holding an
        // earlier reference must fetch the current one again.
        assertNotSame(session, data.getUserSessionData());
        assertNotSame(owned, data.getUserOwnedData());
        // A fresh session reports the string "UNDEFINED", not null, when no token is set.
        assertEquals("UNDEFINED", data.getUserSessionData().getAccessToken());
        assertTrue(!data.getUserSessionData().isFasterAccessAccountAccepted());
        assertTrue(data.getUserOwnedData().getCards().isEmpty());
        assertSame(issuer, data.getIssuerConfig());
    }

    @Test
    public void aDebitCardsDetailsAreFoundBesideACreditCards() {
        UserOwnedData owned = VmcpAppData.getInstance().getUserOwnedData();
        PaymentInstrumentAccountBalances credit = new PaymentInstrumentAccountBalances();
        PaymentInstrumentAccountBalances debit = new PaymentInstrumentAccountBalances();
        // The two cards are stored through two different setters, yet each is read back by the
        // same getter using its card id.
        owned.setCardsAccountBalances("credit-card", credit);
        owned.setAccountDetailsForDebit("debit-card", debit);

        assertSame(credit, owned.getAccountDetails("credit-card"));
        assertSame(debit, owned.getAccountDetails("debit-card"));
    }

    @Test
    public void theDeviceLocaleStandsWhenNoSupportedLocaleMatchesOrIsTheDefault() {
        SupportedLocale french = new SupportedLocale("fr_CA");
        french.setDefaultLocale("N");
        IssuerConfig issuer = new IssuerConfig();
        issuer.setSupportedLocales(Collections.singletonList(french));

        // The only entry is fr_CA, marked "N", so it is not the default. Unless the device locale
        // is fr_CA, nothing matches and the getter returns Locale.getDefault().
        assertEquals(Locale.getDefault(), issuer.getAppLocale());
    }
}
