/*
 * Pages one MainMenuPageFragment per MainMenuDataManager in the supplied list, so the page count
 * equals the list size. Each fragment also gets a first-time-after-login flag. The flag starts
 * true and is cleared for good the first time any page other than 0 is requested, so later
 * requests for page 0 get false.
 */
package com.pelvinex.android.vmcp.mainmenu.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuPageFragment;

import java.util.List;

public class MainMenuFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private boolean isFirstTimeAfterLogin;
    private final List<MainMenuDataManager> mainMenuDataManagerList;
    public MainMenuFragmentStatePagerAdapter(FragmentManager fm, List<MainMenuDataManager> mainMenuDataManagerList) {
        super(fm);
        this.mainMenuDataManagerList = mainMenuDataManagerList;
        this.isFirstTimeAfterLogin = true;
    }

    @Override
    public Fragment getItem(int position) {
        if(position != 0) {
            isFirstTimeAfterLogin = false;
        }
        return MainMenuPageFragment.newInstance(mainMenuDataManagerList.get(position), isFirstTimeAfterLogin);
    }

    @Override
    public int getCount() {
        return mainMenuDataManagerList.size();
    }

}
