/*
 * Supplies MobileNumberErrorViewModel instances from one shared, stateless factory; the view model
 * takes no dependencies and gets no members injection.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel;

import dagger.internal.Factory;

public final class MobileNumberErrorViewModel_Factory implements Factory<MobileNumberErrorViewModel> {
  private static final MobileNumberErrorViewModel_Factory INSTANCE =
      new MobileNumberErrorViewModel_Factory();

  @Override
  public MobileNumberErrorViewModel get() {
    return new MobileNumberErrorViewModel();
  }

  public static Factory<MobileNumberErrorViewModel> create() {
    return INSTANCE;
  }
}
