/*
 * Fills the three @Inject fields of VerifyCodeViewModel from providers. injectMembers asks each
 * provider for a value and assigns the payment repository, the resource provider and the code
 * verification repository in turn. The view model factory applies a MembersInjector to each
 * instance right after constructing it.
 */
package com.pelvinex.android.vdca.codeVerification.viewmodel;

import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeViewModel_MembersInjector implements MembersInjector<VerifyCodeViewModel> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CodeVerificationRepository> codeVerificationRepositoryProvider;

  public VerifyCodeViewModel_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CodeVerificationRepository> codeVerificationRepositoryProvider) {
    // These asserts check the providers only when Java assertions are enabled. Otherwise a null
    // provider fails later, inside injectMembers.
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert codeVerificationRepositoryProvider != null;
    this.codeVerificationRepositoryProvider = codeVerificationRepositoryProvider;
  }

  public static MembersInjector<VerifyCodeViewModel> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CodeVerificationRepository> codeVerificationRepositoryProvider) {
    return new VerifyCodeViewModel_MembersInjector(paymentRepositoryProvider, resourceProvider, codeVerificationRepositoryProvider);
  }

  @Override
  public void injectMembers(VerifyCodeViewModel instance) {
    // A null instance fails at once with a message instead of a bare NullPointerException on the
    // first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every injection, so whether view models share a repository
    // instance depends on how that provider is scoped.
    instance.paymentRepository = paymentRepositoryProvider.get();
    instance.resourceProvider = resourceProvider.get();
    instance.codeVerificationRepository = codeVerificationRepositoryProvider.get();
  }
}
