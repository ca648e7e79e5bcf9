/*
 * Supplies MainMenuRepository objects. get() reads a network manager, API parameters and a session
 * key manager from their providers, in that order. It passes them to the MainMenuRepository
 * constructor and then applies the stored members injector to the result. A new repository is
 * built on every get() call; whether its dependencies are shared is decided by the bindings behind
 * the three providers.
 */
package com.pelvinex.android.vdca.mainmenu.repository;

import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainMenuRepository_Factory implements Factory<MainMenuRepository> {
  /**
   * Runs on the fully constructed repository before get() returns it, so field injection always
   * follows constructor injection.
   */
  private final MembersInjector<MainMenuRepository> mainMenuRepositoryMembersInjector;
  
  private final Provider<INetworkManager> managerProvider;
  
  private final Provider<APIParams> apiParamsProvider;
  
  private final Provider<ISessionKeyManager> sessionKeyManagerProvider;
  
  public MainMenuRepository_Factory(
      MembersInjector<MainMenuRepository> mainMenuRepositoryMembersInjector,
      Provider<INetworkManager> managerProvider,
      Provider<APIParams> apiParamsProvider,
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {  
    // These checks fire only with assertions enabled; otherwise a null provider is kept and
    // surfaces as a NullPointerException on the first get().
    assert mainMenuRepositoryMembersInjector != null;
    this.mainMenuRepositoryMembersInjector = mainMenuRepositoryMembersInjector;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert apiParamsProvider != null;
    this.apiParamsProvider = apiParamsProvider;
    assert sessionKeyManagerProvider != null;
    this.sessionKeyManagerProvider = sessionKeyManagerProvider;
  }

  @Override
  public MainMenuRepository get() {
    return MembersInjectors.injectMembers(mainMenuRepositoryMembersInjector, new MainMenuRepository(
        managerProvider.get(),
        apiParamsProvider.get(),
        sessionKeyManagerProvider.get()));
  }

  /**
   * Same as calling the constructor, but it returns the result typed as
   * Factory<MainMenuRepository>.
   */
  public static Factory<MainMenuRepository> create(
      MembersInjector<MainMenuRepository> mainMenuRepositoryMembersInjector, 
      Provider<INetworkManager> managerProvider, 
      Provider<APIParams> apiParamsProvider, 
      Provider<ISessionKeyManager> sessionKeyManagerProvider) {  
    return new MainMenuRepository_Factory(
        mainMenuRepositoryMembersInjector, 
        managerProvider, 
        apiParamsProvider, 
        sessionKeyManagerProvider);
  }
}
