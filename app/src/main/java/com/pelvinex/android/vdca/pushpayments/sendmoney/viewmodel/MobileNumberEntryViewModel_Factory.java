/*
 * Supplies MobileNumberEntryViewModel instances from one shared, stateless factory; the view model
 * takes no dependencies and gets no members injection.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel;

import dagger.internal.Factory;

public final class MobileNumberEntryViewModel_Factory implements Factory<MobileNumberEntryViewModel> {
  private static final MobileNumberEntryViewModel_Factory INSTANCE =
      new MobileNumberEntryViewModel_Factory();

  @Override
  public MobileNumberEntryViewModel get() {
    return new MobileNumberEntryViewModel();
  }

  public static Factory<MobileNumberEntryViewModel> create() {
    return INSTANCE;
  }
}
