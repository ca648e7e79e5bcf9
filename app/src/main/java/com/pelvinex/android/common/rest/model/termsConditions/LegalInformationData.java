/*
 * Groups the legal documents shown in tabs; each constant ties a link string resource and a tab
 * title string resource to a zero-based tab position.
 */
package com.pelvinex.android.common.rest.model.termsConditions;

import com.pelvinex.android.common.R;

public class LegalInformationData {

    public enum LegalType {
        PRIVACY_POLICY(R.string.tc_privacy_policy, R.string.legal_privacy, 0),
        TERMS_CONDITIONS(R.string.tc_terms_and_conditions, R.string.legal_terms, 1),
        DISCLOSURES(R.string.tc_software_license, R.string.legal_disclosures, 2);

        private int linkResource;
        private int tabTitle;
        private int tabPosition;

        /**
         * The positions given here, 0 to 2, match each constant's ordinal() in declaration order.
         */
        LegalType(int linkResource, int tabTitle, int tabPosition) {
            this.linkResource = linkResource;
            this.tabTitle = tabTitle;
            this.tabPosition = tabPosition;
        }

        public final int getLinkResource() { return linkResource; }

        public final int getTabTitle() {
            return tabTitle;
        }

        public final int getTabPosition() { return  tabPosition; }
    }
}
