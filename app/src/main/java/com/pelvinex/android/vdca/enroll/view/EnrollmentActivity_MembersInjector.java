/*
 * Fills the injectable fields of an EnrollmentActivity that already exists, because the activity
 * is not created through a constructor here. The base activity's navigator and resource provider
 * are handed to BaseActivity_MembersInjector first. The activity's own enroll view model and
 * additional authorization view model are then set from their providers.
 */
package com.pelvinex.android.vdca.enroll.view;

import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrollmentActivity_MembersInjector
    implements MembersInjector<EnrollmentActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<EnrollViewModel> enrollViewModelProvider;

  private final Provider<AdditionalAuthorizationViewModel> additionalAuthorizationModelProvider;

  /**
   * Keeps the four providers for later, and nothing is fetched until injectMembers runs. The null
   * checks take effect only when assertions are enabled.
   */
  public EnrollmentActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<EnrollViewModel> enrollViewModelProvider,
      Provider<AdditionalAuthorizationViewModel> additionalAuthorizationModelProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert enrollViewModelProvider != null;
    this.enrollViewModelProvider = enrollViewModelProvider;
    assert additionalAuthorizationModelProvider != null;
    this.additionalAuthorizationModelProvider = additionalAuthorizationModelProvider;
  }

  public static MembersInjector<EnrollmentActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<EnrollViewModel> enrollViewModelProvider,
      Provider<AdditionalAuthorizationViewModel> additionalAuthorizationModelProvider) {
    return new EnrollmentActivity_MembersInjector(
        navigatorProvider,
        resourceProvider,
        enrollViewModelProvider,
        additionalAuthorizationModelProvider);
  }

  @Override
  public void injectMembers(EnrollmentActivity instance) {
    // A null activity is rejected with this NullPointerException message before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the subclass fields. These two calls receive the
    // providers themselves rather than fetched values.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // These direct field writes need the two fields to be visible from this package. Each
    // injection asks the provider again, so reuse depends on its scoping.
    instance.enrollViewModel = enrollViewModelProvider.get();
    instance.additionalAuthorizationModel = additionalAuthorizationModelProvider.get();
  }
}
