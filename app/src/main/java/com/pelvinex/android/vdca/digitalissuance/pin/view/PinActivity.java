/*
 * Hosts the PIN screen for one card in one of two modes chosen by the caller: creating a PIN or
 * editing an existing one. createIntent packs the PAN guid, the PinSettings and the mode into the
 * intent. onCreate reads them back, sets the toolbar title for the mode and hands all three
 * unchanged to a PinFragment, which does the actual work. The mode also decides the analytics
 * screen name and whether back is allowed.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class PinActivity extends VdcaActivity {

    private static String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";

    private static String EXTRA_PIN_DETAILS = "EXTRA_PIN_DETAILS";

    private static String EXTRA_IS_EDIT_MODE = "EXTRA_IS_EDIT_MODE";

    /**
     * Set once in onCreate from the intent and read later by getScreenName and onBackPressed; if
     * the extra is absent it defaults to false, so both behave as in create mode.
     */
    private boolean isEditMode;

    private String panGuid;

    @BindString(R.string.pin_create_title)
    String createPinTitle;

    @BindString(R.string.pin_edit_title)
    String editPinTitle;

    public static Intent createIntent(Context context, String panGuid, PinSettings pinDetails, boolean isEditMode) {
        Intent pinIntent = new Intent(context, PinActivity.class);
        pinIntent.putExtra(EXTRA_PAN_GUID, panGuid);
        pinIntent.putExtra(EXTRA_IS_EDIT_MODE, isEditMode);
        pinIntent.putExtra(EXTRA_PIN_DETAILS, pinDetails);
        return pinIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        isEditMode = getIntent().getBooleanExtra(EXTRA_IS_EDIT_MODE, false);
        panGuid = getIntent().getStringExtra(EXTRA_PAN_GUID);
        PinSettings pinDetails = (PinSettings) getIntent().getSerializableExtra(EXTRA_PIN_DETAILS);

        if (isEditMode) {
            configureToolbarWithBackButton(editPinTitle);
        } else {
            configureToolbarWithTitle(createPinTitle);
        }

        loadFragment(PinFragment.newInstance(panGuid, pinDetails, isEditMode), true, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return isEditMode ? ScreenName.MANAGE_PIN : ScreenName.DI_PIN_CREATION;
    }

    /**
     * In create mode back is swallowed, so the screen closes only through the fragment's own
     * finish or navigation; in edit mode the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            super.onBackPressed();
        }
    }
}
