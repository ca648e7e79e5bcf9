package com.pelvinex.android.vmcp.mainmenu.listener;

import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Card balance service listener
 */
public interface CardBalanceListener {

	/**
	 * Card balance available callback
	 * @param arrayList
	 */
	void onSuccess(ArrayList<AccountBalance> arrayList);
	/**
	 * Error during card balance fetch
	 * @param error
	 */
	void onError(RetrofitError error);
}
