/*
 * Builds a VerifyTransactionViewModel as the 3DS feature does. First a Mep3dsFeatureGateway is
 * registered with FeatureGatewayProvider, then the model is initialized from a Bundle holding the
 * sign-in method, user, refresh token and transaction id. After each button or prompt callback the
 * main looper is idled, and the outcome is read from three LiveData values: a request for the
 * biometric prompt, a dialog pointing to the security settings, or the progress indicator.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayContext;
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayListener;
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayProvider;
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.VerifyTransactionViewModel.BiometricStatus;
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.VerifyTransactionViewModel.Companion.SignInMethods;
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration;
import com.pelvinex.mobileEnablement.service.model.DeviceParameters;
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration;
import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent;
import com.pelvinex.mobilefoundation.analytics.AnalyticsProvider;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A transaction is approved or declined only after a biometric check, unless sign-in was biometric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyTransactionViewModelTest {

    @After
    public void unregister() {
        // The gateway lives in a shared provider under a fixed name, so it is unregistered after
        // each test and the next viewModel call can register a fresh one.
        FeatureGatewayProvider.INSTANCE.unregister(Mep3dsFeatureGateway.Companion.getNAME());
    }

    private VerifyTransactionViewModel viewModel(SignInMethods signIn) {
        EnvironmentConfiguration env = new EnvironmentConfiguration("https://3ds.example", "1", "app", "ext",
                "com.pelvinex.android.vmcp", "sbox", "{}", "{}", "sw", "1", "DPS", "p", "a", "corr", "dfp");
        DeviceParameters device = new DeviceParameters(null, "1", "Wallet", "model", Collections.emptyList(),
                "Android", "maker", "", "Android");
        // The activity is only built, never created or started. It serves just as part of the
        // gateway context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The gateway listener ignores every call and returns null.
        FeatureGatewayListener listener = (FeatureGatewayListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FeatureGatewayListener.class}, (p, m, a) -> null);
        FeatureGatewayProvider.INSTANCE.register(Mep3dsFeatureGateway.Companion.getNAME(), new Mep3dsFeatureGateway(
                new FeatureGatewayContext(env, new HttpConfiguration(), device, activity), listener));

        VerifyTransactionViewModel viewModel = new VerifyTransactionViewModel();
        Bundle input = new Bundle();
        input.putSerializable(VerifyTransactionViewModel.INPUT_SIGN_IN_METHOD, signIn);
        input.putString(VerifyTransactionViewModel.INPUT_USER_GUID, "user");
        input.putString(VerifyTransactionViewModel.INPUT_REFRESH_TOKEN, "refresh");
        input.putString(VerifyTransactionViewModel.INPUT_TRANSACTION_ID, "tx");
        // initializeData must accept this bundle. The analytics stub discards events and keeps
        // only its enabled flag.
        assertTrue(viewModel.initializeData(input, new AnalyticsProvider() {
            private boolean enabled = true;
            @Override public void log(AnalyticsEvent event) { }
            @Override public boolean getEnabled() { return enabled; }
            @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
        }));
        return viewModel;
    }

    @Test
    public void passwordSignInAsksForBiometricsOrTheirSettingsBeforeApproving() {
        VerifyTransactionViewModel ready = viewModel(SignInMethods.PASSWORD);
        // With password sign-in and biometrics ready, approving asks for the biometric prompt and
        // neither offers settings nor starts progress.
        ready.onApproveClicked(BiometricStatus.BIOMETRIC_READY);
        // Pending main-looper work is run before the LiveData values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, ready.getAuthenticateLiveEvent().getValue());
        assertNull(ready.getDialogForSettingsLiveEvent().getValue());
        assertNull(ready.getShowProgressLiveData().getValue());

        VerifyTransactionViewModel notReady = viewModel(SignInMethods.PASSWORD);
        // With no biometrics registered, declining from the modal leads to the security-settings
        // intent instead of the prompt, so a decline is gated just like an approval.
        notReady.onModalDeclineClicked(BiometricStatus.BIOMETRIC_NOT_REGISTERED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notReady.getAuthenticateLiveEvent().getValue());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, notReady.getDialogForSettingsLiveEvent().getValue().getDialogIntent());
        assertNull(notReady.getShowProgressLiveData().getValue());
    }

    @Test
    public void biometricSignInSendsTheStatusAtOnceAndPromptErrorsOnlyOfferSettingsWhenBiometricsAreMissing() {
        VerifyTransactionViewModel bio = viewModel(SignInMethods.BIO_AUTHENTICATION);
        // Biometric sign-in skips the check: even with nothing registered, approving goes straight
        // to progress.
        bio.onApproveClicked(BiometricStatus.BIOMETRIC_NOT_REGISTERED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bio.getAuthenticateLiveEvent().getValue());
        assertNull(bio.getDialogForSettingsLiveEvent().getValue());
        assertEquals(Boolean.TRUE, bio.getShowProgressLiveData().getValue());

        VerifyTransactionViewModel password = viewModel(SignInMethods.PASSWORD);
        // A prompt the user cancelled offers no settings dialog.
        password.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(password.getDialogForSettingsLiveEvent().getValue());
        // ERROR_NO_BIOMETRICS, in contrast, sends the user to the security settings.
        password.onAuthenticationError(BiometricPrompt.ERROR_NO_BIOMETRICS, "none");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, password.getDialogForSettingsLiveEvent().getValue().getDialogIntent());
    }
}
