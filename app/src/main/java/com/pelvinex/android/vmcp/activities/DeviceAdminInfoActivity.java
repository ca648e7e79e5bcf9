/*
 * Shows DeviceAdminInfoFragment and reports back to the caller. When the fragment signals that
 * device admin was requested, the activity returns RESULT_OK and closes. Callers should therefore
 * start it for a result, using the intent from createIntent.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.DeviceAdminInfoFragment;

public class DeviceAdminInfoActivity extends BaseActivity implements DeviceAdminInfoFragment.SecureDeviceListener {

    @BindString(R.string.cbp_device_admin_info_page_title) String strDeviceAdminInfoPageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strDeviceAdminInfoPageTitle);
        loadFragment(DeviceAdminInfoFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    public void requestDeviceAdminClicked() {
        // The result must be set before finish() so the caller receives RESULT_OK; leaving by back
        // gives the default canceled result.
        setResult(RESULT_OK);
        finish();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DeviceAdminInfoActivity.class);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.DEVICE_ADMIN_INFO;
    }
}
