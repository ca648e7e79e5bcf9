/*
 * Supplies RewardsService instances to Dagger: create always returns the one shared factory
 * object, but each get call builds a new service.
 */
package com.pelvinex.android.vdca.ezcard.rewards.service;

import dagger.internal.Factory;

public final class RewardsService_Factory implements Factory<RewardsService> {
  private static final RewardsService_Factory INSTANCE = new RewardsService_Factory();

  @Override
  public RewardsService get() {
    return new RewardsService();
  }

  public static Factory<RewardsService> create() {
    return INSTANCE;
  }
}
