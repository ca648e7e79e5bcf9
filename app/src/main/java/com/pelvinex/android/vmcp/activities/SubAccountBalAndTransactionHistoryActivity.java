/*
 * Shows the balance and transaction history of one card sub-account, passed in the launching
 * intent as a serialized CardAccountDetail under "cardAccountDetail". onCreate builds the toolbar
 * title from the account type and number and sets a spoken description on the toolbar's first
 * child. It then hosts SubAccountBalAndTransactionHistoryFragment in fragment_container.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.SubAccountBalAndTransactionHistoryFragment;

public class SubAccountBalAndTransactionHistoryActivity extends BaseActivity {

    @Override
    public ScreenName getScreenName() {
        return ScreenName.ACCOUNT_TRANSACTIONS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        if (getIntent() != null) {
            CardAccountDetail cardAccountDetail = (CardAccountDetail) getIntent().getSerializableExtra("cardAccountDetail");
            // With no detail or an empty account number, onCreate returns after inflating the
            // layout, so no title or fragment is shown.
            if(cardAccountDetail == null || TextUtils.isEmpty(cardAccountDetail.getAccountNumber())) {
                return;
            }
            String accountSubType = mContext.getString(cardAccountDetail.getAccountType().getAccountTypeDescriptionResource());

            // For a type whose description resource reads "Checking" and the number "1234", the
            // title becomes "Checking ...1234".
            configureToolbarWithBackButton(accountSubType + " ..." + cardAccountDetail.getAccountNumber(), R.color.default_primary_background_text_color);
            View toolbarNavigationView = toolbar.getChildAt(0);
            if (toolbarNavigationView != null) {
                // The account number passes through Utility.divideStringIntoCharacters before it
                // goes into the description.
                toolbarNavigationView.setContentDescription(accountSubType + "  ending in  " + Utility.divideStringIntoCharacters(cardAccountDetail.getAccountNumber()));
            }
            loadFragment(SubAccountBalAndTransactionHistoryFragment.newInstance(cardAccountDetail), true, R.id.fragment_container);
        }
    }
}
