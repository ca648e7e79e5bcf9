/*
 * Tells Dagger which concrete class or instance to supply wherever one of these repository
 * interfaces or services is injected. Abstract @Binds methods map an interface to an
 * implementation that Dagger builds by itself, while static @Provides methods return an instance
 * created by hand or taken from a static accessor. The login repository is chosen by a feature
 * check each time it is injected, and two of its five arguments, the session key manager and the
 * dispatcher provider, are supplied further down this same module.
 */
package com.pelvinex.android.dependencyinjection.module;

import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider;
import com.pelvinex.android.common.coroutines.DefaultCoroutineDispatcherProvider;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository;
import com.pelvinex.android.vdca.additionalAuthorization.repository.IAdditionalAuthorizationRepository;
import com.pelvinex.android.vdca.cardnumber.repository.CardNumberRepository;
import com.pelvinex.android.vdca.cardnumber.repository.ICardNumberRepository;
import com.pelvinex.android.vdca.directdepositinfo.repository.DirectDepositInformationRepository;
import com.pelvinex.android.vdca.directdepositinfo.repository.IDirectDepositInformationRepository;
import com.pelvinex.android.vdca.dms.repository.DMSRepository;
import com.pelvinex.android.vdca.dms.repository.IDMSRepository;
import com.pelvinex.android.vdca.editcardoptions.repository.DefaultManageCardOptionsRepository;
import com.pelvinex.android.vdca.editcardoptions.repository.ManageCardOptionsRepository;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.DefaultManageCardOptionsViewModel;
import com.pelvinex.android.vdca.editcardoptions.viewmodel.ManageCardOptionsViewModel;
import com.pelvinex.android.vdca.inappmessages.repository.IInAppMessageRepository;
import com.pelvinex.android.vdca.inappmessages.repository.InAppMessageRepository;
import com.pelvinex.android.vdca.login.repository.ILoginRepository;
import com.pelvinex.android.vdca.login.repository.LoginRepository;
import com.pelvinex.android.vdca.login.repository.SimLoginRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.IOneTimePasswordRepository;
import com.pelvinex.android.vdca.oneTimePassword.repository.OneTimePasswordRepository;
import com.pelvinex.android.vdca.pinmanagement.respository.IPinManagementRepository;
import com.pelvinex.android.vdca.pinmanagement.respository.PinManagementRepository;
import com.pelvinex.android.vdca.profile.repository.IProfileRepository;
import com.pelvinex.android.vdca.profile.repository.ProfileRepository;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;
import com.pelvinex.android.vdca.pushpayments.PushPaymentRepository;
import com.pelvinex.android.vdca.sim.ISimRepository;
import com.pelvinex.android.vdca.sim.SimRepository;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository;
import com.pelvinex.android.vdca.terms.TermsAndConditionsRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.IBiometricsRepository;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;
import com.pelvinex.pushprovisioning.PushProvisionFactory;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * VDCA dependencies
 */
@Module
public abstract class VdcaModule {

    //region Repositories
    /**
     * Dependencies for provider repository
     */
    @Binds
    public abstract ITermsAndConditionsRepository providesTermsAndCondition(TermsAndConditionsRepository termsAndConditionsRepository);

    /**
     * When IOneTimePasswordRepository is requested, Dagger hands over whatever it builds for
     * OneTimePasswordRepository; the parameter type must implement the return type or the binding
     * is rejected at compile time.
     */
    @Binds
    public abstract IOneTimePasswordRepository providesOneTimePasswordRepository(OneTimePasswordRepository repository);

    /**
     * Dagger must itself be able to construct PinManagementRepository, for example through an
     * injectable constructor, because this binding only aliases the types.
     */
    @Binds
    public abstract IPinManagementRepository providesPinManagementRepository(PinManagementRepository repository);

    /**
     * A second binding for the same interface anywhere in the component would be reported as a
     * duplicate binding at compile time.
     */
    @Binds
    public abstract IAdditionalAuthorizationRepository providesAdditionalAuthorization(AdditionalAuthorizationRepository additionalAuthorizationRepository);

    /**
     * Maps the DMS interface to its implementation with no scope added here.
     */
    @Binds
    public abstract IDMSRepository providesDmsRepository(DMSRepository dmsRepository);

    /**
     * Any dependencies SimRepository needs are resolved from the same component graph when it is
     * built.
     */
    @Binds
    public abstract ISimRepository providesSimRepository(SimRepository simRepository);

    /**
     * Maps the in-app message interface to its implementation.
     */
    @Binds
    public abstract IInAppMessageRepository providesInAppMessageRepository(InAppMessageRepository messageRepository);

    /**
     * Provides methods in this abstract module must be static because the module is never
     * instantiated. The method has no scope, so the feature check runs again on every injection.
     * When SINGLE_IDENTITY_MANAGEMENT is supported, the SIM variant is returned; otherwise the
     * plain one is. Both take the same five arguments.
     */
    @Provides
    static ILoginRepository providesLoginRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager, UserRepository userRepository, CoroutineDispatcherProvider dispatchers) {
        // The feature flag is read when the repository is injected, so consumers injected after
        // the supported features change get the other class, while instances already handed out
        // keep theirs.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
            // Built with new rather than by Dagger, so this path does not depend on
            // SimLoginRepository having an injectable constructor.
            return new SimLoginRepository(networkManager, apiParams, sessionKeyManager, userRepository, dispatchers);
        }
        // Receives exactly the same arguments in the same order as the branch above, so either
        // class can stand behind ILoginRepository.
        return new LoginRepository(networkManager, apiParams, sessionKeyManager, userRepository, dispatchers);
    }

    /**
     * Maps the profile interface to its implementation.
     */
    @Binds
    public abstract IProfileRepository providesProfile(ProfileRepository profileRepository);

    /**
     * Maps the card number interface to its implementation.
     */
    @Binds
    public abstract ICardNumberRepository providesCardNumberRepository(CardNumberRepository cardNumberRepository);

    /**
     * Maps the direct deposit interface to its implementation.
     */
    @Binds
    public abstract IDirectDepositInformationRepository providesDirectDepositInformationRepository(
            DirectDepositInformationRepository directDepositInformationRepository);

    /**
     * Whatever PushProvisionFactory returns is handed out unchanged. With no scope, the factory is
     * asked again for each injection.
     */
    @Provides
    static IPushProvisionProvider providePushProvisionProvider() {
        // The call takes no arguments, so this binding adds no edges to the dependency graph.
        return PushProvisionFactory.getPushProvisionProvider();
    }

    /**
     * Unlike its neighbours this method has no provides prefix, which Dagger ignores; only the
     * return type and parameter type decide what is bound.
     */
    @Binds
    public abstract IPushPaymentRepository pushPaymentRepository(PushPaymentRepository pushPaymentRepository);

    /**
     * The return type, not the method name, decides which requests this binding answers.
     */
    @Binds
    public abstract ManageCardOptionsRepository providesEditCardOptionsRepository(DefaultManageCardOptionsRepository editCardOptionsRepository);

    /**
     * This binding adds no scope of its own. Any sharing of the view model comes from a scope on
     * DefaultManageCardOptionsViewModel itself.
     */
    @Binds
    public abstract ManageCardOptionsViewModel providesEditCardOptionsViewModel(DefaultManageCardOptionsViewModel vm);

    /**
     * The login repository receives this value as its ISessionKeyManager argument.
     */
    @Provides
    static ISessionKeyManager provideSessionKeyManager() {
        // The instance comes from a static accessor instead of Dagger, so whether it is shared
        // depends on that accessor rather than on any Dagger scope.
        return SessionKeyManager.getInstance();
    }

    /**
     * Maps the biometrics interface to its implementation.
     */
    @Binds
    public abstract IBiometricsRepository providesBiometricsRepository(BiometricsRepository repository);

    //endregion

    @Provides
    static CoroutineDispatcherProvider provideCoroutineDispatcherProvider() {
        // The login repository receives this provider as its dispatchers argument.
        return DefaultCoroutineDispatcherProvider.getInstance();
    }
}
