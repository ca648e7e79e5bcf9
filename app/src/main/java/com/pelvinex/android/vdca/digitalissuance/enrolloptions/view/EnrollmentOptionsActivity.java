/*
 * Hosts the enrollment options screen: onCreate binds two title strings and loads
 * EnrollmentOptionsFragment into the fragment container, and each onResume chooses the toolbar
 * title and style from the session and the card list. A user with a valid session but no cards
 * gets a toolbar without a back button, and pressing back then calls promptForUserLogout instead
 * of leaving.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * The required input to this activity is:
 * <ul>
 * <li>The session data
 * <li>The user native account data
 * </ul>
 */
public class EnrollmentOptionsActivity extends VdcaActivity
{

    @Override
    protected void onResume()
    {
        super.onResume();


        // This runs after onCreate, so ButterKnife has already filled both strings. For example, a
        // valid session with no cards gives the add-card title and no back button, a valid session
        // with two cards gives the add-card title with a back button, and an invalid session gives
        // the enrollment-options title with a back button.
        strPageTitle = (true == mUserOwnedData.isSessionValid() ? strAddCard : strEnrollmentOptions);

        //Add Card
        if (true == mUserOwnedData.isSessionValid() && true == mUserOwnedData.getCards().isEmpty())
        {
            configureToolbarWithTitle(strPageTitle);
        }
        //Enrollment flow
        else
        {
            configureToolbarWithBackButton(strPageTitle);
        }
    }

    private EnrollmentOptionsFragment fragment;
    private String strPageTitle;

    @BindString(R.string.di_enroll_options_title)
    String strEnrollmentOptions;
    @BindString(R.string.mpi_title_add_card)
    String strAddCard;

    /**
     * The intent carries no extras, so the session and account data listed above must already be
     * available when the activity starts.
     */
    public static Intent createIntent(final Context pContext)
    {
        final Intent rIntent = new Intent(pContext, EnrollmentOptionsActivity.class);
        return rIntent;
    }

    @Override
    protected void onCreate(final Bundle pSavedInstanceState)
    {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.activity_general);

        ButterKnife.bind(this);

        fragment = EnrollmentOptionsFragment.newInstance();
        loadFragment(fragment, false, R.id.fragment_container);

    }

    @Override
    public ScreenName getScreenName()
    {
        //Track to a ScreenName
        return ScreenName.ENROLLMENT_OPTIONS;
    }

    @Override
    public FlowName getFlowName()
    {
      return FlowName.ADD_CARD;
    }

    @Override
    public void onBackPressed()
    {
        // This is the same test as the title-only toolbar case in onResume, read here through
        // VmcpAppData.
        if (VmcpAppData.getInstance().getUserOwnedData().getCards().size() == 0 && VmcpAppData.getInstance().getUserOwnedData().isSessionValid()){

            promptForUserLogout();

        }else{

            super.onBackPressed();

        }
    }

}
