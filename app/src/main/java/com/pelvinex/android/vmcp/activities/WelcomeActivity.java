/*
 * Drives the first launch screen. onCreate sets the flow name, shows the environment name in test
 * builds, and shows a button that opens an external URL only if one is configured. onResume wires
 * the "continue" and "already enrolled" actions. A deep link for a user who is not new skips
 * straight to the landing screen. "Continue" opens either enrollment options or card details,
 * depending on whether digital issuance is supported. The optional-update flag from the launch
 * intent is passed on to the landing activity.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.carddetails.view.CardDetailsActivity;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();
    @BindView(R.id.buttonContinue)
    ProgressButton buttonContinue;
    @BindView(R.id.buttonContinue_to_web)
    Button buttonContinue_to_web;
    @BindView(R.id.tx_already_enrolled)
    TextView txAlreadyEnrolled;
    @BindView(R.id.cl_welcome_activity)
    ConstraintLayout welcomeActivity;
    @BindView(R.id.tv_common_app_name)
    TextView tvCommonAppName;


    /**
     * Copied from the launch intent extra in onCreate and passed on in openLandingActivity; it
     * stays false when the extra is missing.
     */
    private boolean intentShowAppOptionalUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        // Marks the session's current flow as app launch before any analytics from this screen.
        mUserSessionData.setCurrentFlowName(FlowName.APP_LAUNCH);
        LayoutUtils.updateIssuerBackgroundImage(welcomeActivity, IssuerConfig.getIssuerBackgroundDrawableResource(mContext));

        // The environment picker label appears only when test mode and a lower environment are
        // both true.
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            final Environment selectedEnvironment = EnvironmentSelector.getInstance().getSelectedEnvironment();
            if (selectedEnvironment != null){
                tvCommonAppName.setText(selectedEnvironment.getName());
            }
        }
        // Get the URL to launch from strings.
        String url = getResources().getString(R.string.add_card_launch_url);

        // A missing value or the literal "NA" hides the web button. Otherwise the URL gets a
        // locale parameter, the continue button is relabelled, and the web button opens the URL.
        if (StringUtils.isEmpty(url) || url.contentEquals("NA")) {
            buttonContinue_to_web.setVisibility(View.GONE);
        } else {
            // Append any needed locale param.
            url = appendLocaleParam(url);
            Log.d(TAG, "URL to launch " + url);
            buttonContinue.setText(getResources().getString(R.string.wls_i_have_a_card));
            buttonContinue_to_web.setVisibility(View.VISIBLE);

            // An effectively final copy, needed because the lambda captures it while url was
            // reassigned above.
            String finalUrl = url;
            buttonContinue_to_web.setOnClickListener(view -> openUrl(finalUrl, view));
        }
        // Sets the flag only when the extra key is present, so an absent key leaves it false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extraBundle = getIntent().getExtras();
            if (extraBundle.containsKey("extra_show_optional_app_update_prompt")) {
                intentShowAppOptionalUpdate = extraBundle.getBoolean("extra_show_optional_app_update_prompt");
            }
        }

    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; Android throws ActivityNotFoundException
     * if nothing can.
     */
    private void openUrl(String finalUrl, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
        startActivity(intent);
    }


    /**
     * Appends the lang parameter based on current locale.
     *
     * @return Modified url with lang parameter.
     */
    private String appendLocaleParam(String finalUrl) {
        String appLocale = RememberedData.getDefaultAppLocale();
        String langValue = LocaleUtils.getSupportedLocaleList().get(appLocale);
        StringBuilder finalUrlBuilder = new StringBuilder(finalUrl);

        if (!StringUtils.isEmpty(langValue)) {
            finalUrlBuilder.append("?lang=");
            finalUrlBuilder.append(langValue);
        }
        return finalUrlBuilder.toString();
    }

    /**
     * Starts the environment selector only in test mode on a lower environment; otherwise the tap
     * does nothing.
     */
    @OnClick(R.id.env_Selector)
    void launchEnvChange(){
        if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
            EnvironmentSelector.getInstance().start(this);
        }
    }

    /**
     * Listeners are set again on each resume. The first "already enrolled" listener opens the
     * landing screen and finishes this activity with no analytics. In the else branch it is
     * replaced by one that logs a tap and forwards the update flag, but does not finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final WelcomeActivity activity = this;

        txAlreadyEnrolled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent landingIntent = new Intent();
                landingIntent.setClass(getApplicationContext(), Util.getLandingActivityClass());
                activity.startActivity(landingIntent);
                activity.finish();
            }
        });

        // A user who arrived by app link and is not new goes to the landing screen at once;
        // continue gets no listener here.
        if (DeepLinkStateHandler.getInstance().isFromAppLink() && !DeepLinkStateHandler.getInstance().isNewUser()) {
            openLandingActivity();
        } else {

            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonTapParams parameterObject = new ButtonTapParams.Builder()
                            .buttonLabel(ButtonLabel.GET_STARTED)
                            .screenName(activity.getScreenName())
                            .build();
                    Analytics.log(new ButtonTapEvent(parameterObject));

                    // Digital issuance support picks enrollment options; without it, the older
                    // card details screen opens.
                    if (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE)) { // digital issuance.
                        openEnrollmentOptions();
                    } else { // openCardDetailsActivity
                        openCardDetails();
                    }
                }
            });

            txAlreadyEnrolled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLandingActivity();
                }
            });
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.WELCOME_SCREEN;
    }

    private void openEnrollmentOptions() {
        startActivity(EnrollmentOptionsActivity.createIntent(this));
    }

    private void openCardDetails() {
        /**Launch card details screen..**/
        startActivity(CardDetailsActivity.createIntent(this));
    }

    /**
     * Logs an ALREADY_ENROLLED link tap and starts the landing activity with the optional-update
     * flag. This activity stays on the back stack.
     */
    private void openLandingActivity() {
        LinkTapParams parameterObject = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.ALREADY_ENROLLED)
                .screenName(getScreenName())
                .build();
        Analytics.log(new LinkTapEvent(parameterObject));

        Intent landingIntent = new Intent();
        landingIntent.putExtra("extra_show_optional_app_update_prompt", intentShowAppOptionalUpdate);
        landingIntent.setClass(getApplicationContext(), Util.getLandingActivityClass());
        startActivity(landingIntent);
    }
}
