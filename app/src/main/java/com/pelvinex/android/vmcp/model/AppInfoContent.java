/*
 * Builds the ordered label and value rows for an app information screen: version name and code,
 * device model, OS release, the enrolled primary email, build type, source branch, git hash and
 * issuer-config hash. Labels come from LocaleUtils, and values come from literals,
 * android.os.Build fields, Utility.isTestMode and the user data stored in VmcpAppData.
 * getPrimaryEmail scans the stored contacts, and the email row is added only when it finds an
 * address and the user session is valid. Each row is an AppInfoItem pair whose toString yields
 * only the value.
 */
package com.pelvinex.android.vmcp.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.enrollment.Contact;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;

import java.util.ArrayList;
import java.util.List;

public class AppInfoContent {

    public static List<AppInfoItem> getAppInfoItemList() {

        Context context = VmcpApplication.getContext();
        List<AppInfoItem> appInfoItemList = new ArrayList<>();

        // Joins the version name and the numeric version code with a dot, giving "1.0.2." followed
        // by the code digits; both are literals here rather than values read from BuildConfig.
        AppInfoItem appVersion = new AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_version),
                String.format("%s.%s", "1.0.2", Integer.valueOf(2020121417)));
        appInfoItemList.add(appVersion);

        AppInfoItem deviceModel = new AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_device_model),
                Build.MODEL);
        appInfoItemList.add(deviceModel);

        AppInfoItem osVersion = new AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_os_version),
                Build.VERSION.RELEASE);
        appInfoItemList.add(osVersion);

        // Don't display email address if not enrolled
        if (!TextUtils.isEmpty(getPrimaryEmail()) && VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
            // getPrimaryEmail runs a second time here and rescans the contact list for the address
            // that is shown.
            appInfoItemList.add(new AppInfoItem(
                    LocaleUtils.getLocalizedString(R.string.appinfo_enrolled_email_address),
                    getPrimaryEmail()));
        }

        AppInfoItem buildType = new AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_build_type),
                Utility.isTestMode()? context.getString(R.string.build_type_debug) : context.getString(R.string.build_type_release));
        appInfoItemList.add(buildType);

        // Branch, commit hash and config hash are fixed literals, so they change only when this
        // source is edited.
        AppInfoContent.AppInfoItem branchInfo = new AppInfoContent.AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_app_branch),
                "release-20.06.03.01");

        appInfoItemList.add(branchInfo);

        AppInfoContent.AppInfoItem gitHash = new AppInfoContent.AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_app_git_hash),
                "56528cde1b");

        appInfoItemList.add(gitHash);

        AppInfoContent.AppInfoItem configHash = new AppInfoContent.AppInfoItem(
                LocaleUtils.getLocalizedString(R.string.appinfo_issuer_config_git_hash),
                "0af84aa6");

        appInfoItemList.add(configHash);

        return appInfoItemList;
    }

    /**
     * Returns the value of the first contact flagged primary, scanning in list order; returns null
     * when the list is empty or no contact is primary.
     */
    private static String getPrimaryEmail() {
        String primaryEmail = null;
        List<Contact> emailAddressList = VmcpAppData.getInstance().getUserOwnedData().getEmails();
        for (Contact emailAddress : emailAddressList) {
            if (emailAddress.isPrimary()) {
                primaryEmail = emailAddress.getContactValue();
                break;
            }
        }
        return primaryEmail;
    }

    /**
     * Immutable label and value pair; the constructor's content argument becomes value.
     */
    public static class AppInfoItem {

        public final String key;

        public final String value;

        public AppInfoItem(String key, String content) {
            this.key = key;
            this.value = content;
        }

        /**
         * Only the value is returned, so anything that renders items through toString shows no
         * label.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
