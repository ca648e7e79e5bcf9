/*
 * Fills the navigator and resource provider of a CardNumberActivity by delegating to the base
 * activity's static injection helpers, so the activity gets the same wiring as its base class. The
 * providers are stored at construction and passed on unchanged at each injection.
 */
package com.pelvinex.android.vdca.cardnumber.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardNumberActivity_MembersInjector implements MembersInjector<CardNumberActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CardNumberActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public void injectMembers(CardNumberActivity instance) {
    // Rejecting null up front makes misuse fail with a clear message before either helper runs,
    // instead of somewhere inside one of them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }

  public static MembersInjector<CardNumberActivity> create(Provider<Navigator> navigatorProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CardNumberActivity_MembersInjector(navigatorProvider, resourceProvider);
  }
}
