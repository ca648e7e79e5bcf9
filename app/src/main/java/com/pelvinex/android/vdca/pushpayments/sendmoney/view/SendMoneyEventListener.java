/*
 * Callbacks from the send-money pages to their host activity.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.net.Uri;

public interface SendMoneyEventListener {
    void onContactClicked();

    void showErrorState(boolean showErrorState);

    void onInputValidated(String recipientInformation, Uri contactUri, Boolean isGsmUser);

    void onInputValidated(String value);

    void openUseCardNumberScreen();

}
