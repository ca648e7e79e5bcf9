package com.pelvinex.android.vmcp.mainmenu.listener;

import com.pelvinex.android.vmcp.fragments.NavigationDrawerFragment;
import com.pelvinex.android.vmcp.fragments.PartnerAuthInfoDialogFragment;
import com.pelvinex.android.vmcp.fragments.SetUpPayInStorePopUpFragment;

/**
 * Wrapper for listeners in the main menu activity
 */
public interface MainMenuActivityInterfaceWrapper extends NavigationDrawerFragment.NavDrawerItemClickListener,
		PartnerAuthInfoDialogFragment.PartnerAuthInfoListener,
		SetUpPayInStorePopUpFragment.SetUpPayInStorePopUpFragmentListener {

}
