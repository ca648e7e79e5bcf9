/*
 * Declares balance lookups for the card identified by panId; both return LiveData carrying a
 * Resource of PaymentInstrumentAccountBalances, one for card balances and one for debit account
 * details.
 */
package com.pelvinex.android.network.services.balances;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.network.utils.Resource;

public interface BalanceService {

    /**
     * @param panId of the card
     */
    LiveData<Resource<PaymentInstrumentAccountBalances>> getCardBalances(String panId);

    /**
     * @param panId of the card
     */
    LiveData<Resource<PaymentInstrumentAccountBalances>> getAccountDetailsForDebit(String panId);
}
