/*
 * Supplies SelectCardActivity's dependencies. The navigator and resource provider are set through
 * BaseActivity_MembersInjector, and the view model is assigned from its provider to the
 * package-visible selectCardViewModel field. create is a static factory around the constructor.
 * The activity calls inject in onCreate right after binding and before it touches
 * selectCardViewModel.
 */
package com.pelvinex.android.vdca.receivemoney.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.receivemoney.viewmodel.SelectCardViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCardActivity_MembersInjector implements MembersInjector<SelectCardActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SelectCardViewModel> selectCardViewModelProvider;

  public SelectCardActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SelectCardViewModel> selectCardViewModelProvider) {
    // These null checks on the providers run only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert selectCardViewModelProvider != null;
    this.selectCardViewModelProvider = selectCardViewModelProvider;
  }

  public static MembersInjector<SelectCardActivity> create(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SelectCardViewModel> selectCardViewModelProvider) {
    return new SelectCardActivity_MembersInjector(navigatorProvider, resourceProvider, selectCardViewModelProvider);
  }

  @Override
  public void injectMembers(SelectCardActivity instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // Asks the provider on every call, so instance sharing depends on the provider's scope.
    instance.selectCardViewModel = selectCardViewModelProvider.get();
  }

  public static void injectSelectCardViewModel(SelectCardActivity instance,
      Provider<SelectCardViewModel> selectCardViewModelProvider) {
    // Static variant that sets only the view model and skips the null check on instance.
    instance.selectCardViewModel = selectCardViewModelProvider.get();
  }
}
