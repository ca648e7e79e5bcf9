package com.pelvinex.android.vmcp.mainmenu.listener;

import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;

import retrofit.RetrofitError;

/**
 * Card status service listener
 */
public interface CardStatusListener {
	
	/**
	 * Card status retrieval completed
	 * @param pinAuth
	 * @param success
	 */
	void onComplete(CardStatus pinAuth, boolean success);
	
	/**
	 * Error during card status retrieval
	 * @param error
	 */
	void onError(RetrofitError error);

}
