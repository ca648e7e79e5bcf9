/*
 * Base fragment for the app. It shares the app data singleton with its session and user data, and
 * it has optional primary and secondary progress buttons that the binding class fills. Loading
 * helpers toggle a button's spinner and enable or disable every text view under the window's root.
 * Validation helpers walk the same tree and validate visible ValidatableEditTexts. Analytics
 * screen and flow names come from the host activity. Several helpers cast the host activity to
 * BaseActivity or HasComponent, so the host must be of those types.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;

import com.google.common.base.Function;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.HasComponent;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vdca.base.IView;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import retrofit.Callback;

/**
 * A simple {@link Fragment} subclass.
 */
public class BaseFragment extends Fragment implements IView, AnalyticsEventsManager.AnalyticsEventData {

    /**
     * Bundle argument keys. ARG_CONTACT_GUID_VALUE's key string is not the same as its constant
     * name, so look up arguments through the constant.
     */
    public static final String ARG_EMAIL_ADDRESS_VALUE = "ARG_EMAIL_ADDRESS_VALUE";
    public static final String ARG_CONTACT_GUID_VALUE = "ARG_EMAIL_ADDRESS_GUID_VALUE";
    public static final String ARG_PHONE_NUMBER_VALUE = "ARG_PHONE_NUMBER_VALUE";

    /**
     * Read from the singleton when the fragment object is created, so session and user data are
     * captured once per fragment instance.
     */
    protected VmcpAppData appData = VmcpAppData.getInstance();
    protected UserSessionData mUserSessionData = appData.getUserSessionData();
    protected UserOwnedData mUserOwnedData = appData.getUserOwnedData();
    /**
     * Set in onCreate. getResourceProvider and getNavigator cast it, so they are usable only from
     * onCreate onward.
     */
    protected Context mContext;

    private static final String TAG = BaseFragment.class.getName();

    /**
     * Bound as optional, so it is null in layouts without these ids. Every use below checks for
     * null.
     */
    @BindView(R.id.btPrimaryAction)
    protected ProgressButton btPrimaryAction;

    @BindView(R.id.btSecondaryAction)
    protected ProgressButton btSecondaryAction;

    @BindString(R.string.error_invalid_form) String strErrorInvalidForm;
    @BindString(R.string.technical_error_message)
    protected String strTechnicalErrorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = (Context) getActivity();
        super.onCreate(savedInstanceState);
        Log.i(TAG + ":", "Current Fragment Loaded:" + this.getClass().getSimpleName());
    }


    protected ResourceProvider getResourceProvider() {
        return ((BaseActivity) mContext).getResourceProvider();
    }

    protected Navigator getNavigator() {
        return ((BaseActivity) mContext).getNavigator();
    }

    protected VmcpAppData getAppData() {
        return appData;
    }

    /**
     * This method provides the user details from the access token obtained during sign in flow.
     * @param callback - call back to be called by Retrofit
     */
    protected void makeUserDetailsApiCall(Callback<BaseEncDataModel> callback) {
        // The call is made only when an access token exists. Otherwise the callback is never
        // invoked, so callers must not wait on it in that case.
        if (mUserSessionData.getoAuthDetails() != null &&
                mUserSessionData.getoAuthDetails().getAccess_token() != null) {
            API.appServiceAuth.getUserDetailSecure(mUserSessionData.getoAuthDetails()
                    .getAccess_token(), callback);
        }
    }

    /**
     * isPrimary picks the button. Showing the loading state also disables text views across the
     * whole window hierarchy, not only within this fragment's view, and showLoading=false enables
     * them again.
     */
    public void handleLoadingIndicator(boolean isPrimary, boolean showLoading) {
        if (isPrimary) {
            if (btPrimaryAction != null) {
                btPrimaryAction.setLoadingState(showLoading);
                setChildrenEnabled((ViewGroup) btPrimaryAction.getRootView(), !showLoading);
            }
        } else if (btSecondaryAction != null) {
            btSecondaryAction.setLoadingState(showLoading);
            setChildrenEnabled((ViewGroup) btSecondaryAction.getRootView(), !showLoading);
        }
    }


    /**
     * Recurses through ViewGroups and changes only leaf TextViews, which include Buttons and
     * EditTexts. The ViewGroups themselves are left unchanged. A subtree whose id is left_drawer
     * is skipped entirely, so its contents stay usable while loading.
     */
    private void setChildrenEnabled(ViewGroup view, boolean enabled) {

        if (view == null || view.getId() == R.id.left_drawer) {
            return;
        }

        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enabled);
            } else if (child instanceof TextView) {
                child.setEnabled(enabled);
                child.setClickable(enabled);
            }
        }
    }

    protected boolean isFragmentAttachedToActivity() {
        // getActivity is checked along with isAdded, so callbacks arriving after detach can bail
        // out before touching views.
        return getActivity() != null && isAdded();
    }

    /**
     * Only the edit text's own visibility is checked. One inside a GONE or INVISIBLE parent is
     * still validated if it is itself VISIBLE.
     */
    protected void validateAllEditTextsInView(ViewGroup viewgroup, EventLabel investigationType) {
        if (viewgroup == null) {
            return;
        }
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            View view = viewgroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                validateAllEditTextsInView((ViewGroup) view, investigationType);
            } else if (view instanceof ValidatableEditText) {
                ValidatableEditText editText = (ValidatableEditText) view;
                if (editText.getVisibility() == View.VISIBLE) {
                    editText.validate(investigationType);
                }
            }
        }
    }

    public void setErrorOnEditTexts(EventLabel investigationType) {
        setErrorOnEditTexts(false, investigationType);
    }


    /**
     * Validates every edit text under the primary button's root view. It does nothing when the
     * fragment is detached or the layout has no primary button.
     */
    protected void setErrorOnEditTexts(boolean isGreenDot, EventLabel investigationType) {
        if (isFragmentAttachedToActivity() && btPrimaryAction != null) {
            validateAllEditTextsInView((ViewGroup) btPrimaryAction.getRootView(), investigationType);
        }
    }

    /**
     * Moves the accessibility focus to the given view after the configured delay.
     */
    public void setAccessibilityFocus(final View viewToSetFocus) {
        // The delay comes from the change_focus_delay integer resource.
        LayoutUtils.setFocusOnViewWithDelay(viewToSetFocus, getResources().getInteger(R.integer.change_focus_delay));
    }

    /**
     * Delegates to the hosting BaseActivity.
     */
    public void makeLabelNonClickable(TextView... textViews) {
        ((BaseActivity) getActivity()).makeLabelNonClickable(textViews);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public ScreenName getScreenName() {
        // Falls back to UNDEFINED when detached, so analytics calls made after detach still get a
        // value.
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).getScreenName();
        } else {
            return ScreenName.UNDEFINED;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlowName getFlowName() {
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).getFlowName();
        } else {
            return FlowName.UNDEFINED;
        }
    }


    /**
     * When the default locale is es_US (any case), the URL opens only through the language alert
     * dialog's callback. For every other locale it opens directly in an ACTION_VIEW activity.
     */
    protected void showLanguageNotSupportDialog(final String Url) {
        String appDefaultLocale = LocaleUtils.getAppDefaultLocale().toString();

        if ("es_US".equalsIgnoreCase(appDefaultLocale)) {
            Util.showLanguageAlertDialog(getActivity(),
                    new Function<Void, Boolean>() {
                        @Override
                        public Boolean apply(@Nullable Void param) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
                            return true;
                        }
                    });
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
        }
    }

    /**
     * Hides the soft keyboard for the window of the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected Context getApplicationContext() {
        return VmcpApplication.getContext();
    }

    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        // The host activity must implement HasComponent. Class.cast throws if its component is not
        // of the requested type.
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }

    protected void showGsmError(String message) {
        // Both helpers differ only in the message type passed: CRITICAL for errors and SUCCESS for
        // confirmations.
        MessageDisplayUtil.showMessage(getActivity(), message, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    protected void showGsmSuccess(String message) {
        MessageDisplayUtil.showMessage(getActivity(), message, MessageDisplayUtil.MessageType.SUCCESS, false);
    }

    protected void showDialogError(String message) {
        APIErrorHandler.showFatalModal(getActivity(), message, false);
    }

    /**
     * Same fatal modal as above, but the caller supplies the primary action's click handling.
     */
    protected void showDialogError(
            String message,
            View.OnClickListener primaryActionOnClickListener) {
        APIErrorHandler.showFatalModal(getActivity(), message, primaryActionOnClickListener);
    }
}
