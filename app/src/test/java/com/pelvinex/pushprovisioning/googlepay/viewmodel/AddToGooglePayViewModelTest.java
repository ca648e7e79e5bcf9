/*
 * Drives AddToGooglePayViewModel through one provisioning run while a first Robolectric activity
 * observes it. It then calls init again and observes from a second activity, as a recreated screen
 * would. The repository is a dynamic proxy: it records each androidEncryptPayload argument and
 * returns a LiveData that the test completes by hand, so the encrypt result arrives only when the
 * test sets it. The same view model object, configuration and launches list serve both activities,
 * so any repeated encrypt or replayed tokenize event would show up in the final counts.
 */
package com.pelvinex.pushprovisioning.googlepay.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent;
import com.pelvinex.mobilefoundation.analytics.AnalyticsProvider;
import com.pelvinex.pushprovisioning.PushProvisionConfiguration;
import com.pelvinex.pushprovisioning.PushProvisionType;
import com.pelvinex.pushprovisioning.UserAddress;
import com.pelvinex.pushprovisioning.repositorynetworkservice.DecodedAndroidEncryptResponse;
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A card is pushed to Google Pay once per consent, however often the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddToGooglePayViewModelTest {

    @Test
    public void aRecreatedScreenNeitherEncryptsAgainNorLaunchesTheWalletTwice() {
        // Installs an analytics provider that drops every event but reports itself enabled, so
        // analytics calls made during the test have no effect.
        Analytics.initialize(new AnalyticsProvider() {
            @Override public void log(AnalyticsEvent event) { }
            @Override public boolean getEnabled() { return true; }
            @Override public void setEnabled(boolean enabled) { }
        });
        List<Object> encrypts = new ArrayList<>();
        MutableLiveData<Resource<DecodedAndroidEncryptResponse>> encrypted = new MutableLiveData<>();
        // Only androidEncryptPayload and getPhoneContacts get real answers from this proxy; every
        // other repository method returns null. getPhoneContacts gets an empty list.
        IPushProvisioningRepository repository = (IPushProvisioningRepository) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IPushProvisioningRepository.class}, (p, m, a) -> {
                    if (m.getName().equals("androidEncryptPayload")) {
                        // Records the first argument of each encrypt call; the final assertion
                        // expects exactly one call, carrying the card's pan GUID.
                        encrypts.add(a[0]);
                        return encrypted;
                    }
                    return m.getName().equals("getPhoneContacts") ? Collections.emptyList() : null;
                });
        PaymentInstrument card = new PaymentInstrument();
        card.setPanGuid("pan");
        PushProvisionConfiguration configuration = new PushProvisionConfiguration(
                Collections.singletonList(PushProvisionType.GOOGLE_PAY), card,
                new UserAddress("1 Main St", null, "US", "Town", "CA", "Pat", "4155550100", "94000"), null, null);
        // The lambda answers every id with "text", whatever the id.
        AddToGooglePayViewModel viewModel = new AddToGooglePayViewModel(id -> "text", repository);
        List<TokenizeRequestConfig> launches = new ArrayList<>();

        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        viewModel.init(configuration);
        // The same launches list is reused for the second activity, so a tokenize event delivered
        // again after recreation would raise its size to 2.
        viewModel.observeTokenizeEvent().observe(first.get(), launches::add);
        viewModel.initiateProvisioning();
        // Completes the pending encrypt by hand; the two bytes are arbitrary.
        encrypted.setValue(Resource.success(new DecodedAndroidEncryptResponse(new byte[]{1, 2})));
        assertEquals(1, launches.size());

        // Driving the first activity to destroyed makes LiveData remove its observer, while the
        // view model object itself is kept, as it would be across recreation.
        first.pause().stop().destroy();
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A second init with the same configuration must not call androidEncryptPayload again, and
        // the new observer must not receive the earlier tokenize event.
        viewModel.init(configuration);
        viewModel.observeTokenizeEvent().observe(second, launches::add);
        assertEquals(Collections.singletonList("pan"), encrypts);
        assertEquals(1, launches.size());
    }
}
