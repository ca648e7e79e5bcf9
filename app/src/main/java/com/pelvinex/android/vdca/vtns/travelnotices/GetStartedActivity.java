/*
 * Hosts the get-started screen of the travel notices flow. It records in shared preferences that
 * the screen has been shown, sets up a white toolbar and status bar, and loads GetStartedFragment
 * with the launching intent's extras.
 */
package com.pelvinex.android.vdca.vtns.travelnotices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class GetStartedActivity extends VdcaActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent createIntent(Context context, Bundle bundle) {
        // Extras are copied only when a bundle is given, so a null bundle yields an intent with no
        // extras.
        Intent intent = new Intent(context, GetStartedActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vtns_get_started);
        // The flag is written on every creation, before the rest of the screen is built.
        CommonModuleManager.getNormalSharedPreferences().putBoolean("KEY_VTNS_GET_STARTED_SHOWN", true);
        // Binding must follow setContentView and come before setUpToolbar, which uses the bound
        // toolbar field.
        ButterKnife.bind(this);
        setUpToolbar();
        // Passes the intent extras on, so the fragment can read the PAN GUID from its arguments.
        loadFragment(GetStartedFragment.newInstance(getIntent().getExtras()), true, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.VTNS_GET_STARTED;
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false); // Disable title from toolbar
            configureToolbarUpArrowColor(R.color.black);
        }
        // A white status bar with the light flag makes the system icons draw dark, so they stay
        // visible.
        LayoutUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, android.R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
