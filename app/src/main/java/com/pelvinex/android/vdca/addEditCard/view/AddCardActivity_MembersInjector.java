/*
 * Implements Dagger's MembersInjector for AddCardActivity. It holds providers for a Navigator, a
 * ResourceProvider and an AddEditCardViewModel. injectMembers sets the first two through
 * BaseActivity_MembersInjector and assigns the view model field directly.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AddEditCardViewModel> addEditCardViewModelProvider;

  public AddCardActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored, and
    // the failure shows up later at injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert addEditCardViewModelProvider != null;
    this.addEditCardViewModelProvider = addEditCardViewModelProvider;
  }

  public static MembersInjector<AddCardActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
    return new AddCardActivity_MembersInjector(
        navigatorProvider, resourceProvider, addEditCardViewModelProvider);
  }

  @Override
  public void injectMembers(AddCardActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    // get() is called on each injection. Whether it returns a shared or a new view model depends
    // on how the binding is scoped.
    instance.addEditCardViewModel = addEditCardViewModelProvider.get();
  }

  /**
   * Sets only the view model field and leaves the base-class members untouched.
   */
  public static void injectAddEditCardViewModel(
      AddCardActivity instance, Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
    instance.addEditCardViewModel = addEditCardViewModelProvider.get();
  }
}
