/*
 * Shows either a web page or a contact-us screen in the general container layout, depending on
 * intent extras. The toolbar title comes from the intent. When the contact-us fragment reports a
 * tap on the contact info, the activity loads the web view with the same URL extra. The reported
 * screen name depends on whether a title or the help flag was passed.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ContactUsFragment;
import com.pelvinex.android.vmcp.fragments.WebViewFragment;

public class WebViewActivity extends BaseActivity implements ContactUsFragment.OnContactUsFragmentInteractionListener {

    /**
     * Intent extra keys that callers use to set the URL, the help mode, the toolbar title and the
     * analytics screen name.
     */
    public static final String KEY_URL_TO_LOAD = "web_view_url_to_load";
    public static final String KEY_FROM_HELP = "from_help";
    public static final String KEY_WEB_VIEW_TITLE = "web_view_title";
    public static final String KEY_SCREEN_NAME = "screen_name";

    private String webViewTitleResource;
    private ScreenName screenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        webViewTitleResource = getIntent().getStringExtra(KEY_WEB_VIEW_TITLE);
        screenName = (ScreenName) getIntent().getSerializableExtra(KEY_SCREEN_NAME);
        configureToolbarWithBackButton(webViewTitleResource);

        // When the help flag is true, the URL extra is loaded directly; otherwise
        // ContactUsFragment is shown, with the SHOULD_SHOW_APP_INFO extra (false by default).
        if (getIntent() != null && getIntent().getBooleanExtra(KEY_FROM_HELP, false)) {
            loadFragment(WebViewFragment.newInstance(getIntent().getStringExtra(KEY_URL_TO_LOAD)), true, R.id.fragment_container);
        } else {
            loadFragment(ContactUsFragment.newInstance(getIntent().getBooleanExtra("SHOULD_SHOW_APP_INFO", false)), true, R.id.fragment_container);
        }
    }


    @Override
    public ScreenName getScreenName() {
        // A non-empty title makes the screen-name extra win. If that extra was not passed, the
        // result is null.
        if (!TextUtils.isEmpty((webViewTitleResource))) {
            return screenName;
        } else if (getIntent() != null && getIntent().getBooleanExtra(KEY_FROM_HELP, false)) {
            return ScreenName.ALERTS_HELP;
        } else {
            return ScreenName.WEB_VIEW;
        }
    }

    /**
     * Loads the web page from the same URL extra; the help flag is not checked here.
     */
    @Override
    public void onContactInfoClicked() {
        if (getIntent() != null) {
            loadFragment(WebViewFragment.newInstance(getIntent().getStringExtra(KEY_URL_TO_LOAD)), true, R.id.fragment_container);
        }
    }
}
