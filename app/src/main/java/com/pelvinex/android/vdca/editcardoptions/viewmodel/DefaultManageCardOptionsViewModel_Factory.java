/*
 * Supplies DefaultManageCardOptionsViewModel instances for dependency injection. get() builds a
 * new view model on each call, using a repository taken from the provider. The static create
 * method builds the factory itself, and newDefaultManageCardOptionsViewModel builds the view model
 * from a repository the caller already holds.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

import com.pelvinex.android.vdca.editcardoptions.repository.ManageCardOptionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultManageCardOptionsViewModel_Factory implements Factory<DefaultManageCardOptionsViewModel> {
  private final Provider<ManageCardOptionsRepository> repositoryProvider;

  public DefaultManageCardOptionsViewModel_Factory(
      Provider<ManageCardOptionsRepository> repositoryProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DefaultManageCardOptionsViewModel get() {
    return new DefaultManageCardOptionsViewModel(repositoryProvider.get());
  }

  public static Factory<DefaultManageCardOptionsViewModel> create(
      Provider<ManageCardOptionsRepository> repositoryProvider) {
    return new DefaultManageCardOptionsViewModel_Factory(repositoryProvider);
  }

  public static DefaultManageCardOptionsViewModel newDefaultManageCardOptionsViewModel(
      ManageCardOptionsRepository repository) {
    return new DefaultManageCardOptionsViewModel(repository);
  }
}
