/*
 * Dagger members injector for CardlessAtmActivity. It fills the base activity's navigator and
 * resource provider through BaseActivity_MembersInjector, then sets the activity's own
 * cardlessAtmViewModel. All three providers are fixed at construction, and each injectMembers call
 * asks every one of them for a value.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardlessAtmActivity_MembersInjector
    implements MembersInjector<CardlessAtmActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider;

  public CardlessAtmActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider) {
    // These checks only take effect when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert cardlessAtmViewModelProvider != null;
    this.cardlessAtmViewModelProvider = cardlessAtmViewModelProvider;
  }

  public static MembersInjector<CardlessAtmActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider) {
    return new CardlessAtmActivity_MembersInjector(
        navigatorProvider, resourceProvider, cardlessAtmViewModelProvider);
  }

  @Override
  public void injectMembers(CardlessAtmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then the view model field declared on the activity
    // itself.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.cardlessAtmViewModel = cardlessAtmViewModelProvider.get();
  }

  /**
   * Static helper that sets only the view model field, without checking the instance for null.
   */
  public static void injectCardlessAtmViewModel(
      CardlessAtmActivity instance, Provider<CardlessAtmViewModel> cardlessAtmViewModelProvider) {
    instance.cardlessAtmViewModel = cardlessAtmViewModelProvider.get();
  }
}
