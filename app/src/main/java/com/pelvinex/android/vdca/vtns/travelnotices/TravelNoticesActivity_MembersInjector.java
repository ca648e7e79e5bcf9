/*
 * Fills TravelNoticesActivity's injected fields from three providers. injectMembers first sets the
 * navigator and resource provider declared on the base activity, through
 * BaseActivity_MembersInjector, and then sets the view model field. Each call takes a fresh get()
 * from the provider, so whether instances are shared depends on how each provider is scoped.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.vtns.retrieve.viewmodel.RetrieveItineraryViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelNoticesActivity_MembersInjector implements MembersInjector<TravelNoticesActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider;

  public TravelNoticesActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider) {
    // These assert checks run only when Java assertions are enabled. If they are not, a null
    // provider shows up only when injection calls get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert retrieveItineraryViewModelProvider != null;
    this.retrieveItineraryViewModelProvider = retrieveItineraryViewModelProvider;
  }

  public static MembersInjector<TravelNoticesActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider) {
    return new TravelNoticesActivity_MembersInjector(
        navigatorProvider, resourceProvider, retrieveItineraryViewModelProvider);
  }

  @Override
  public void injectMembers(TravelNoticesActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the activity's own view model field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.retrieveItineraryViewModel = retrieveItineraryViewModelProvider.get();
  }

  /**
   * Sets only the view model field, for a caller that injects fields one at a time.
   */
  public static void injectRetrieveItineraryViewModel(
      TravelNoticesActivity instance,
      Provider<RetrieveItineraryViewModel> retrieveItineraryViewModelProvider) {
    instance.retrieveItineraryViewModel = retrieveItineraryViewModelProvider.get();
  }
}
