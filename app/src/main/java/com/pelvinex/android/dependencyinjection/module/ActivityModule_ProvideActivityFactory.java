/*
 * Turns ActivityModule.provideActivity() into a Dagger Factory that calls the module afresh on
 * every get() and throws NullPointerException with the given message if the result is null.
 */
package com.pelvinex.android.dependencyinjection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    // Unlike get(), this passes the module's result straight through, so a null is not rejected
    // here.
    return instance.provideActivity();
  }
}
