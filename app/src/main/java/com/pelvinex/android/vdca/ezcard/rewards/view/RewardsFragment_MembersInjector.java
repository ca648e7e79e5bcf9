/*
 * Dagger members injector that sets RewardsFragment.presenter from a Provider; injectMembers
 * throws a NullPointerException for a null fragment.
 */
package com.pelvinex.android.vdca.ezcard.rewards.view;

import com.pelvinex.android.vdca.ezcard.rewards.presenter.RewardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsFragment_MembersInjector implements MembersInjector<RewardsFragment> {
  private final Provider<RewardsPresenter> presenterProvider;

  public RewardsFragment_MembersInjector(Provider<RewardsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardsFragment> create(Provider<RewardsPresenter> presenterProvider) {
    return new RewardsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RewardsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider anew, so whether fragments share one presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on instance.
   */
  public static void injectPresenter(RewardsFragment instance, Provider<RewardsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
