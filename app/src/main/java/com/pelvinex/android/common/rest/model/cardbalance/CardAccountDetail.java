/*
 * Holds one account linked to a card, including its list of balances, and resolves its type string
 * to an AccountType whose entries each point at a description string resource. Unknown or null
 * type strings fall back to OTH. Balance lines are fetched by position: getBalanceAtIndex guards
 * the index, and getBalanceLineAtIndex hands the found entry to AccountBalance.getBalanceLine,
 * turning a missing entry into an empty string.
 */
package com.pelvinex.android.common.rest.model.cardbalance;

import android.content.Context;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class CardAccountDetail implements Serializable {

    private String accountNumber;
    private String aliasId;
    private String institutionId;
    private String categoryCode;
    private String categoryDesc;
    private String desc;
    private ArrayList<AccountBalance> balances;
    private String accountOpenedDate;
    private boolean fundingComputed;
    private String fundingAcctInd;
    private String type;
    private String panGuid;

    public String getAliasId() {
        return aliasId;
    }

    public String getDesc() {
        return desc;
    }

    public String getCategoryCode() {
		return categoryCode;
	}

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getFundingAcctInd() {
        return fundingAcctInd;
    }

    public boolean isFundingComputed() {
        return fundingComputed;
    }

	public String getInstitutionId() {
		return institutionId;
	}

	public String getAccountOpenedDate() {
		return accountOpenedDate;
	}

	public String getType() {
		return type;
	}

    /**
     * Computed from the type string on each call; never null because lookup falls back to OTH.
     */
    public AccountType getAccountType() {
        return AccountType.getAccountTypeFromValue(getType());
    }

	public ArrayList<AccountBalance> getBalances() {
		return balances;
	}

    public enum AccountType {

        DDA(R.string.debit_accounts_dda),
        SAV(R.string.debit_accounts_sav),
        CRD(R.string.debit_accounts_crd),
        OTH(R.string.debit_accounts_oth),
        LON(R.string.debit_accounts_lon),
        UNV(R.string.debit_accounts_unv),
        INV(R.string.debit_accounts_inv),
        OVD(R.string.debit_accounts_ovd),
        MBR(R.string.debit_accounts_mbr),
        PREPAID(R.string.debit_accounts_prepaid);

        private int accountTypeDescriptionResource;

        private AccountType(int accountTypeDescriptionResource) {
            this.accountTypeDescriptionResource = accountTypeDescriptionResource;
        }

        public final int getAccountTypeDescriptionResource() {
            return accountTypeDescriptionResource;
        }

        /**
         * Case-insensitive match on the constant name, for example "sav" gives SAV; null or
         * unrecognized input yields OTH.
         */
        public static AccountType getAccountTypeFromValue(String value) {
            for (AccountType enumValue : AccountType.values()) {
                if (enumValue.name().equalsIgnoreCase(value)) {
                    return enumValue;
                }
            }
            return OTH;
        }
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns "" when no balance exists at index; otherwise whatever getBalanceLine produces,
     * which can itself be "" when the context is null or the balance type is OTHER.
     */
    public String getBalanceLineAtIndex(Context context, int index) {

        StringBuilder builder = new StringBuilder();

        AccountBalance accountBalance = getBalanceAtIndex(index);
        if (accountBalance != null) {
            builder.append(accountBalance.getBalanceLine(context));
        }
        return builder.toString();
    }

    public AccountBalance getBalanceAtIndex(int index) {
		// The index must lie in [0, size) and the list must pass Utility.checkIfListHasElements;
		// with two balances, index 2 or -1 returns null.
		if (Utility.checkIfListHasElements(balances) && index >= 0 && index < balances.size()) {
			return balances.get(index);
		}
        return null;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }
}
