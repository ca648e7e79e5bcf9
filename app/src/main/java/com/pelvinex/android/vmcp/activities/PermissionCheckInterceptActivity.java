/*
 * Gates a feature behind a runtime permission. createIntent passes in a permission type, and
 * onCreate checks that the permission is still missing. It then shows a warning screen for
 * DEVICE_DETAILS, or asks the system at once for any other type. onRequestPermissionsResult
 * handles request codes 101, 102 and 103, which report DEVICE_DETAILS, LOCATOR and RDC analytics.
 * On success it opens the splash screen, the locator or the Ingo splash and finishes. For
 * DEVICE_DETAILS, soft denials alternate between an explainer and the warning view, while a
 * permanent denial points to the app's system settings, whose return onActivityResult handles.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaria.ingosdk.android.IngoSdkManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.eventbuilders.RuntimePermissionEventBuilder;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.controller.RdcController;
import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

/**
 * Explanation screen for the runtime permission flow.
 * <p>
 * Pass in 'FEATURE_PERMISSION_TO_CHECK' as intent extra when launching this activity
 */
public class PermissionCheckInterceptActivity extends BaseActivity {

    private static final String TAG = PermissionCheckInterceptActivity.class.getSimpleName();

    /**
     * These four views are filled in only by ButterKnife.bind in onCreate, which runs only for
     * DEVICE_DETAILS; for any other permission type no layout is inflated and the fields stay
     * null.
     */
    @BindView(R.id.rlPermissionWarningExplainer)
    RelativeLayout rlPermissionWarningExplainer;

    @BindView(R.id.tvPermissionExplainerAllow)
    TextView tvPermissionExplainerAllow;

    @BindView(R.id.tvPermissionExplainerMessage)
    TextView tvPermissionExplainerMessage;

    @BindView(R.id.rlPermissionWarning)
    RelativeLayout rlPermissionWarning;

    /**
     * Parameter used to determine which permission warning/explainer to be shown
     */
    private static final String KEY_FEATURE_PERMISSION_TO_CHECK = "FEATURE_PERMISSION_TO_CHECK";
    /**
     * The permission type parsed from the launch intent in onCreate; every result handler
     * re-checks it through RuntimePermissionHelper, so it must be set before any callback arrives.
     */
    private RuntimePermissionHelper.RuntimePermissionType mPermissionToRequest;
    /**
     * Drives the 101 denial path: a soft denial while this is false shows the explainer and sets
     * it true, and the next soft denial shows the warning and resets it to false, so the two views
     * alternate on repeated denials.
     */
    private boolean permissionExplainerShown = false;
    /**
     * Read from the "KEY_PAN_GUID" extra, which createIntent does not add, so it stays null unless
     * the launching code puts that extra itself; only launchIngoSplash consumes it.
     */
    private String panGuid;

    /**
     * Stores the enum constant's name() as a string extra; onCreate turns it back with valueOf, so
     * the stored string must be an exact constant name.
     */
    public static Intent createIntent(Context context, RuntimePermissionHelper.RuntimePermissionType runtimePermissionType) {
        Intent intent = new Intent(context, PermissionCheckInterceptActivity.class);
        intent.putExtra(KEY_FEATURE_PERMISSION_TO_CHECK, runtimePermissionType.name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the necessary permission to ask for
        if (getIntent() != null) {
            // Enum.valueOf throws IllegalArgumentException for a string that matches no constant
            // and NullPointerException when the extra is absent, so launching without the extra
            // fails here.
            mPermissionToRequest =
                    RuntimePermissionHelper.RuntimePermissionType.valueOf(
                            getIntent().getStringExtra(KEY_FEATURE_PERMISSION_TO_CHECK));

            // Ensure we don't have permission yet at this point
            if (RuntimePermissionHelper.areNecessaryPermissionsGranted(this, mPermissionToRequest)) {
                // Starting this screen while the permission is already held ends in an exception,
                // so callers must check areNecessaryPermissionsGranted before launching it.
                throw new IllegalArgumentException("KEY_FEATURE_PERMISSION_TO_CHECK as a bundle argument is missing");
            } else {
                Log.d(TAG, "Permission not granted - " + mPermissionToRequest.name());
                if (mPermissionToRequest.equals(RuntimePermissionHelper.RuntimePermissionType.DEVICE_DETAILS)) {
                    // Only DEVICE_DETAILS gets a visible screen; the layout must be set and bound
                    // before showPermissionWarning, which touches the bound views.
                    setContentView(R.layout.activity_runtime_permission);
                    ButterKnife.bind(this);
                    LayoutUtils.updateIssuerBackgroundImage(findViewById(R.id.rlPermissionWarning),
                            IssuerConfig.getIssuerBackgroundDrawableResource(mContext));
                    // Starts in the non-settings variant, so the first button tap triggers a
                    // system permission request rather than opening settings.
                    showPermissionWarning(false);
                } else {
                    // Other types get no layout of their own; the outcome of this request is
                    // handled in onRequestPermissionsResult.
                    RuntimePermissionHelper.requestRuntimePermission(this, false, mPermissionToRequest);
                }
            }
            // Read after the permission branch, so it is stored even while a request is already
            // under way; only the 103 success path uses it.
            panGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        }
    }

    /**
     * Shows the permission warning view
     */
    private void showPermissionWarning(boolean shouldShowGoToSettings) {
        /**
         * Permission denied.
         * Show permission warning and, depending on the flag, either request again or point to app settings
         */
        rlPermissionWarningExplainer.setVisibility(View.GONE);
        // The flag picks the text and the action. False shows the HTML instruction with a Continue
        // button that requests the permission again. True shows the go-to-app instruction with a
        // button that opens this app's system settings page.
        rlPermissionWarning.setVisibility(View.VISIBLE);
        focusLogoForAccessibility(rlPermissionWarning);
        // tvInstructionTxt and btPrimaryAction are not bound fields, so they are looked up from
        // the whole window on each call.
        TextView tvMessage = findViewById(R.id.tvInstructionTxt);
        tvMessage.setText(shouldShowGoToSettings ? getString(R.string.rp_device_details_go_to_app_instruction)
                : Util.fromHtml(getString(R.string.rp_device_details_instruction)));
        Button btnProceed = findViewById(R.id.btPrimaryAction);
        btnProceed.setText(shouldShowGoToSettings ? R.string.rp_device_details_btn : R.string.common_bt_continue);

        // Inside the anonymous listener, this refers to the listener, so the activity is captured
        // here for requestRuntimePermission.
        final PermissionCheckInterceptActivity owner = this;
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shouldShowGoToSettings) {
                    ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().
                            buttonLabel(ButtonLabel.CONTINUE).
                            screenName(getScreenName())
                            .build();
                    Analytics.log(new ButtonTapEvent(buttonTapParams));
                    RuntimePermissionHelper.requestRuntimePermission(owner, false, mPermissionToRequest);
                } else {
                    ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().
                            buttonLabel(ButtonLabel.APP_INFO).
                            screenName(getScreenName())
                            .build();
                    Analytics.log(new ButtonTapEvent(buttonTapParams));
                    // Opens the system app-details screen for this package using the "package:"
                    // URI scheme; request code 101 is the one onActivityResult checks when the
                    // user comes back.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 101);
                }


            }
        });
    }

    /**
     * Used as the screen label on the button-tap events and as the value passed to
     * sendRuntimePermissionEvent throughout this activity.
     */
    @Override
    public ScreenName getScreenName() {
        return ScreenName.PERMISSION_WARNING;
    }

    /**
     * Logs a BACK tap and finishes only for DEVICE_DETAILS; super.onBackPressed() is not called,
     * so for any other type back does nothing but log.
     */
    @Override
    public void onBackPressed() {

        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().
                buttonLabel(ButtonLabel.BACK).
                screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        if (mPermissionToRequest.equals(RuntimePermissionHelper.RuntimePermissionType.DEVICE_DETAILS)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from app settings proceeds only when the permission is now granted; otherwise
        // the activity stays on the settings variant of the warning so the user can try again.
        if ((requestCode == 101)
                && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, mPermissionToRequest)) {

            // On success both a BACK tap and an ALLOW link event are logged before leaving for the
            // splash screen.
            ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().
                    buttonLabel(ButtonLabel.BACK).
                    screenName(getScreenName())
                    .build();
            Analytics.log(new ButtonTapEvent(buttonTapParams));

            LinkTapParams linkTapParams = new LinkTapParams.Builder().
                    linkLabel(LinkLabel.ALLOW).
                    screenName(getScreenName()).
                    build();
            Analytics.log(new LinkTapEvent(linkTapParams));

            proceedToSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions length = ["
                + permissions.length + "], grantResults length = [" + grantResults.length + "]");

        switch (requestCode) {
            case 101: {
                // The first still-missing permission is the one whose rationale state decides
                // below between a soft and a permanent denial.
                String permission = RuntimePermissionHelper.getFirstMissingPermission(this, mPermissionToRequest);
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, mPermissionToRequest)) {
                    // Permission granted
                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.DEVICE_DETAILS, RuntimePermissionEventBuilder.RuntimePermissionActionType.ALLOW);

                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                            linkLabel(LinkLabel.ALLOW).
                            screenName(ScreenName.PERMISSION_WARNING).
                            build();
                    Analytics.log(new LinkTapEvent(linkTapParams));

                    proceedToSplash();
                } else {
                    // Android returns false from shouldShowRequestPermissionRationale once the
                    // user has denied with the don't-ask-again choice, so a false result here is
                    // handled as a permanent denial.
                    boolean shouldShowNeverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                    if (shouldShowNeverAskAgain) {
                        /**
                         * Ask the user to go to settings and manually allow permissions as "Never ask again has been checked"
                         */
                        AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.DEVICE_DETAILS, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY_NEVER_ASK_AGAIN);

                        LinkTapParams linkTapParams = new LinkTapParams.Builder().
                                linkLabel(LinkLabel.DENY).
                                screenName(ScreenName.PERMISSION_WARNING).
                                build();
                        Analytics.log(new LinkTapEvent(linkTapParams));

                        // Switches the warning to its settings variant, since the system dialog
                        // would no longer appear.
                        showPermissionWarning(true);
                    } else if (permissionExplainerShown) {

                        /**
                         * Show permission warning
                         */
                        permissionExplainerShown = false;
                        // Second soft denial in a row: the warning view with a retry button
                        // replaces the explainer, and the flag has been reset so the next soft
                        // denial shows the explainer again.
                        AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.DEVICE_DETAILS, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY);

                        LinkTapParams linkTapParams = new LinkTapParams.Builder().
                                linkLabel(LinkLabel.DENY).
                                screenName(ScreenName.PERMISSION_WARNING).
                                build();
                        Analytics.log(new LinkTapEvent(linkTapParams));

                        showPermissionWarning(false);
                    } else {
                        /**
                         * Display explainer and request permission
                         */
                        permissionExplainerShown = true;
                        // First soft denial: the explainer is shown and the flag set, so a further
                        // soft denial lands in the branch above.
                        AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.DEVICE_DETAILS, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY);
                        showPermissionExplainer();

                        LinkTapParams linkTapParams = new LinkTapParams.Builder().
                                linkLabel(LinkLabel.DENY).
                                screenName(ScreenName.PERMISSION_WARNING).
                                build();
                        Analytics.log(new LinkTapEvent(linkTapParams));
                    }
                }
                break;
            }

            // Location path: success opens the locator; on denial the helper is called again with
            // its second argument true and a DENY event is logged, with no view of this activity
            // shown in between.
            case 102: {
                if (grantResults.length > 0
                        && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, mPermissionToRequest)) {
                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.LOCATOR, RuntimePermissionEventBuilder.RuntimePermissionActionType.ALLOW);

                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                            linkLabel(LinkLabel.ALLOW).
                            screenName(ScreenName.PERMISSION_WARNING).
                            build();
                    Analytics.log(new LinkTapEvent(linkTapParams));

                    openLocator();
                } else {
                    Log.d(TAG, "Missing or denied permission, request again");
                    RuntimePermissionHelper.requestRuntimePermission(this, true, mPermissionToRequest);
                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.LOCATOR, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY);

                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                            linkLabel(LinkLabel.DENY).
                            screenName(ScreenName.PERMISSION_WARNING).
                            build();
                    Analytics.log(new LinkTapEvent(linkTapParams));
                }
                break;
            }

            // RDC path; its link events use the LOAD_CHECKS screen name rather than
            // PERMISSION_WARNING.
            case 103: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && RuntimePermissionHelper.areNecessaryPermissionsGranted(this, mPermissionToRequest)) {
                    // Permission granted
                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.RDC, RuntimePermissionEventBuilder.RuntimePermissionActionType.ALLOW);

                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                            linkLabel(LinkLabel.ALLOW).
                            screenName(ScreenName.LOAD_CHECKS).
                            build();
                    Analytics.log(new LinkTapEvent(linkTapParams));

                    // Pass the result to Ingo sdk as well
                    IngoSdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
                    // The Ingo SDK has been given the result before its splash is launched, and
                    // this activity then finishes.
                    launchIngoSplash();
                } else {

                    Log.d(TAG, "Missing or denied permissions. Show rationale");
                    // On denial the helper receives two callback sets. In the first, positive logs
                    // ALLOW and asks Android for the permission again, while negative logs DENY
                    // and finishes. In the second, positive opens app settings and negative
                    // finishes. Neutral buttons do nothing in both.
                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.RDC, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY);

                    // The anonymous callbacks below need the activity itself, not the callback
                    // object, for the helper calls and finish().
                    final PermissionCheckInterceptActivity owner = this;

                    RuntimePermissionHelper.requestRuntimePermission(this, true, mPermissionToRequest,
                            new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.RDC, RuntimePermissionEventBuilder.RuntimePermissionActionType.ALLOW);

                                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                                            linkLabel(LinkLabel.ALLOW).
                                            screenName(ScreenName.LOAD_CHECKS).
                                            build();
                                    Analytics.log(new LinkTapEvent(linkTapParams));

                                    RuntimePermissionHelper.requestAndroidForPermission(owner, mPermissionToRequest);
                                }

                                @Override
                                public void onNegativeButtonClicked() {
                                    AnalyticsEventsManager.sendRuntimePermissionEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.RDC, RuntimePermissionEventBuilder.RuntimePermissionActionType.DENY);

                                    LinkTapParams linkTapParams = new LinkTapParams.Builder().
                                            linkLabel(LinkLabel.DENY).
                                            screenName(ScreenName.LOAD_CHECKS).
                                            build();
                                    Analytics.log(new LinkTapEvent(linkTapParams));

                                    // Declining ends this activity without moving on to the Ingo
                                    // splash.
                                    owner.finish();
                                }

                                @Override
                                public void onNeutralButtonClicked() {

                                }
                            },
                            new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    RuntimePermissionHelper.openAppSettings(owner, true);
                                }

                                @Override
                                public void onNegativeButtonClicked() {
                                    owner.finish();
                                }

                                @Override
                                public void onNeutralButtonClicked() {

                                }
                            });


                }
                break;
            }

            default: {
                // Request codes other than 101, 102 and 103 go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * Proceed to Splash screen
     */
    private void proceedToSplash() {
        // Starts SplashActivity with NEW_TASK and CLEAR_TASK, which remove every activity in the
        // task so the splash becomes its root, then finishes this one; the fade animation replaces
        // the default transition.
        Log.d(TAG, "DEVICE_DETAILS permission granted, proceed to splash");
        Intent dashboardIntent = new Intent(this, SplashActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(dashboardIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Replaces this activity with the locator using a fade; because this one finishes, back from
     * the locator does not return here.
     */
    private void openLocator() {
        startActivity(LocatorActivity.createIntent(this));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Launch Ingo splash screen
     */
    private void launchIngoSplash() {
        // The stored panGuid is passed through unchanged, so it is null when the launch intent
        // lacked KEY_PAN_GUID.
        RdcController rdcController = RdcController.getInstance(this);
        rdcController.invokeIngoSplashActivity(this, panGuid);
        finish();
    }

    /**
     * Shows the permission explainer page
     */
    private void showPermissionExplainer() {
        // Shows the explainer in place of the warning; each text is set from an HTML string, and
        // the same rendered text becomes its content description for screen readers.
        rlPermissionWarningExplainer.setVisibility(View.VISIBLE);
        rlPermissionWarning.setVisibility(View.GONE);
        tvPermissionExplainerAllow.setText(Util.fromHtml(getString(R.string.permission_explainer_allow)));
        tvPermissionExplainerAllow.setContentDescription(Util.fromHtml(getString(R.string.permission_explainer_allow)));
        tvPermissionExplainerMessage.setText(Util.fromHtml(getString(R.string.permission_explainer_messge)));
        tvPermissionExplainerMessage.setContentDescription(Util.fromHtml(getString(R.string.permission_explainer_messge)));
        focusLogoForAccessibility(rlPermissionWarningExplainer);
        // The issuer background is applied to the explainer container here, whereas onCreate
        // applied it only to the warning container.
        LayoutUtils.updateIssuerBackgroundImage(findViewById(R.id.rlPermissionWarningExplainer),
                IssuerConfig.getIssuerBackgroundDrawableResource(mContext));

        // The button lookup below is scoped to the explainer container, so it resolves the
        // btPrimaryAction inside that container; the anonymous listener needs the activity
        // captured here.
        final PermissionCheckInterceptActivity owner = this;
        ((Button) rlPermissionWarningExplainer.findViewById(R.id.btPrimaryAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().
                        buttonLabel(ButtonLabel.CONTINUE).
                        screenName(getScreenName())
                        .build();
                Analytics.log(new ButtonTapEvent(buttonTapParams));

                // Logs the explainer event before asking again; the outcome of the new request
                // arrives once more in onRequestPermissionsResult.
                AnalyticsEventsManager.sendRuntimePermissionExplainerEvent(getScreenName().getValue(), RuntimePermissionEventBuilder.RuntimePermissionType.DEVICE_DETAILS);
                RuntimePermissionHelper.requestRuntimePermission(owner, false, mPermissionToRequest);
            }
        });
    }

    /**
     * Focus on the logo in this layout for guiding someone who uses TalkBack
     *
     * @param view the root view of the logo
     */
    private void focusLogoForAccessibility(View view) {
        // Sends a focus event from the ivLogo child of the given root, so the view passed in must
        // contain an ivLogo, or the call fails with a NullPointerException.
        view.findViewById(R.id.ivLogo).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

}
