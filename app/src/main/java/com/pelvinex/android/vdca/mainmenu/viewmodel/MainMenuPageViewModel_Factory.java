/*
 * Creates MainMenuPageViewModel objects in two steps. The constructor receives only a
 * ResourceProvider. The members injector then fills the remaining injected fields;
 * MainMenuPageViewModel_MembersInjector, for example, sets mainMenuRepository. Because of that
 * order, such fields are still unset while the view model's constructor runs.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel;

import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainMenuPageViewModel_Factory implements Factory<MainMenuPageViewModel> {
  private final MembersInjector<MainMenuPageViewModel> mainMenuPageViewModelMembersInjector;
  
  private final Provider<ResourceProvider> resourceProvider;
  
  public MainMenuPageViewModel_Factory(
      MembersInjector<MainMenuPageViewModel> mainMenuPageViewModelMembersInjector,
      Provider<ResourceProvider> resourceProvider) {  
    assert mainMenuPageViewModelMembersInjector != null;
    this.mainMenuPageViewModelMembersInjector = mainMenuPageViewModelMembersInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MainMenuPageViewModel get() {
    // injectMembers returns the same instance it was given. The caller therefore receives one
    // object with both its constructor argument and its injected fields in place.
    return MembersInjectors.injectMembers(mainMenuPageViewModelMembersInjector, new MainMenuPageViewModel(
        resourceProvider.get()));
  }

  public static Factory<MainMenuPageViewModel> create(
      MembersInjector<MainMenuPageViewModel> mainMenuPageViewModelMembersInjector, 
      Provider<ResourceProvider> resourceProvider) {  
    return new MainMenuPageViewModel_Factory(
        mainMenuPageViewModelMembersInjector, 
        resourceProvider);
  }
}
