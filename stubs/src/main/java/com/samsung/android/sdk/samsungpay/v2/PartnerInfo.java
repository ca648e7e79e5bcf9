// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.PartnerInfo: who the calling partner
// app is: its Samsung service id and its partner data.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {

    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }

    public String getServiceId() {
        return serviceId;
    }
}
