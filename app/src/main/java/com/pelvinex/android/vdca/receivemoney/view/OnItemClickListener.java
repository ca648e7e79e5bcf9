package com.pelvinex.android.vdca.receivemoney.view;

import com.pelvinex.android.vdca.receivemoney.model.SelectCardRowUiInfo;

/**
 * On Item click listener for custom adapters
 */
public interface OnItemClickListener {
	/**
	 * Receives the row model of the tapped item.
	 */
	void onItemClick(SelectCardRowUiInfo selectCardModel);
}
