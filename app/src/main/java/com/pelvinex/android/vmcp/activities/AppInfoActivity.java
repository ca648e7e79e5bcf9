/*
 * Shows the app-info screen: a toolbar with a back button, titled from a bound string, and
 * AppInfoFragment in the general fragment container. The screen is reported to analytics as
 * APP_INFO.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.AppInfoFragment;

public class AppInfoActivity extends BaseActivity {

    @BindString(R.string.title_appinfo)
    String strMpiTitleAppInfo;
    private static final String TAG = AppInfoActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Binding must come before configureToolbarWithBackButton, because the title field is null
        // until ButterKnife.bind fills it.
        ButterKnife.bind(this);

        configureToolbarWithBackButton(strMpiTitleAppInfo);

        AppInfoFragment fragment = AppInfoFragment.newInstance();
        loadFragment(fragment, true, R.id.fragment_container);
    }


    @Override
    public ScreenName getScreenName() {
        return ScreenName.APP_INFO;
    }
}
