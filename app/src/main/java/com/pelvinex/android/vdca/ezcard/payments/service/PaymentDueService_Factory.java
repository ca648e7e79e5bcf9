package com.pelvinex.android.vdca.ezcard.payments.service;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory shared as a single instance; each get call returns a new
 * PaymentDueService.
 */
public final class PaymentDueService_Factory implements Factory<PaymentDueService> {
  private static final PaymentDueService_Factory INSTANCE = new PaymentDueService_Factory();

  @Override
  public PaymentDueService get() {    
    return new PaymentDueService();
  }

  public static Factory<PaymentDueService> create() {  
    return INSTANCE;
  }
}
