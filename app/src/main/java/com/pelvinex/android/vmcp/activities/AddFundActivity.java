/*
 * Hosts one of three funds screens (add, transfer or unload), chosen by a fragment class's simple
 * name passed in the intent, and reacts to that fragment's callbacks. After a transaction,
 * onFundTransaction builds a success message from the result bundle and starts SuccessActivity for
 * a result. When that returns RESULT_OK with one of the three success request codes, this activity
 * returns RESULT_OK to its own caller and finishes. The unload fragment supplies its analytics
 * screen name through updateUnloadFundsScreenNameForGTM, and getScreenName later reads it.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.AddFundToPrepaidFragment;
import com.pelvinex.android.vmcp.fragments.BaseLoadTransferFundsFragment;
import com.pelvinex.android.vmcp.fragments.TransferFundFragment;
import com.pelvinex.android.vmcp.fragments.UnloadFundFragment;

public class AddFundActivity extends BaseActivity implements BaseLoadTransferFundsFragment.FundTransactionListener {


    @BindString(R.string.transfer_funds_success_message)
    String strTransferFundsSuccessMessage;
    @BindString(R.string.add_funds_success_message)
    String strAddFundsSuccessMessage;
    @BindString(R.string.unload_fund_success_message)
    String strUnloadFundSuccessMessage;
    @BindString(R.string.add_fund_title)
    String strAddFundTitle;
    @BindString(R.string.transfer_fund_title)
    String strTransferFundTitle;
    private static final String KEY_FRAGMENT_TO_LOAD = "key_fragment_to_load";

    /**
     * Holds the simple class name of the fragment to show. Any value other than the three known
     * names leaves the screen without a fragment or a toolbar title.
     */
    private String fragmentToLoad;
    private String panGuid;
    /**
     * Null until the unload fragment calls updateUnloadFundsScreenNameForGTM.
     */
    private ScreenName unloadFragmentScreenName;

    public static Intent createIntent(Context context, String panGuid, String fragmentToLoad) {

        Intent intent = new Intent(context, AddFundActivity.class);
        intent.putExtra(KEY_FRAGMENT_TO_LOAD, fragmentToLoad);
        intent.putExtra("KEY_PAN_GUID", panGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (getIntent() != null) {
            fragmentToLoad = getIntent().getStringExtra(KEY_FRAGMENT_TO_LOAD);
            panGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        // The match is exact against getSimpleName, so a fully qualified class name falls through
        // every branch.
        if (fragmentToLoad != null) {
            if (fragmentToLoad.equals(AddFundToPrepaidFragment.class.getSimpleName())) {
                configureToolbarWithBackButton(strAddFundTitle);
                loadFragment(AddFundToPrepaidFragment.newInstance(panGuid), false, R.id.fragment_container);
            } else if (fragmentToLoad.equals(TransferFundFragment.class.getSimpleName())) {
                configureToolbarWithBackButton(strTransferFundTitle);
                loadFragment(TransferFundFragment.newInstance(panGuid), false, R.id.fragment_container);
            } else if (fragmentToLoad.equals(UnloadFundFragment.class.getSimpleName())) {
                configureToolbarWithBackButton(getString(R.string.unload_fund_title));
                loadFragment(UnloadFundFragment.newInstance(panGuid), false, R.id.fragment_container);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater setting = getMenuInflater();
        // With a null menu nothing is inflated and false is returned, so no options menu is shown.
        if (menu != null) {
            setting.inflate(R.menu.menu_help, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ScreenName getScreenName() {

        // Returns null when fragmentToLoad is null or unrecognised. For the unload screen it
        // returns whatever the fragment last supplied, which may still be null.
        if (fragmentToLoad != null) {
            if (fragmentToLoad.equals(AddFundToPrepaidFragment.class.getSimpleName())) {
                return ScreenName.ADD_FUNDS;
            } else if (fragmentToLoad.equals(TransferFundFragment.class.getSimpleName())) {
                return ScreenName.TRANSFER_FUNDS;
            } else if (fragmentToLoad.equals(UnloadFundFragment.class.getSimpleName())) {
                return unloadFragmentScreenName;
            }
        }
        return null;
    }

    @Override
    public void onFundTransaction(int transactionCode, Bundle args) {

        Intent successActivityIntent;
        String amount = null;
        String msg = null;
        String multiUseTokenId = null;
        // Stays -1 for an unrecognised transaction code. A negative request code makes
        // startActivityForResult deliver no result, so in that case onActivityResult never
        // finishes this activity.
        int requestCode = -1;

        // Reads the "amount" and "account" keys. With null args both stay null, and so does the
        // message.
        if (args != null) {
            amount = args.getString("amount");
            multiUseTokenId = args.getString("account");
        }

        switch (transactionCode) {

            case Constants.UNLOAD_FUNDS:
                requestCode = Constants.REQUEST_CODE_UNLOAD_FUND_SUCCESS;
                if (amount != null && multiUseTokenId != null) {
                    // The unload message needs both values, passed as the first and second format
                    // arguments. If either is missing, msg stays null and SuccessActivity receives
                    // a null message.
                    msg = String.format(strUnloadFundSuccessMessage, amount, multiUseTokenId);
                }
                break;

            case Constants.ADD_FUNDS:
                requestCode = Constants.REQUEST_CODE_ADD_FUND_SUCCESS;
                if (amount != null) {
                    msg = String.format(strAddFundsSuccessMessage, amount);
                }
                break;
            case Constants.TRANSFER_FUNDS:
                requestCode = Constants.REQUEST_CODE_TRANSFER_FUND_SUCCESS;
                if (amount != null) {
                    msg = String.format(strTransferFundsSuccessMessage, amount);
                }
                break;
        }

        // transactionCode is passed through unchanged, so SuccessActivity receives the original
        // code even when no message was built.
        successActivityIntent = SuccessActivity.createIntent(mContext, msg, transactionCode);
        startActivityForResult(successActivityIntent, requestCode);
    }

    @Override
    public void finishActivityOnError() {
        finish();
    }

    @Override
    public void updateUnloadFundsScreenNameForGTM(ScreenName screenName) {
        unloadFragmentScreenName = screenName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with one of the three success request codes is passed back to the caller;
        // any other result leaves this activity open.
        if (resultCode == RESULT_OK && (requestCode == Constants.REQUEST_CODE_ADD_FUND_SUCCESS || requestCode == Constants.REQUEST_CODE_TRANSFER_FUND_SUCCESS || requestCode == Constants.REQUEST_CODE_UNLOAD_FUND_SUCCESS)) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
