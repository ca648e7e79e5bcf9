/*
 * Shows the add-additional-card fragment in the shared general layout with the toolbar hidden.
 * When the fragment reports approval through its listener, the screen closes and returns RESULT_OK
 * to whoever launched it.
 */
package com.pelvinex.android.vdca.additionalcard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * Hosts AddAdditionalCardFragment and must implement its listener, because the fragment casts its
 * context to that type in onAttach.
 */
public class AddAdditionalCardActivity extends VdcaActivity implements AddAdditionalCardFragment.AddAdditionalCardApprovalListener {
    public static final String TAG = AddAdditionalCardActivity.class.getSimpleName();
    /**
     * Set in onCreate, so a fresh fragment is created each time the activity is created.
     */
    private AddAdditionalCardFragment mAddAdditionalCardFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public AddAdditionalCardActivity() {
    }

    /**
     * The caller must launch this with startActivityForResult to receive the RESULT_OK set in
     * continueAddAdditionalCard.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddAdditionalCardActivity.class);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_general);
        // Binding must follow setContentView so that R.id.toolbar exists; otherwise the
        // required-view lookup throws.
        ButterKnife.bind(this);
        this.mAddAdditionalCardFragment = AddAdditionalCardFragment.newInstance();
        // The toolbar comes from the shared activity_general layout and is hidden on this screen.
        this.toolbar.setVisibility(View.GONE);
        // The fragment goes into R.id.fragment_container, which activity_general must provide.
        this.loadFragment(this.mAddAdditionalCardFragment, true, R.id.fragment_container);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Identifies this screen to the analytics layer as ADDITIONAL_CARD.
     */
    public ScreenName getScreenName() {
        return ScreenName.ADDITIONAL_CARD;
    }

    public void continueAddAdditionalCard() {
        // The caller sees success as this screen closes.
        this.setResult(RESULT_OK);
        this.finish();
    }
}
