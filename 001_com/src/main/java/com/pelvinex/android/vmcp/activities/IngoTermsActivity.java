package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tordaria.ingosdk.android.IngoSdkManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.rdc.RdcParams;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.IngoAcceptTCFragment;

/**
 * Shows the check-deposit terms (IngoAcceptTCFragment) that IngoSplashActivity found updated.
 * Extras: TERMS_URL, TERMS_GUID (the terms to accept) and KEY_PAN_GUID (the card). Once the terms
 * are accepted the Ingo session begins, and the screen closes when the user comes back from it.
 */
public class IngoTermsActivity extends BaseActivity implements IngoAcceptTCFragment.IngoAcceptTCFragmentListener {

    private boolean isComingBackFromIngo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.load_checks));

        final Intent intent = getIntent();
        loadFragment(
                IngoAcceptTCFragment.newInstance(intent.getStringExtra("TERMS_URL"),
                        intent.getStringExtra("TERMS_GUID"), intent.getStringExtra("KEY_PAN_GUID")),
                false,
                R.id.fragment_container);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isComingBackFromIngo) {
            finish();
        }
    }

    @Override
    public void onInitRdcSession(RdcParams rdcParams) {
        if (!isFinishing()) {
            IngoSdkManager.getInstance().begin(this,
                    rdcParams.getCustomerId(), rdcParams.getSsoToken());
            isComingBackFromIngo = true;
        }
    }

    @Override
    public void onRdcError() {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(
                getString(R.string.ingo_is_down_message),
                MessageDisplayUtil.MessageType.CRITICAL,
                true
        ));
        finish();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.AGREE_TO_TERMS;
    }
}
