// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.card.GetCardListener: hears the cards
// of the wallet.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

import java.util.List;

public interface GetCardListener {

    void onSuccess(List<Card> cards);

    void onFail(int errorCode, Bundle errorData);
}
