/*
 * Shows the full transaction history for a card. onCreate binds the title string, sets up the
 * toolbar, and hosts TransactionHistoryFullFragment with the GUID from the "KEY_PAN_GUID" extra.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.TransactionHistoryFullFragment;

public class TransactionHistoryActivity extends BaseActivity {

    @BindString(R.string.th_title)
    String strTransactionHistoryTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Binding must precede configureToolbarWithBackButton, because strTransactionHistoryTitle
        // stays null until bind fills it.
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strTransactionHistoryTitle);
        if (getIntent() != null) {
            loadFragment(TransactionHistoryFullFragment.newInstance(getIntent().getStringExtra("KEY_PAN_GUID")), true,
                    R.id.fragment_container);
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.TRANSACTIONS_HISTORY;
    }
}
