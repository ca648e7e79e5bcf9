/*
 * Builds real Retrofit proxies for the balance and passcode APIs over an OkHttp client. Its
 * interceptor records each call's method and path and answers 204 without touching the network.
 * Each service implementation gets the same APIParams. The tests check that its app id and user
 * guid land in the request path.
 */
package com.pelvinex.android.network.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest;
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.balances.BalanceServiceImpl;
import com.pelvinex.android.network.services.balances.IBalancesServiceAPI;
import com.pelvinex.android.network.services.cbp.IPasscodeServicesAPI;
import com.pelvinex.android.network.services.cbp.PasscodeServicesImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user's own resources are addressed by the app id and user guid of the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicePathTest {

    /**
     * A blocking queue, so the test can wait for a call made on another thread.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final APIParams apiParams = new APIParams();
    private Retrofit retrofit;

    @Before
    public void recordRequests() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Only the encoded path is recorded, so the host and any query string stay out of the
            // comparison.
            requests.add(chain.request().method() + " " + chain.request().url().encodedPath());
            // Returned directly without chain.proceed, so nothing leaves the process. Retrofit
            // skips the converter on a 204, so no response type needs a parsable body.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(204).message("No Content").body(ResponseBody.create(null, "")).build();
        }).build();
        // Retrofit tries converter factories in the order they are added, so plain String bodies
        // and results go to the scalars converter before Gson sees them.
        retrofit = new Retrofit.Builder().baseUrl("https://cards.example/").client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        // The expected paths below contain these two values.
        apiParams.setExternalAppId("app-1");
        apiParams.setUserGuid("user-1");
        apiParams.setAccessToken("token");
    }

    private String nextRequest() throws InterruptedException {
        // Returns null after ten seconds, so a call that never happened fails the equality check
        // instead of hanging the run.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void cardBalancesAndDebitAccountsAreTheSignedInUsers() throws Exception {
        BalanceServiceImpl balances = new BalanceServiceImpl(retrofit.create(IBalancesServiceAPI.class), apiParams);

        balances.getCardBalances("pan-1");
        // The pan follows paymentInstruments in the path, after the app id and user guid.
        assertEquals("GET /dps/apps/app-1/users/user-1/paymentInstruments/pan-1/balances", nextRequest());
        balances.getAccountDetailsForDebit("pan-1");
        assertEquals("GET /dps/apps/app-1/users/user-1/paymentInstruments/pan-1/accounts", nextRequest());
    }

    @Test
    public void passcodesAreCreatedChangedAndDeletedForTheSignedInUser() throws Exception {
        PasscodeServicesImpl passcodes = new PasscodeServicesImpl(retrofit.create(IPasscodeServicesAPI.class), apiParams);

        passcodes.createPasscode(new CreatePasscodeRequest("1234"));
        assertEquals("POST /dps/apps/app-1/users/user-1/credentials", nextRequest());
        passcodes.updatePasscode(new UpdatePasscodeRequest("5678"));
        // Changing a passcode uses its own changeCredential path with PATCH. Creating and deleting
        // share the credentials path and differ only in method.
        assertEquals("PATCH /dps/apps/app-1/users/user-1/changeCredential", nextRequest());
        passcodes.deletePasscode("PIN");
        assertEquals("DELETE /dps/apps/app-1/users/user-1/credentials", nextRequest());
    }
}
