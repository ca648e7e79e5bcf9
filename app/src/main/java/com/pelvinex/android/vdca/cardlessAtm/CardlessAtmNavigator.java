/*
 * Turns a CardlessAtmDestination into a change on the hosting activity. Five destinations swap a
 * fragment into R.id.fragment_container, two launch other activities, and one finishes the host.
 * navigate (from the view model's NavigationData) and goTo (from fragment callbacks) both end in
 * showDestination. The pan GUID given at construction goes to the first-time, request-code and
 * show-code fragments and to the transaction control activity.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import androidx.fragment.app.Fragment;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions.CardlessAtmAllowAtmTransactionsFragment;
import com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError.CardlessAtmCodeRetrievalErrorFragment;
import com.pelvinex.android.vdca.cardlessAtm.firstTimeUser.CardlessAtmFirstTimeUserFragment;
import com.pelvinex.android.vdca.cardlessAtm.requestCode.CardlessAtmRequestCodeFragment;
import com.pelvinex.android.vdca.cardlessAtm.showcode.CardlessAtmShowCodeFragment;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.LocatorActivity;
import com.pelvinex.android.vmcp.activities.TransactionControlActivity;

public class CardlessAtmNavigator {
    /**
     * Request code for the transaction control launch; that result returns through the activity's
     * onActivityResult to the view model.
     */
    private static final int REQUEST_CODE_TRANSACTION_CONTROL = 100;
    private static final String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";

    private final String panGuid;
    private VdcaActivity activity;

    /**
     * Created on the first visit to SHOW_ALLOW_ATM_OPTION and reused afterwards, so returning
     * shows the same fragment instance.
     */
    private Fragment allowAtmFragment;

    public CardlessAtmNavigator(VdcaActivity activity, String panGuid) {
        this.activity = activity;
        this.panGuid = panGuid;
    }

    private void showDestination(CardlessAtmDestination destination, FlowName analyticsFlowName) {

        // A missing destination falls back to the error screen instead of skipping navigation.
        if (destination == null) {
            destination = CardlessAtmDestination.SHOW_ERROR;
        }


        switch (destination) {
            case FIRST_TIME_USER:
                // The only fragment load that passes true as the second argument.
                activity.loadFragment(CardlessAtmFirstTimeUserFragment.newInstance(panGuid), true, R.id.fragment_container);
                break;
            case GET_ACCESS_CODE:
                activity.loadFragment(CardlessAtmRequestCodeFragment.newInstance(panGuid), false, R.id.fragment_container);
                break;
            case SHOW_ACCESS_CODE:
                // Only this screen receives the analytics flow name.
                activity.loadFragment(CardlessAtmShowCodeFragment.newInstance(panGuid, analyticsFlowName), false, R.id.fragment_container);
                break;
            case START_TRANSACTION_CONTROL_ACTIVITY:
                activity.startActivityForResult(TransactionControlActivity.createIntent(activity, panGuid), REQUEST_CODE_TRANSACTION_CONTROL);
                break;
            case SHOW_ALLOW_ATM_OPTION:
                if (allowAtmFragment == null) {
                    allowAtmFragment = CardlessAtmAllowAtmTransactionsFragment.newInstance();
                }
                activity.loadFragment(allowAtmFragment, false, R.id.fragment_container);
                break;
            case FIND_NEARBY_ATM:
                // Started without a request code, so the flow gets no result when the locator
                // closes.
                activity.startActivity(LocatorActivity.createIntent(activity, true));
                break;
            case FINISH_ACTIVITY:
                activity.finish();
                break;
            case SHOW_ERROR:
                activity.loadFragment(CardlessAtmCodeRetrievalErrorFragment.newInstance(), false, R.id.fragment_container, null);
                break;
        }
    }

    void navigate(NavigationData navigationData) {
        showDestination(navigationData.getDestination(), navigationData.getFlowName());
    }

    /**
     * Defaults the analytics flow to FlowName.CARDLESS_ATM.
     */
    void goTo(CardlessAtmDestination destination) {
        showDestination(destination, FlowName.CARDLESS_ATM);
    }

    void goTo(CardlessAtmDestination destination, FlowName analyticsFlowName) {
        showDestination(destination, analyticsFlowName);
    }
}
