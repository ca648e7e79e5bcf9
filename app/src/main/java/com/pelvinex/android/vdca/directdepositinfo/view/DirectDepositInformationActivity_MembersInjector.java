/*
 * Fills a DirectDepositInformationActivity's inherited fields by handing each of its two providers
 * to BaseActivity_MembersInjector, which does the actual field writes. Instances come from create
 * and are applied once per activity object, after the activity has been constructed.
 */
package com.pelvinex.android.vdca.directdepositinfo.view;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectDepositInformationActivity_MembersInjector implements MembersInjector<DirectDepositInformationActivity>
{
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DirectDepositInformationActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider)
  {
    // Asserts only run when assertions are enabled, so with them off a null provider is stored
    // here and fails only later, during injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<DirectDepositInformationActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider)
  {
    return new DirectDepositInformationActivity_MembersInjector(navigatorProvider, resourceProvider);
  }

  @Override
  public void injectMembers(DirectDepositInformationActivity instance)
  {
    // A null activity is rejected before any provider is touched, so no partial injection can
    // happen.
    if (instance == null)
    {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
  }
}
