/*
 * Shows the SMS terms for one card in a WebView and reports acceptance back to the launching
 * screen. onCreate injects and binds, reads the pan GUID extra, registers observers on
 * TermsViewModel and then starts it. The terms arrive as bytes through observeTermsData and
 * loadTerms renders them. Tapping the primary button logs an analytics tap and finishes with
 * RESULT_OK, which StepUpActivity receives under REQUEST_CODE_CBP_SMS_TERMS.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.cbp.viewmodel.TermsViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

public class TermsActivity extends VdcaActivity {
    /**
     * Key shared by createIntent and onCreate; it differs from StepUpActivity's key, so intents
     * for this screen must come from this class's createIntent.
     */
    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";

    @BindView(R.id.wvWebContent) WebView wvWebContent;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @BindView(R.id.btPrimaryAction) ProgressButton btAgreeAndContinue;
    @BindString(R.string.technical_error_message) String strTechnicalErrorMessage;
    @BindString(R.string.cbp_verify_sms_terms_title) String strTermsAndConditions;
    @BindString(R.string.cbp_verify_code_sent) String strCbpVerifyCodeSent;

    @Inject TermsViewModel viewModel;

    public static Intent createIntent(Context context, String panGuid) {
        final Intent intent = new Intent(context, TermsActivity.class);
        intent.putExtra(KEY_PAN_GUID, panGuid);
        return intent;
    }


    @Override public ScreenName getScreenName() {
        return ScreenName.TERMS_AND_CONDITIONS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms_terms);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        // strTermsAndConditions is filled by ButterKnife.bind, so the toolbar is configured only
        // after binding.
        configureToolbarWithBackButton(strTermsAndConditions);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            // finish() does not end onCreate, so the return keeps the view model from being set up
            // and started.
            return;
        }
        // If the bundle lacks this key, null is passed on to the view model.
        String panGuid = extras.getString(KEY_PAN_GUID);

        // Observers are added before initData and start so terms loaded by start reach loadTerms.
        viewModel.observeMediator().observe(this, TermsActivity::handleVoidEvent);
        viewModel.observeTermsData().observe(this, this::loadTerms);
        viewModel.initData(panGuid);
        viewModel.start();
    }

    private void loadTerms(byte[] bytes) {
        wvWebContent.getSettings().setJavaScriptEnabled(true);
        // The bytes are decoded with the platform default charset and loaded with no base URL,
        // using the view model's content type as the MIME type.
        wvWebContent.loadDataWithBaseURL(null, new String(bytes), viewModel.getContentType(), "UTF-8", null);
    }

    private static void handleVoidEvent(Void value) {

    }

    @OnClick(R.id.btPrimaryAction)
    public void onSubmit() {
        final ButtonTapParams params = new ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.ACCEPT_AND_CONTINUE)
            .screenName(ScreenName.TERMS_AND_CONDITIONS)
            .flowName(getFlowName())
            .build();
        // The tap is logged before the result is set and the screen closes.
        Analytics.log(new ButtonTapEvent(params));

        // Leaving through back keeps the default RESULT_CANCELED, so only this path reports
        // acceptance.
        setResult(RESULT_OK);
        finish();
    }

}
