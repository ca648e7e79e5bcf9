/*
 * Lists the accounts that can fund a prepaid card, along with the minimum and maximum allowed
 * amounts as Amount objects. Every member is a getter, so values reach the fields only
 * reflectively. The getters return the stored objects themselves.
 */
package com.pelvinex.android.common.rest.model.loadtransferfunds;

import java.util.List;

public class FundingAccountsForPrepaidCard {

    private List<FundingAccounts> fundingAccounts;
    private Amount minAmount;
    private Amount maxAmount;

    public List<FundingAccounts> getFundingAccounts() {
        return fundingAccounts;
    }

    public Amount getMinAmount() {
        return minAmount;
    }

    public Amount getMaxAmount() {
        return maxAmount;
    }

    /**
     * Describes one funding account: alias id, name, description, type, pan, fee id, fee Amount
     * and the feeOnLoadFunds flag. An unset flag reads as false.
     */
    public static class FundingAccounts {

        private String aliasId;
        private String name;
        private String desc;
        private String type;
        private String pan;
        private String feeId;
        private Amount feeAmount;
        private boolean feeOnLoadFunds;

        public String getAliasId() {
            return aliasId;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public String getPan() {
            return pan;
        }

        public String getFeeId() {
            return feeId;
        }

        public Amount getFeeAmount() {
            return feeAmount;
        }

        public boolean isFeeOnLoadFunds() {
            return feeOnLoadFunds;
        }
    }
}
