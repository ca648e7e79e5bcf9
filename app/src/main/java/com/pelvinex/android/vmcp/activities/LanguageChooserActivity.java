/*
 * Puts LanguageChooserFragment into the activity_general container under a toolbar with a back
 * button, and reports SET_MESSAGE_LANGUAGE as its screen name. ButterKnife.bind runs right after
 * setContentView, because it can only find views once the layout is set.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LanguageChooserFragment;

/**
 * Hosts LanguageChooserFragment, where the user picks the language of the messages the app sends.
 */
public class LanguageChooserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        configureToolbarWithBackButton("Message language");
        loadFragment(LanguageChooserFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.SET_MESSAGE_LANGUAGE;
    }
}
