/*
 * Lists where a card's funds can be unloaded: the card id, its funding accounts, transfer limits
 * for the card and for each account, and whether ACH transfers must take the full balance.
 * Everything is read-only and set only from outside, so a missing list or amount is null and a
 * missing flag is false.
 */
package com.pelvinex.android.common.rest.model.unloadfunds;

import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;
import java.util.List;

public class FundingAccountsToUnload {

    private String cardID;
    private List<FundingAccounts> fundingAccounts;
    /**
     * A primitive boolean, so when it is absent it reads as false.
     */
    private boolean restrictACHFundsTransferToFullBalance;
    private Amount minTransferAmount;
    private Amount maxTransferAmount;

    public String getCardID() {
        return cardID;
    }

    public List<FundingAccounts> getFundingAccounts() {
        return fundingAccounts;
    }

    public boolean isRestrictACHFundsTransferToFullBalance() {
        return restrictACHFundsTransferToFullBalance;
    }

    public Amount getMinTransferAmount() {
        return minTransferAmount;
    }

    public Amount getMaxTransferAmount() {
        return maxTransferAmount;
    }

    /**
     * A static nested class, so it can be created without an enclosing FundingAccountsToUnload.
     */
    public static class FundingAccounts {

        private String accountName;
        private String fundingAccountAliasId;
        private boolean primaryAccount;
        /**
         * Each account carries its own limits beside the card-level ones, and this class does not
         * combine the two.
         */
        private Amount minTransferAmount;
        private Amount maxTransferAmount;

        public String getAccountName() {
            return accountName;
        }

        public String getFundingAccountAliasId() {
            return fundingAccountAliasId;
        }

        public boolean isPrimaryAccount() {
            return primaryAccount;
        }

        public Amount getMinTransferAmount() {
            return minTransferAmount;
        }

        public Amount getMaxTransferAmount() {
            return maxTransferAmount;
        }
    }
}
