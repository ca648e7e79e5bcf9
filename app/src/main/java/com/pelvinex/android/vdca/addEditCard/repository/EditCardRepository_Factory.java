/*
 * Dagger factory for EditCardRepository, which takes a fourth dependency, the SIM repository, on
 * top of the three used by the other repository factories. Each get() reads every provider once
 * and calls the package-private constructor, which it can reach because it shares the package. It
 * then runs the members injector on the result.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.vdca.sim.ISimRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditCardRepository_Factory implements Factory<EditCardRepository> {
  private final MembersInjector<EditCardRepository> editCardRepositoryMembersInjector;

  private final Provider<INetworkManager> managerProvider;

  private final Provider<APIParams> apiParamsProvider;

  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;

  /**
   * Supplies the ISimRepository that saveCard consults to choose between the nickname-only and the
   * full request body.
   */
  private final Provider<ISimRepository> simRepositoryProvider;

  public EditCardRepository_Factory(
      MembersInjector<EditCardRepository> editCardRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<ISimRepository> simRepositoryProvider) {
    // assert tests these arguments only when the runtime enables assertions; with them off, a null
    // provider is stored and only fails when get() calls it.
    assert editCardRepositoryMembersInjector != null;
    this.editCardRepositoryMembersInjector = editCardRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
    assert simRepositoryProvider != null;
    this.simRepositoryProvider = simRepositoryProvider;
  }

  @Override
  public EditCardRepository get() {
    // Arguments follow the constructor's parameter order, and injectMembers returns the same
    // instance after member injection.
    return MembersInjectors.injectMembers(
        editCardRepositoryMembersInjector,
        new EditCardRepository(
            managerProvider.get(),
            apiParamsProvider.get(),
            sessionKeyManagerProvider.get(),
            simRepositoryProvider.get()));
  }

  /**
   * Only forwards its five arguments to the constructor.
   */
  public static Factory<EditCardRepository> create(
      MembersInjector<EditCardRepository> editCardRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider,
      Provider<ISimRepository> simRepositoryProvider) {
    return new EditCardRepository_Factory(
        editCardRepositoryMembersInjector,
        managerProvider,
        apiParamsProvider,
        sessionKeyManagerProvider,
        simRepositoryProvider);
  }
}
