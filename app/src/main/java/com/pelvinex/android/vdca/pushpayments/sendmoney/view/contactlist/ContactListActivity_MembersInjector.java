/*
 * Dagger member injector for ContactListActivity. injectMembers rejects a null activity and fills
 * the base activity's navigator and resource provider through BaseActivity_MembersInjector. It
 * then assigns the contact list view model. Delegating the base fields keeps this class writing
 * only the one field the activity itself declares. The static injectContactListViewModel sets that
 * field alone, taking a new value from the provider on each call.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.ContactListViewModel;
import com.pelvinex.android.vmcp.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactListActivity_MembersInjector implements MembersInjector<ContactListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ContactListViewModel> contactListViewModelProvider;

  public ContactListActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ContactListViewModel> contactListViewModelProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces at
    // injectMembers time as a NullPointerException.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert contactListViewModelProvider != null;
    this.contactListViewModelProvider = contactListViewModelProvider;
  }

  public static MembersInjector<ContactListActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<ContactListViewModel> contactListViewModelProvider) {  
      return new ContactListActivity_MembersInjector(navigatorProvider, resourceProvider, contactListViewModelProvider);
  }

  @Override
  public void injectMembers(ContactListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass field, the same order as the class
    // hierarchy.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectResourceProvider(instance, resourceProvider);
    instance.contactListViewModel = contactListViewModelProvider.get();
  }

  public static void injectContactListViewModel(ContactListActivity instance, Provider<ContactListViewModel> contactListViewModelProvider) {
    instance.contactListViewModel = contactListViewModelProvider.get();
  }
}
