/*
 * A Dagger MembersInjector for CardProvisionActivity that injects only a Navigator and a
 * ResourceProvider. The activity declares no @Inject fields of its own here, so both values are
 * handed to BaseActivity_MembersInjector's static methods, which set the inherited fields.
 */
package com.pelvinex.android.vdca.cbp.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardProvisionActivity_MembersInjector implements MembersInjector<CardProvisionActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CardProvisionActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<CardProvisionActivity> create(
      Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
    return new CardProvisionActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(CardProvisionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each static call calls get() on its provider and writes the result into the field declared
    // on the base activity.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }
}
