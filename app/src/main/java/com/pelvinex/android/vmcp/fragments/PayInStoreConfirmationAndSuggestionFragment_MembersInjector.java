/*
 * Fills the fragment's pushProvisionProvider field from a Provider supplied at construction. The
 * instance form checks for a null fragment, while the static form assigns directly.
 */
package com.pelvinex.android.vmcp.fragments;

import com.pelvinex.pushprovisioning.IPushProvisionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayInStoreConfirmationAndSuggestionFragment_MembersInjector implements MembersInjector<PayInStoreConfirmationAndSuggestionFragment> {
  private final Provider<IPushProvisionProvider> pushProvisionProvider;

  public PayInStoreConfirmationAndSuggestionFragment_MembersInjector(Provider<IPushProvisionProvider> pushProvisionProvider) {  
      // The assert takes effect only when the JVM runs with assertions enabled; otherwise a null
      // provider fails later, at get().
      assert pushProvisionProvider != null;
    this.pushProvisionProvider = pushProvisionProvider;
  }

  public static MembersInjector<PayInStoreConfirmationAndSuggestionFragment> create(Provider<IPushProvisionProvider> pushProvisionProvider) {  
      return new PayInStoreConfirmationAndSuggestionFragment_MembersInjector(pushProvisionProvider);
  }

  @Override
  public void injectMembers(PayInStoreConfirmationAndSuggestionFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether each fragment gets a new or shared instance
    // depends on the provider's binding.
    instance.pushProvisionProvider = pushProvisionProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check, so a null instance fails with a
   * plain NullPointerException.
   */
  public static void injectPushProvisionProvider(PayInStoreConfirmationAndSuggestionFragment instance, Provider<IPushProvisionProvider> pushProvisionProvider) {  
    instance.pushProvisionProvider = pushProvisionProvider.get();
  }
}
