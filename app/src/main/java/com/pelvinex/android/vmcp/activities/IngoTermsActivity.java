/*
 * Hosts IngoAcceptTCFragment, built from the three intent extras, and acts as its listener. When
 * the fragment reports session params, IngoSdkManager.begin runs only if
 * IngoSplashActivity.isActivityActive agrees. The flag set at that point makes onResume finish
 * this screen when the user returns. An error instead queues a critical message and closes the
 * screen at once.
 */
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
 * The check-deposit terms that must be accepted before an Ingo session. IngoSplashActivity hands
 * on the terms page (TERMS_URL), the terms' guid (TERMS_GUID) and the card (KEY_PAN_GUID);
 * IngoAcceptTCFragment takes the acceptance, and the session begins like the splash screen's.
 */
public class IngoTermsActivity extends BaseActivity implements IngoAcceptTCFragment.IngoAcceptTCFragmentListener {

    /**
     * Set once the Ingo session begins, so coming back from it closes this screen.
     */
    private boolean isComingBackFromIngo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        final Intent intent = getIntent();
        // A missing extra arrives as null and is handed to the fragment as is.
        loadFragment(IngoAcceptTCFragment.newInstance(intent.getStringExtra("TERMS_URL"),
                intent.getStringExtra("TERMS_GUID"), intent.getStringExtra("KEY_PAN_GUID")),
                false, R.id.fragment_container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag becomes true only after begin, so the first onResume after creation never
        // finishes the screen.
        if (isComingBackFromIngo) {
            finish();
        }
    }

    @Override
    public void onInitRdcSession(RdcParams rdcParams) {
        // If this check fails, the params are dropped, the flag stays false and the screen stays
        // open.
        if (IngoSplashActivity.isActivityActive(this)) {
            IngoSdkManager.getInstance().begin(this, rdcParams.getCustomerId(), rdcParams.getSsoToken());
            isComingBackFromIngo = true;
        }
    }

    @Override
    public void onRdcError() {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(
                getString(R.string.ingo_is_down_message), MessageDisplayUtil.MessageType.CRITICAL, true));
        finish();
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOAD_CHECKS;
    }
}
