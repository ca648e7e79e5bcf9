/*
 * Shows the settings screen by hosting SettingsFragment and handling its receive-money option.
 * Each resume processes pending messages and marks the session flow as SETTINGS, and getFlowName
 * forces the same value if another flow was recorded. Choosing receive money opens the
 * receive-money tutorial for the last card in the user's card list.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends VdcaActivity implements SettingsFragment.SettingsOptionsListener {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    @BindString(R.string.settings_title)
    String strSettingsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        final SettingsFragment settingsFragment = new SettingsFragment();

        configureToolbarWithBackButton(strSettingsTitle);
        loadFragment(settingsFragment, true, R.id.fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages added by other screens, such as SetPasscodeActivity's success callback, are
        // handled here when this screen comes back to the foreground.
        MessageDisplayUtil.processMessages(this);
        mUserSessionData.setCurrentFlowName(FlowName.SETTINGS);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.SETTINGS;
    }

    @Override
    public FlowName getFlowName() {
        // Reads the flow and, if it is not SETTINGS, writes SETTINGS into the session. It then
        // calls super again instead of returning the first value, so the value read after the
        // update is what gets returned.
        final FlowName flowName = super.getFlowName();
        if (flowName != FlowName.SETTINGS) {
            mUserSessionData.setCurrentFlowName(FlowName.SETTINGS);
        }

        return super.getFlowName();
    }

    @Override
    public void receiveMoneyClicked() {
        // Copies the owned cards into a new list and uses the last one. At least one card is
        // needed: with an empty list, get(-1) throws IndexOutOfBoundsException.
        List<PaymentInstrument> cards = new ArrayList<>(mUserOwnedData.getCards());
        PaymentInstrument paymentInstrument = cards.get(cards.size() - 1);
        startActivity(ReceiveMoneyTutorialActivity.createIntent(mContext, paymentInstrument.panGuid));
    }
}
