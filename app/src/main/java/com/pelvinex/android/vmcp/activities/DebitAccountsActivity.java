/*
 * Hosts DebitAccountsFragment under a toolbar with a back button. Each time the screen resumes, it
 * marks debit accounts as the current flow in the shared session data. createIntent gives callers
 * an explicit intent to open it.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.DebitAccountsFragment;

public class DebitAccountsActivity extends BaseActivity {

    @BindString(R.string.debit_accounts_title)
    String strDebitAccountsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strDebitAccountsTitle);
        loadFragment(DebitAccountsFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Set in onResume rather than onCreate, so the flow name is restored each time the user
        // returns to this screen.
        mUserSessionData.setCurrentFlowName(FlowName.DEBIT_ACCOUNTS);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DebitAccountsActivity.class);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.ACCOUNTS;
    }
}
