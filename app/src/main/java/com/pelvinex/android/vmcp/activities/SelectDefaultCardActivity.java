/*
 * Hosts the fragment where the user picks a default card and decides what happens after the
 * choice. A boolean extra chooses between two outcomes: open a success screen with the
 * ready-to-pay message, or return RESULT_OK to the caller and finish.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.SelectDefaultCardFragment;

public class SelectDefaultCardActivity extends BaseActivity implements SelectDefaultCardFragment.SelectDefaultCardFragmentListener{

    @BindString(R.string.cbp_alwayson_select_default_card)
    String strSelectDefaultCard;
    @BindString(R.string.cbp_ready_to_pay_in_store)
    String strReadyToPayInStore;

    private boolean mShouldShowSuccessScreen;

    private static final String EXTRA_SHOULD_SHOW_SUCCESS_SCREEN = "EXTRA_SHOULD_SHOW_SUCCESS_SCREEN";

    private static final String TAG = SelectDefaultCardActivity.class.getSimpleName();

    /**
     * Adds no extra, so onCreate falls back to showing the success screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SelectDefaultCardActivity.class);
    }

    /**
     * @param shouldShowSuccessScreen true if success screen should be shown - default is true
     */
    public static Intent createIntent(Context context, boolean shouldShowSuccessScreen) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_SHOULD_SHOW_SUCCESS_SCREEN, shouldShowSuccessScreen);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // A missing extra defaults to true. If getIntent() returned null, the field would keep
            // Java's default of false.
            mShouldShowSuccessScreen = getIntent().getBooleanExtra(EXTRA_SHOULD_SHOW_SUCCESS_SCREEN, true);
        }

        configureToolbarWithBackButton(strSelectDefaultCard);
        loadFragment(SelectDefaultCardFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    public void onCardSelected() {
        // Example: createIntent(context, false) leads to setResult(RESULT_OK) and finish, so a
        // caller using startActivityForResult gets OK back. With true, the success screen opens on
        // top instead.
        if (mShouldShowSuccessScreen) {
            Log.d(TAG, "Showing success screen");
            launchSuccessScreen();
        }
        else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void launchSuccessScreen() {
        // This activity is not finished here, so it stays beneath the success screen.
        startActivity(SuccessActivity.createIntent(SelectDefaultCardActivity.this, strReadyToPayInStore, true));
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_SELECT_DEFAULT_CARD;
    }
}
