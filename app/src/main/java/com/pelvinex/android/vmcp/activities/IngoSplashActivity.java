/*
 * Gate for remote check deposit through IngoSdkManager. onCreate stores the PAN guid from the
 * intent, shows a checking dialog and asks the SDK whether its system is available; if so,
 * IngoSplashFragment is loaded with the guid, otherwise the screen closes. The fragment then
 * starts an SDK session, requests updated terms through IngoTermsActivity, or reports an error
 * that is queued as a critical message before closing.
 */
package com.pelvinex.android.vmcp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.tordaria.ingosdk.android.IngoSdkManager;
import com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.rdc.RdcParams;
import com.pelvinex.android.common.rest.model.rdc.RdcTerm;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.IngoSplashFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.List;

public class IngoSplashActivity extends BaseActivity implements IngoSplashFragment.IngoSplashListener {

    private static final String TAG = IngoSplashActivity.class.getSimpleName();
    private String mPanGuid;
    /**
     * Becomes true only after a session is handed to the SDK; onResume uses it to close this
     * screen when the user comes back.
     */
    private boolean isComingBackFromIngo = false;
    private AlertDialog alertDialog;

    @BindString(R.string.ingo_is_down_message)
    String strIngoIsDownMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            mPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        }
        mUserSessionData.setCurrentFlowName(FlowName.REMOTE_DEPOSIT_CAPTURE);

        //Check if Ingo is available
        alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.CHECKING_INGO_AVAILABILITY, mContext);
        // The dialog stays up until handleIngoAvailability dismisses it.
        alertDialog.show();
        IngoSdkManager.checkIngoSystemStatus(new IsSystemAvailableCallback() {
            @Override
            public void onIngoSystemAvailableDetermined(final boolean isAvailable) {
                handleIngoAvailability(isAvailable);
            }
        });
    }

    private void handleIngoAvailability(final boolean isAvailable) {
        // If the activity is finishing when the answer arrives, nothing is done: the dialog stays
        // up and no fragment is loaded.
        if (isActivityActive(this)) {
            alertDialog.dismiss();
            Log.d(TAG, "onIngoSystemAvailableDetermined, isAvailable: " + isAvailable);
            if (isAvailable) {
                loadFragment(
                        IngoSplashFragment.newInstance(mPanGuid),
                        true,
                        R.id.fragment_container);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called with: " + isComingBackFromIngo);
        // onResume also runs straight after onCreate, while the flag is still false. So only a
        // return after onInitRdcSession closes the screen.
        if (isComingBackFromIngo) {
            finish();
        }
    }

    @Override
    public void onInitRdcSession(RdcParams rdcParams) {
        if (isActivityActive(this)) {
            // The SDK is started with this activity and the customer id and SSO token taken from
            // the fragment's params.
            IngoSdkManager.getInstance().begin(this,
                    rdcParams.getCustomerId(), rdcParams.getSsoToken());
            isComingBackFromIngo = true;
        }
    }

    @Override
    public void onUpdateTermsConditions(List<RdcTerm> terms) {
        Intent intent = new Intent(this, IngoTermsActivity.class);
        intent.putExtra("TERMS_URL", getString(R.string.rdc_feature));
        // Only the first term's guid is sent, so terms must hold at least one entry; an empty list
        // makes get(0) throw.
        intent.putExtra("TERMS_GUID", terms.get(0).getGuid());
        intent.putExtra("KEY_PAN_GUID", mPanGuid);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRdcError() {
        // The message goes through MessageDisplayUtil instead of a dialog here, because this
        // screen finishes right after.
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(
                strIngoIsDownMessage,
                MessageDisplayUtil.MessageType.CRITICAL,
                true
        ));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only logged; no request code is acted on.
        if (data != null) {
            Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data.getDataString() + "]");
        } else {
            Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "]");
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOAD_CHECKS;
    }

    /**
     * The method is static so it can check any activity; null counts as inactive.
     */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
