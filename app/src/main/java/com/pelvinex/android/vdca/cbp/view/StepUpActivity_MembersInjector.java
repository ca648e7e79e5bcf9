/*
 * Dagger MembersInjector that fills StepUpActivity's injected fields from three providers.
 * injectMembers first sets the navigator and resource provider declared on the base activity
 * through BaseActivity_MembersInjector, then the view model field. The static
 * injectStepUpViewModel sets the view model alone. Whether get() returns a new or a shared
 * instance depends on each provider's binding.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepUpActivity_MembersInjector implements MembersInjector<StepUpActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<StepUpViewModel> stepUpViewModelProvider;

  public StepUpActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<StepUpViewModel> stepUpViewModelProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert stepUpViewModelProvider != null;
    this.stepUpViewModelProvider = stepUpViewModelProvider;
  }

  public static MembersInjector<StepUpActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<StepUpViewModel> stepUpViewModelProvider) {
    return new StepUpActivity_MembersInjector(
        navigatorProvider, resourceProvider, stepUpViewModelProvider);
  }

  @Override
  public void injectMembers(StepUpActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity fields are set first, then the field declared on StepUpActivity itself.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // get() is called on every injection, so injecting the same activity twice replaces the view
    // model with whatever the provider supplies then.
    instance.viewModel = stepUpViewModelProvider.get();
  }

  public static void injectStepUpViewModel(
      StepUpActivity instance, Provider<StepUpViewModel> stepUpViewModelProvider) {
    // Sets only the view model; the base-activity fields are left as they are.
    instance.viewModel = stepUpViewModelProvider.get();
  }
}
