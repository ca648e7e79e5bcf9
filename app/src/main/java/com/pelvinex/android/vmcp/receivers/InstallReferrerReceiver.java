/*
 * Handles a broadcast carrying a referrer extra, pulls four UTM campaign values out of its
 * &-separated key=value pairs and logs them as one analytics install event. onReceive splits the
 * string once and asks getUtmValue for each key, and missing keys become empty strings. Nothing is
 * logged when the extra is absent or empty.
 */
package com.pelvinex.android.vmcp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ReferrerInstallEvent;
import com.pelvinex.android.common.analytics.event.params.ReferrerInstallParams;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;

public class InstallReferrerReceiver extends BroadcastReceiver {

    public static final String TAG = "InstallReferrerReceiver";
    private static final String KEY_REFERRER = "referrer";
    private static final String KEY_UTM_SOURCE = "utm_source";
    private static final String KEY_UTM_CONTENT = "utm_content";
    private static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    private static final String KEY_UTM_MEDIUM = "utm_medium";

    @Override
    public void onReceive(Context context, Intent intent) {

        String referrer = intent.getStringExtra(KEY_REFERRER);

        if (!StringUtils.isEmpty(referrer)) {

            String[] referrerParts = referrer.split("&");

            // Example: "utm_source=ads&utm_medium=cpc" gives source "ads", medium "cpc", and empty
            // content and campaign.
            String utmSource = getUtmValue(KEY_UTM_SOURCE, referrerParts);
            String utmContent = getUtmValue(KEY_UTM_CONTENT, referrerParts);
            String utmCampaign = getUtmValue(KEY_UTM_CAMPAIGN, referrerParts);
            String utmMedium = getUtmValue(KEY_UTM_MEDIUM, referrerParts);

            Log.d(TAG, " utmSource: " + utmSource + " utmContent: " + utmContent +
                    " utmCampaign: " + utmCampaign + " utmMedium: " + utmMedium);

            // The install flag is always the text "true"; the builder gets empty strings, never
            // null, for keys that are absent.
            ReferrerInstallParams referrerInstallParams = new ReferrerInstallParams.Builder()
                    .referrerAppInstall(Boolean.TRUE.toString())
                    .campaignCampaign(utmCampaign)
                    .campaignContent(utmContent)
                    .campaignMedium(utmMedium)
                    .campaignSource(utmSource)
                    .build();

            Analytics.log(new ReferrerInstallEvent(referrerInstallParams));
        }
    }

    /**
     * Uses the first part that contains the key anywhere, not only as a prefix. Splitting on "="
     * keeps just the text between the first and second '=', so "utm_content=a=b" yields "a".
     */
    private String getUtmValue(String key, String[] referrerParts) {
        for (String part : referrerParts) {
            if (part.contains(key)) {
                String[] keyValue = part.split("=");
                // A part without a value, e.g. "utm_source=", yields no second element
                return keyValue.length > 1 ? keyValue[1] : "";
            }
        }

        return "";
    }
}
