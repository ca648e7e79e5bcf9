/*
 * Lets the user pick one of the configured environments from a spinner and shows its base URL,
 * external app id, VCO URL and VAPPID. Four yes/no radio groups set flags for GA tracking, GTM
 * tracking and MVVM for alerts and CBP. The restart button writes the typed app version and those
 * flags into the chosen Environment and passes it to EnvironmentSelector.restart. The listeners
 * fill in the activity's fields, and restartApp only reads them.
 */
package com.pelvinex.android.vmcp.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.environment.Environments;
import com.pelvinex.android.common.utils.BuildConstants;

public class EnvironmentChooserActivity extends AppCompatActivity {
    /**
     * Set only by the spinner listener, so restartApp depends on a selection having been reported
     * first.
     */
    private Environment environment;
    /**
     * These stay null until their radio group reports a checked yes or no button, and restartApp
     * passes them on as they are, null included.
     */
    private Boolean enableGATracking, enableGTMTacking, enableMVVMForAlerts, enableMVVMForCBP;

    @BindView(R.id.spEnvChooser)
    Spinner mSpinner;

    @BindView(R.id.tvVAppId)
    TextView mVappId;

    @BindView(R.id.tvBaseUrl)
    TextView mBaseUrl;

    @BindView(R.id.tvVcoBaseUrl)
    TextView mVcoUrl;

    @BindView(R.id.tvExtAppId)
    TextView mExtAppID;

    @BindView(R.id.etAppVersion)
    EditText mAppVersion;

    @BindView(R.id.gaTrackingOptions)
    RadioGroup mGaTrackingOptions;

    @BindView(R.id.gtmTrackingOptions)
    RadioGroup mGtmTrackingOptions;

    @BindView(R.id.mvvmAlertsOptions)
    RadioGroup mMvvmAlertsOptions;

    @BindView(R.id.cbpMvvmOptions)
    RadioGroup mCbpMvvmOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.env_chooser_activity);

        // Binding has to come before the listeners are attached, because the view fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        mSpinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        mGaTrackingOptions.setOnCheckedChangeListener(new CustomRadioGroupListenerForGA());
        mGtmTrackingOptions.setOnCheckedChangeListener(new CustomRadioGroupListenerForGTM());
        mMvvmAlertsOptions.setOnCheckedChangeListener(new CustomRadioGroupListenerForAlertsMVVM());
        mCbpMvvmOptions.setOnCheckedChangeListener(new CustomRadioGroupListenerForCBPMVVM());

        // The spinner shows getNames, and the item listener looks up getEnvironments by the same
        // position, so the two lists must be in the same order.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Environments.getInstance().getNames());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        mSpinner.setAdapter(arrayAdapter);

        int index;
        EnvironmentSelector.getInstance();
        Environment currentEnvironment = EnvironmentSelector.getSelectedEnvironment();

        // An environment that is already selected takes priority. Otherwise the spinner starts on
        // the entry whose VAPPID matches the build constant.
        if (null != currentEnvironment) {
            index = Environments.getInstance().getEnvironments().indexOf(currentEnvironment);
        } else {
            index = Environments.getInstance().getEnvironmentIndexByVappId(BuildConstants.VAPPID);
        }
        // Passing false selects the entry without animating the spinner.
        mSpinner.setSelection(index, false);
    }

    @OnClick(R.id.btRestartApp)
    void restartApp() {
        // The version text is trimmed, so a value of " 1.2 " is stored as "1.2".
        environment.setAppVersion(mAppVersion.getText().toString().trim());
        environment.setEnableGATracking(enableGATracking);
        environment.setEnableGTMTracking(enableGTMTacking);
        environment.enableMVVM(enableMVVMForAlerts);
        environment.enableMVVMForCBP(enableMVVMForCBP);

        // All settings are copied into the environment before restart, so the restart sees the
        // values that were chosen on screen.
        EnvironmentSelector.getInstance().restart(environment);
    }

    private class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Alias for the enclosing activity, used to write its fields.
         */
        EnvironmentChooserActivity activity = EnvironmentChooserActivity.this;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            // pos is the spinner position, so choosing the third entry gives pos 2 and takes
            // element 2 of getEnvironments.
            activity.environment = Environments.getInstance().getEnvironments().get(pos);
            activity.mBaseUrl.setText(String.format("BaseUrl: %s", activity.environment.getBaseUrl()));
            activity.mExtAppID.setText(String.format("ExtAPPID: %s", activity.environment.getExternalAppId()));
            activity.mVcoUrl.setText(String.format("VcoBaseUrl: %s", activity.environment.getVcoBaseUrl()));
            activity.mVappId.setText(String.format("VAPPID: %s", activity.environment.getvAppId()));
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    private class CustomRadioGroupListenerForGA implements RadioGroup.OnCheckedChangeListener {
        EnvironmentChooserActivity activity = EnvironmentChooserActivity.this;

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Only the yes and no ids change the flag. Any other id, including the -1 that
            // RadioGroup reports when cleared, leaves the previous value.
            if (checkedId == R.id.gaTrackingOptionsYes) {
                activity.enableGATracking = true;
            } else if (checkedId == R.id.gaTrackingOptionsNo) {
                activity.enableGATracking = false;
            }
        }
    }

    private class CustomRadioGroupListenerForGTM implements RadioGroup.OnCheckedChangeListener {
        EnvironmentChooserActivity activity = EnvironmentChooserActivity.this;

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            // Same rule as the GA group: only the two GTM button ids set the flag.
            if (checkedId == R.id.gtmTrackingOptionsYes) {
                activity.enableGTMTacking = true;
            } else if (checkedId == R.id.gtmTrackingOptionsNo) {
                activity.enableGTMTacking = false;
            }
        }
    }

    private class CustomRadioGroupListenerForAlertsMVVM implements RadioGroup.OnCheckedChangeListener {
        EnvironmentChooserActivity activity = EnvironmentChooserActivity.this;

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the two alerts MVVM button ids set the flag, and every other id leaves it
            // unchanged.
            if (i == R.id.mvvmAlertsOptionsYes) {
                activity.enableMVVMForAlerts = true;
            } else if (i == R.id.mvvmAlertsOptionsNo) {
                activity.enableMVVMForAlerts = false;
            }
        }
    }

    private class CustomRadioGroupListenerForCBPMVVM implements RadioGroup.OnCheckedChangeListener {
        EnvironmentChooserActivity activity = EnvironmentChooserActivity.this;

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only the two CBP MVVM button ids set the flag, and every other id leaves it
            // unchanged.
            if (i == R.id.cbpMvvmOptionsYes) {
                activity.enableMVVMForCBP = true;
            } else if (i == R.id.cbpMvvmOptionsNo) {
                activity.enableMVVMForCBP = false;
            }
        }
    }

}
