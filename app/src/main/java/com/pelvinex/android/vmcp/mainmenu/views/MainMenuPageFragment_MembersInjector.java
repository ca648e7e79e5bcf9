/*
 * Assigns four dependencies to a MainMenuPageFragment from javax.inject Providers: three view
 * models and a push provisioning provider. injectMembers resolves each provider with get() and
 * writes the result straight into the fragment's field. The static inject methods do the same for
 * one field each. No base-class injector is called here, so only the fragment's own four fields
 * are set by this class.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel;
import com.pelvinex.android.vdca.inappmessages.viewmodel.InAppMessageViewModel;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuPageViewModel;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuPageFragment_MembersInjector implements MembersInjector<MainMenuPageFragment> {
  /**
   * Providers are kept rather than values, so each injection asks them again for a view model.
   */
  private final Provider<InAppMessageViewModel> inAppMessageViewModelProvider;

  private final Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider;

  private final Provider<MainMenuPageViewModel> mainMenuPageViewModelProvider;

  private final Provider<IPushProvisionProvider> pushProvisionProvider;

  public MainMenuPageFragment_MembersInjector(
      Provider<InAppMessageViewModel> inAppMessageViewModelProvider,
      Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider,
      Provider<MainMenuPageViewModel> mainMenuPageViewModelProvider,
      Provider<IPushProvisionProvider> pushProvisionProvider) {
    // The asserts check for null only when assertions are enabled. Otherwise a null provider is
    // stored and surfaces as a NullPointerException on the first injection.
    assert inAppMessageViewModelProvider != null;
    this.inAppMessageViewModelProvider = inAppMessageViewModelProvider;
    assert launchPayInStoreViewModelProvider != null;
    this.launchPayInStoreViewModelProvider = launchPayInStoreViewModelProvider;
    assert mainMenuPageViewModelProvider != null;
    this.mainMenuPageViewModelProvider = mainMenuPageViewModelProvider;
    assert pushProvisionProvider != null;
    this.pushProvisionProvider = pushProvisionProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<MainMenuPageFragment> create(
      Provider<InAppMessageViewModel> inAppMessageViewModelProvider,
      Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider,
      Provider<MainMenuPageViewModel> mainMenuPageViewModelProvider,
      Provider<IPushProvisionProvider> pushProvisionProvider) {
    return new MainMenuPageFragment_MembersInjector(
        inAppMessageViewModelProvider,
        launchPayInStoreViewModelProvider,
        mainMenuPageViewModelProvider,
        pushProvisionProvider);
  }

  @Override
  public void injectMembers(MainMenuPageFragment instance) {
    // A null fragment is rejected before any provider's get() is called, so no view model is
    // requested for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per call. The provider's scoping decides whether the fragment receives
    // a fresh view model or one shared with others.
    instance.inAppMessageViewModel = inAppMessageViewModelProvider.get();
    instance.launchPayInStoreViewModel = launchPayInStoreViewModelProvider.get();
    instance.mainMenuPageViewModel = mainMenuPageViewModelProvider.get();
    instance.pushProvisionProvider = pushProvisionProvider.get();
  }

  /**
   * These static setters inject one field alone and skip the null check, so a null instance fails
   * when the field is written.
   */
  public static void injectInAppMessageViewModel(
      MainMenuPageFragment instance,
      Provider<InAppMessageViewModel> inAppMessageViewModelProvider) {
    instance.inAppMessageViewModel = inAppMessageViewModelProvider.get();
  }

  public static void injectLaunchPayInStoreViewModel(
      MainMenuPageFragment instance,
      Provider<LaunchPayInStoreViewModel> launchPayInStoreViewModelProvider) {
    instance.launchPayInStoreViewModel = launchPayInStoreViewModelProvider.get();
  }

  public static void injectMainMenuPageViewModel(
      MainMenuPageFragment instance,
      Provider<MainMenuPageViewModel> mainMenuPageViewModelProvider) {
    instance.mainMenuPageViewModel = mainMenuPageViewModelProvider.get();
  }

  public static void injectPushProvisionProvider(
      MainMenuPageFragment instance,
      Provider<IPushProvisionProvider> pushProvisionProvider) {
    instance.pushProvisionProvider = pushProvisionProvider.get();
  }
}
