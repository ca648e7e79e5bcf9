/*
 * Provides the locator's address search box with a clear button, and forwards typing, submit and
 * focus events to the host activity through LocatorSearchInterface. The activity must implement
 * that interface, since each forwarding call casts getActivity() to it. Text changes toggle the
 * clear button's visibility and, when matched locations exist, reset the suggestions. Submitting
 * hides the keyboard and passes the query on.
 */
package com.pelvinex.android.vmcp.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.locator.MatchedLocations;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.List;

public class LocatorSearchFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.etSearchView)
    ValidatableEditText etSearchView;

    @BindView(R.id.clearBtn)
    Button clearBtn;

    @BindString(R.string.common_bt_done)
    String strCommonBtDone;


    @Override
    public void onClick(View view) {
        // Setting empty text fires onTextChanged, which then hides the clear button.
        if (view == clearBtn) {
            etSearchView.setText("");
        }
    }

    public void setSearchViewText(String searchAddress) {
        etSearchView.setText(searchAddress);
        // Puts the cursor after the inserted address.
        etSearchView.setSelection(etSearchView.getText().length());
    }

    public EditText getSearchViewEditText() {
        return etSearchView;
    }

    public void setSearchHint(String hint) {
        // Text is cleared first, because a hint only shows while the field is empty.
        etSearchView.setText("");
        etSearchView.setHint(hint);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_search, container, false);
        ButterKnife.bind(this, view);
        clearBtn.setBackground(getActivity().getResources().getDrawable(Util.getDefaultClearIconId(getActivity(), "ic_delete")));
        clearBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relative drawables put the search icon at the start edge, which is the right side in RTL
        // layouts.
        Drawable drawable = LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_search, getActivity());
        etSearchView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

    }

    /**
     * The clear button is shown once text appears and hidden when it becomes empty. The visibility
     * checks avoid redundant updates. The method then stops unless matched locations exist in the
     * issuer config; otherwise it clears the suggestions and offers the current location.
     */
    @OnTextChanged(R.id.etSearchView)
    void onTextChanged(CharSequence charSequence) {
        if (charSequence.length() > 0 && clearBtn.getVisibility() == View.INVISIBLE) {
            clearBtn.setVisibility(View.VISIBLE);
        } else if (charSequence.length() == 0 && clearBtn.getVisibility() == View.VISIBLE) {
            clearBtn.setVisibility(View.INVISIBLE);
        }
        List<MatchedLocations> matchAddresses = VmcpAppData.getInstance().getIssuerConfig().getMatchedLocations();
        if (!(matchAddresses != null && matchAddresses.size() > 0)) {
            return;
        }
        ((LocatorSearchInterface) getActivity()).clearSuggestionResults();
        suggestCurrentLocation(true);
    }


    @OnEditorAction(R.id.etSearchView)
    protected boolean onSearchClicked(int action) {
        // Accepts the Enter key code and the Done and Search IME actions. It hides the keyboard,
        // passes the raw text to the activity and hides the current-location suggestion. Returning
        // true consumes the action, while other actions return false for default handling.
        if ((action == KeyEvent.KEYCODE_ENTER)
                || (action == EditorInfo.IME_ACTION_DONE) || (action == EditorInfo.IME_ACTION_SEARCH)) {
            Util.hideSoftKeyboard(getActivity(), etSearchView);
            ((LocatorSearchInterface) getActivity()).onSearchButtonSelected(etSearchView.getText().toString());
            AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_done, ModalName.LOCATOR_TYPES_UPDATED.getValue());
            suggestCurrentLocation(false);
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.etSearchView)
    public void onSearchViewFocusChange(boolean gainFocus) {
        // On gaining focus, the current-location suggestion appears only when the config exists
        // and holds no valid matched-locations list.
        if (gainFocus &&
                VmcpAppData.getInstance().getIssuerConfig() != null &&
                !Utility.isListValid(VmcpAppData.getInstance().getIssuerConfig().getMatchedLocations())) {
            suggestCurrentLocation(true);

        }
    }


    private void suggestCurrentLocation(boolean suggestCurrentLocation) {
        ((LocatorSearchInterface) getActivity()).showCurrentLocationSuggestion(suggestCurrentLocation);
    }

    public interface LocatorSearchInterface {
        void onSearchButtonSelected(String castId);

        void showCurrentLocationSuggestion(boolean suggestCurrentLocation);

        void clearSuggestionResults();
    }

}
