/*
 * Sets the mainMenuRepository field of an already constructed MainMenuPageViewModel from a stored
 * provider, reading that provider afresh on each injectMembers call. It never constructs the view
 * model; the caller must build the object first and pass it in.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel;

import com.pelvinex.android.vdca.mainmenu.repository.MainMenuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuPageViewModel_MembersInjector implements MembersInjector<MainMenuPageViewModel> {
  private final Provider<MainMenuRepository> mainMenuRepositoryProvider;
  
  public MainMenuPageViewModel_MembersInjector(
      Provider<MainMenuRepository> mainMenuRepositoryProvider) {  
    assert mainMenuRepositoryProvider != null;
    this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
  }

  public static MembersInjector<MainMenuPageViewModel> create(
      Provider<MainMenuRepository> mainMenuRepositoryProvider) {  
      return new MainMenuPageViewModel_MembersInjector(mainMenuRepositoryProvider);
  }

  @Override
  public void injectMembers(MainMenuPageViewModel instance) {
    // A null instance is rejected before the provider is touched, so no repository is requested
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The field is written directly from this class, so it must stay visible within the package.
    // Each call overwrites any value already there.
    instance.mainMenuRepository = mainMenuRepositoryProvider.get();
  }

}
