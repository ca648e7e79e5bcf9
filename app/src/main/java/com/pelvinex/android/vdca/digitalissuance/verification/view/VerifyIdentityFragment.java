/*
 * Shows the identity-verification questions in a vertical list and passes the user's answers to
 * the presenter. onCreate sets up the presenter: it injects it, attaches this view, creates it,
 * then gives it an interactor, the session data with OAuth details copied from the app-wide
 * session, the question categories and the login status. onCreateView binds the views and builds
 * an adapter that shares the same presenter. The Continue button and the question-done callback
 * both call presenter.processData, and the presenter calls back through the VerifyIdentityView
 * methods. validateQuestions stores firstErrorField, which showErrorViews later uses to move
 * accessibility focus.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.verification.interactor.VerifyIdentityInteractor;
import com.pelvinex.android.vdca.digitalissuance.verification.presenter.VerifyIdentityPresenter;
import com.pelvinex.android.vdca.digitalissuance.verification.service.VerificationService;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import java.util.HashMap;

import javax.inject.Inject;

public class VerifyIdentityFragment extends BaseFragment
        implements VerifyIdentityAdapter.OnQuestionPressedListener,VerifyIdentityView {
    private static final String TAG = VerifyIdentityFragment.class.getSimpleName();

    // View Holder components
    @BindView(R.id.rvQuestionsHolder)
    RecyclerView rvQuestionsHolder;
    @BindView(R.id.llErrorLayout)
    LinearLayout llErrorLayout;
    @BindString(R.string.error_contact_us)
    String strContactUs;
    @BindString(R.string.customer_support)
    String strCustomerSupportNumber;
    @BindView(R.id.tvContactUs)
    TextView tvContactUs;
    @Inject
    VerifyIdentityPresenter presenter;

    /**
     * Set only by validateQuestions: -1 means every question is valid, otherwise it is the adapter
     * position of the first invalid one, which showErrorViews uses as a layout position.
     */
    private int firstErrorField;  //first field from top of screen having error
    private VerifyIdentityAdapter adapter;

    public static VerifyIdentityFragment newInstance() {
        return new VerifyIdentityFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps this fragment, and so its presenter and state, across
        // configuration changes, and onCreate is not run again for it.
        setRetainInstance(true);
        // Injection must come first; every presenter call below would throw on a null presenter
        // without it.
        getComponent(VdcaComponent.class).inject(this);
        presenter.setVerifyIdentityView(this);
        presenter.create();
        presenter.setInteractor(new VerifyIdentityInteractor(new VerificationService(getResourceProvider())));
        // The OAuth details are copied from the app-wide session into the inherited
        // mUserSessionData before that object is handed to the presenter.
        OAuthDetails oAuthDetails= VmcpAppData.getInstance().getUserSessionData().getoAuthDetails();
        mUserSessionData.setoAuthDetails(oAuthDetails);
        presenter.setUserSessionData(mUserSessionData);
        presenter.fillQuestionCategoriesList(DISessionData.getInstance().getQuestionTypes());
        presenter.setUserLoggedInStatus(DISessionData.getInstance().isUserLoggedIn());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_identity, container, false);
        ButterKnife.bind(this, view);
        // Puts the support number into the contact-us string's format placeholder; if the resource
        // has no placeholder, the extra argument is ignored.
        String strContact= String.format(strContactUs,strCustomerSupportNumber);
        tvContactUs.setText(strContact);
        rvQuestionsHolder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)); //Setting the RecyclerView adapter
        // The adapter gets this fragment as its question listener plus the same presenter, so list
        // events and Continue taps reach one presenter.
        adapter = new VerifyIdentityAdapter(getActivity(),this, presenter);
        rvQuestionsHolder.setAdapter(adapter);
        return view;
    }

    @OnClick(R.id.btPrimaryAction)
    void pressedContinueButton() {
        // Processing runs before the analytics event, and the event is logged whatever the
        // processing outcome.
        presenter.processData();
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .screenName(ScreenName.DIGITAL_ISSUANCE_VERIFY_IDENTITY)
                .buttonLabel(ButtonLabel.CONTINUE)
                .flowName(FlowName.ADD_CARD).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(rvQuestionsHolder);
    }

    @Override
    public boolean validateQuestions() {
        // Example: if only the third question fails, the adapter returns 2, so firstErrorField is
        // 2 and false is returned; with no failures it returns -1 and the result is true.
        firstErrorField=adapter.findFirstInvalidIndex();
        return firstErrorField==-1;
    }

    @Override
    public void showGSMError(String reason) {
        MessageDisplayUtil.showMessage(getActivity(), reason,MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public void showErrorDialog(String message) {
        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), strTechnicalErrorMessage, true);
    }

    @Override
    public HashMap<String, String> getQuestionsAndAnswers() {
        return adapter.getValidQAMap();
    }

    /**
     * The flag is passed through as the second argument; the first argument is true in both
     * branches.
     */
    @Override
    public void showProgressBar(boolean showOrHide) {
        if (showOrHide) {
            handleLoadingIndicator(true, true);
        } else {
            handleLoadingIndicator(true, false);
        }
    }

    @Override
    public void showErrorViews() {
        llErrorLayout.setVisibility(View.VISIBLE);
        // findViewHolderForLayoutPosition returns null when that row is not currently laid out,
        // for example when it is scrolled off screen or the position is -1, so focus is only moved
        // when the row exists. The cast requires every holder in this list to extend
        // BaseViewHolder.
        BaseViewHolder viewHolder=(BaseViewHolder) rvQuestionsHolder.findViewHolderForLayoutPosition(firstErrorField);
        if(viewHolder!=null) {
            View viewWithError = viewHolder.getViewWithError();
            if (viewWithError != null) {
                setAccessibilityFocus(viewWithError);
            }
        }
    }

    @Override
    public void hideErrorViews() {
        // INVISIBLE keeps the error block's space in the layout, so nothing below it shifts when
        // errors are toggled.
        llErrorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQuestionDone() {
        // Runs the same processing as the Continue button, but no button-tap analytics event is
        // logged here.
        presenter.processData();
    }

    @Override
    public void onQuestionPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded after the superclass calls, so the presenter follows this
        // fragment's lifecycle.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }
}
