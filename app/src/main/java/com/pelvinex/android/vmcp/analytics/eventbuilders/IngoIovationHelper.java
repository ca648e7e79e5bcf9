/*
 * Supplies the SDK with an Iovation device blackbox string made by DevicePrint.ioBegin, and turns
 * one particular result into an exception instead of returning it.
 */
package com.pelvinex.android.vmcp.analytics.eventbuilders;

import android.content.Context;

import com.tordaria.ingosdk.android.manager.IovationHelper;
import com.iovation.mobile.android.DevicePrint;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;

public final class IngoIovationHelper implements IovationHelper {

    @Override
    public String generateIovationBlackbox(Context context) {
        String ret = DevicePrint.ioBegin(context);
        // The result is compared with the decimal text of ErrorCode.CODE_500's value, and on a
        // match the RuntimeException reaches the SDK caller with no blackbox.
        if (ret.equals(String.valueOf(ErrorCode.CODE_500.value()))) {
            throw new RuntimeException("Protection offered by the system may have been compromised!");
        }
        return ret;
    }
}
