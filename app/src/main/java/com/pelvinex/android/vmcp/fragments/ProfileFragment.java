/*
 * Shows the signed-in user's profile and forwards account actions to the hosting context. After
 * inflating and binding the layout, onCreateView hides options according to the issuer
 * configuration and the user type. It then requests the user details, shows a spinner until the
 * callback arrives, decrypts the reply, stores the user and fills the name fields. Clicks on the
 * account options go through ProfileFragmentEventListener, which onAttach requires the host to
 * implement, so onAttach must run before any click.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.enrollment.Vuser;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.lang.reflect.Type;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileFragment extends BaseFragment {
    private static final String TAG = ProfileFragment.class.getSimpleName();

    @BindView(R.id.pbUserDetails)
    ProgressBar pbUserDetails;
    @BindView(R.id.llProfileContainer)
    LinearLayout llProfileContainer;
    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvChangePassword)
    TextView tvChangePassword;
    @BindView(R.id.llManageMobile)
    LinearLayout llManageMobile;

    /**
     * The host context, cast in onAttach; every click handler calls it without a null check.
     */
    private ProfileFragmentEventListener mCallback;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Implemented by the host context to handle navigation for the three account actions.
     */
    public interface ProfileFragmentEventListener {
        void changePasswordClicked();
        void managePhoneNumberClicked();
        void manageEmailClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        // Both calls touch bound views, so they must follow ButterKnife.bind.
        configureAccountOptions();
        loadUserDetails();

        return view;
    }

    private void configureAccountOptions() {
        // When the issuer is SMS-free, the mobile number management row is hidden.
        boolean isSMSFree = appData.getIssuerConfig().isSmsfree();
        llManageMobile.setVisibility(isSMSFree ? View.GONE : View.VISIBLE);

        // Consumer users keep change password and the username; every other user type loses both.
        if (RememberedData.isConsumer()) {
            return;
        }

        tvChangePassword.setVisibility(View.GONE);
        hideUsername();
    }

    private void loadUserDetails() {
        setLoadingState(true);
        // Captured so the anonymous callback can reach the fragment; inside it, this would refer
        // to the callback.
        final ProfileFragment fragment = this;

        makeUserDetailsApiCall(new ApiCallback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel encDataModel, Response response) {
                super.success(encDataModel, response);
                // TypeToken keeps the generic Map<String, Vuser> type, which a plain class literal
                // would lose, so the decrypted JSON maps to Vuser values.
                Type type = new TypeToken<Map<String, Vuser>>() {
                }.getType();
                Map<String, Vuser> encryptedDataMap = SessionKeyManagerExtensions.decryptPayloadIntoObject(encDataModel.getEncryptedData(), type);
                Log.d(TAG, "Requesting user Data");

                // If the map has no "vuser" key, get returns null, and the fields below are filled
                // only when getUser returns a non-null user.
                mUserOwnedData.setUser(encryptedDataMap.get("vuser"));
                Vuser user = mUserOwnedData.getUser();
                if (user != null) {
                    // A stored username equal to "UNDEFINED", in any letter case (for example
                    // "undefined"), is replaced by the logged-in user name.
                    String username = mUserOwnedData.getUserName().equalsIgnoreCase("UNDEFINED") ? mUserOwnedData.getLoggedUser() : mUserOwnedData.getUserName();
                    tvUsername.setText(username);
                    tvFullname.setText(user.getFullName());
                }
                // The spinner is hidden on success and on failure, so the profile container always
                // reappears.
                fragment.setLoadingState(false);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.setLoadingState(false);
            }
        });
    }

    /**
     * true shows the progress bar and hides the profile container; false does the reverse. Exactly
     * one of the two is visible.
     */
    private void setLoadingState(boolean state) {
        int profileLoadingVisibility = state ? View.VISIBLE : View.GONE;
        int profileVisibility = state ? View.GONE : View.VISIBLE;
        pbUserDetails.setVisibility(profileLoadingVisibility);
        llProfileContainer.setVisibility(profileVisibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (ProfileFragmentEventListener) context;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the context and the required interface.
            throw new ClassCastException(context.toString() + " must implement " + ProfileFragmentEventListener.class.getSimpleName());
        }
    }

    @OnClick(R.id.tvChangePassword)
    public void changePassword() {
        mCallback.changePasswordClicked();
    }

    @OnClick(R.id.tvManageMobileNumbers)
    public void managePhoneNumber() {
        mCallback.managePhoneNumberClicked();
    }

    @OnClick(R.id.tvManageEmail)
    public void manageEmail() {
        mCallback.manageEmailClicked();
    }

    /**
     * Used for non-consumer users. With the username gone, the full name takes symmetric margins:
     * left 16 and top 8 become 16, 8, 16, 8. The params object is changed in place.
     */
    private void hideUsername() {
        tvUsername.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams fullNameTextParams = (ViewGroup.MarginLayoutParams) tvFullname.getLayoutParams();
        int topMargin = fullNameTextParams.topMargin;
        int leftTrightMargin = fullNameTextParams.leftMargin;
        // Reuse the left margin on the right and the top margin at the bottom
        fullNameTextParams.setMargins(leftTrightMargin, topMargin, leftTrightMargin, topMargin);
    }
}
