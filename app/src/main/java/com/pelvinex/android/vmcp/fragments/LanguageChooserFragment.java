/*
 * Lists the issuer's supported locales as radio buttons and saves the chosen one to the user's
 * profile. Each button's id is its index in the supported-locale list, which lets the check
 * listener map the checked id back to a locale when it builds the encrypted profile update. On
 * success the user details are fetched again, decrypted and stored; progress is then hidden and an
 * analytics event is sent. When the update fails, an error is shown and the selection is reset to
 * the user's stored locale. The listener is detached during the reset so that it does not trigger
 * another update.
 */
package com.pelvinex.android.vmcp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.SupportedLocale;
import com.pelvinex.android.common.rest.model.enrollment.UpdateProfile;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This fragment is responsible for presenting the user with a list of supported Locales and allowing
 * them to select one using radio buttons. On selection the selected locale is applied to the platform
 * using {@link API#appServiceAuth}
 */
public class LanguageChooserFragment extends BaseFragment {
    private static final String TAG = LanguageChooserFragment.class.getSimpleName();

    /** progress bar */
    @BindView(R.id.progressBar)
    View pbProgress;

    /** container for locale options */
    @BindView(R.id.rgLanguages)
    RadioGroup rgLanguages;

    /** language description (dynamic for sms free)*/
    @BindView(R.id.tvLanguage)
    TextView tvLanguageDesc;

    @BindString(R.string.set_language_success)
    String strSetLanguageSuccess;
    @BindString(R.string.analytics_changed_locale)
    String strAnalyticsChangedLocale;
    @BindString(R.string.set_language_description)
    String strSetLanguageDesc;
    @BindString(R.string.set_language_sms_free_description)
    String strSetLanguageSmsFreeDesc;

    public static LanguageChooserFragment newInstance() {
        return new LanguageChooserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_choose_language, container, false);
        ButterKnife.bind(this, content);

        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateView();
    }

    /**
     * The options are built, and the current locale checked, before the listener is attached, so
     * the initial setChecked does not send a profile update.
     */
    private void populateView() {
        populateLanguageOptions();
        tvLanguageDesc.setText(appData.getIssuerConfig().isSmsfree() ? strSetLanguageSmsFreeDesc : strSetLanguageDesc);
        rgLanguages.setOnCheckedChangeListener(createCheckedListener());
    }

    private void populateLanguageOptions() {
        // index rises by one per locale, so button ids match list positions. For example, the
        // third locale gets id 2, and buildUpdateProfile later reads get(2) for it.
        int index = 0;
        Vuser loggedInUser = mUserOwnedData.getUser();
        List<SupportedLocale> listOfLocales = appData.getIssuerConfig().getSupportedLocales();
        for (SupportedLocale locale : listOfLocales ) {
            // Each button is inflated without a parent, so its layout params are set explicitly
            // next: full width, wrapped height.
            RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.language_radio_button, null);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(locale.getDisplayLanguage());
            button.setId(index++);

            rgLanguages.addView(button);
            // Checks the button whose locale equals the user's current one; if none matches, no
            // button starts checked.
            if(locale.getLocale().equals(loggedInUser.getLocale())) {
                button.setChecked(true);
            }
        }
    }

    RadioGroup.OnCheckedChangeListener createCheckedListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Progress is shown here and hidden in the failure callbacks or at the end of the
                // user-details refresh.
                showProgress(true);
                applyLanguageSelection(checkedId);
            }
        };
    }

    private void applyLanguageSelection(int checkedId) {
        // The profile update is turned into JSON, encrypted with the session key and sent wrapped
        // in a BaseEncDataModel.
        String encryptedData = SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(buildUpdateProfile(checkedId)));
        final LanguageChooserFragment fragment = this;
        API.appServiceAuth.updateProfile(
                VmcpAppData.getInstance()
                        .getUserSessionData()
                        .getoAuthDetails()
                        .getAccess_token(),
                new BaseEncDataModel(encryptedData),
                new ApiCallback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        // The success message appears right away, but the progress bar stays
                        // visible until refreshUserDetails completes.
                        super.success(aVoid, response);
                        Log.i(TAG, "Set LanguageSuccess");
                        fragment.refreshUserDetails();

                        MessageDisplayUtil.showMessage(fragment.getActivity(), strSetLanguageSuccess, MessageDisplayUtil.MessageType.SUCCESS,false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Log.e(TAG, "Set Language Failed" + error.toString());
                        fragment.showProgress(false);
                        APIErrorHandler.handleError(fragment.getActivity(),
                                new DefaultApiError(), error, false);

                        // The server kept the old locale, so the radio group is reset to the
                        // locale stored for the user.
                        restoreCheckedLanguage();
                    }
                });
    }

    /**
     * Builds a Vuser holding only names copied from the current user plus the country and language
     * of the chosen locale. For example, checkedId 1 takes both codes from the second supported
     * locale.
     */
    private UpdateProfile buildUpdateProfile(int checkedId) {
        UpdateProfile updateProfile = new UpdateProfile();
        Vuser user = new Vuser();
        user.setCountryCode(appData.getIssuerConfig().getSupportedLocales().get(checkedId).getCountryId());
        user.setFirstName(mUserOwnedData.getUser().getFirstName());
        user.setLastName(mUserOwnedData.getUser().getLastName());
        user.setLanguageCode(appData.getIssuerConfig().getSupportedLocales().get(checkedId).getLanguageId());
        user.setMiddleName(mUserOwnedData.getUser().getMiddleName());
        updateProfile.setVuser(user);

        return updateProfile;
    }

    /**
     * Fetches the user again so that mUserOwnedData reflects the locale the server saved.
     */
    private void refreshUserDetails() {
        final LanguageChooserFragment fragment = this;
        makeUserDetailsApiCall(new ApiCallback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                super.success(baseEncDataModel, response);
                // The TypeToken captures the generic map type needed for decryption; the refreshed
                // user is read from the "vuser" entry.
                Type userType = new TypeToken<Map<String, Vuser>>() {}.getType();
                Map<String, Vuser> map = (Map<String, Vuser>) SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), userType);

                Log.d(TAG, "Resetting the user Data");
                fragment.mUserOwnedData.setUser(map.get("vuser"));

                fragment.showProgress(false);
                // The event label is formatted from a string resource with the refreshed user's
                // display language and country code.
                AnalyticsEventsManager.sendButtonClickEvent(
                        String.format(strAnalyticsChangedLocale, fragment.mUserOwnedData.getUser().getDisplayLanguage(), fragment.mUserOwnedData.getUser().getCountryCode()),
                        ScreenName.SET_MESSAGE_LANGUAGE.getValue());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.showProgress(false);
                APIErrorHandler.handleError(fragment.getActivity(),
                        new DefaultApiError(), error, false);
            }
        });
    }

    /**
     * Walks indexes from 0 up to the child count, finds each button by its id (which equals its
     * index) and checks the one whose locale matches the user. The listener is removed first and
     * restored afterwards, so this programmatic check does not start another update.
     */
    private void restoreCheckedLanguage() {
        int index = 0;
        Vuser loggedInUser = mUserOwnedData.getUser();
        List<SupportedLocale> listOfLocales = appData.getIssuerConfig().getSupportedLocales();
        rgLanguages.setOnCheckedChangeListener(null);
        while(true) {
            if(index >= rgLanguages.getChildCount()) {
                break;
            }
            SupportedLocale locale = listOfLocales.get(index);
            RadioButton button = (RadioButton) rgLanguages.findViewById(index);
            if(locale.getLocale().equals(loggedInUser.getLocale())) {
                button.setChecked(true);
            }
            index++;
        }
        rgLanguages.setOnCheckedChangeListener(createCheckedListener());
    }

    // controlling the progress bar
    protected  void showProgress(boolean show){
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        pbProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
