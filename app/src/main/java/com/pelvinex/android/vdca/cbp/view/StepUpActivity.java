/*
 * Hosts an identity step-up screen for one card, identified by a pan GUID passed as an intent
 * extra, and acts as a thin view over StepUpViewModel. User input is forwarded to the view model:
 * typed code, continue, resend, option taps, back presses and results from launched screens. Each
 * LiveData the view model exposes is observed and rendered: switching between the option list and
 * the code-entry layout, loading state, errors, dialogs, dialing and launching TermsActivity. The
 * activity finishes with RESULT_OK once the view model reports verification, and onCreate must
 * bind views and inject the view model before initFlow runs.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vdca.cbp.model.StepUpRequestUiModel;
import com.pelvinex.android.vdca.cbp.viewmodel.StepUpViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.List;

import javax.inject.Inject;

public class StepUpActivity extends VdcaActivity {
    /**
     * Key under which createIntent stores the pan GUID and onCreate reads it back.
     */
    private static final String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";
    /**
     * Request code for the TermsActivity launch in openTermsScreen; onActivityResult hands it to
     * the view model so it can tell which screen returned.
     */
    public static final int REQUEST_CODE_CBP_SMS_TERMS = 2;
    public static final int REQUEST_CODE_CARD_VERIFICATION_SUCCESS = 1;

    @BindView(R.id.pbStepUpOptionsLoad) ProgressBar progressBar;
    @BindView(R.id.stepUpOptionsGroup) Group stepUpOptionsGroup;
    @BindView(R.id.enterOptLayout) LinearLayout enterOptLayout;
    @BindView(R.id.stepUpOptionsContainer) LinearLayout stepUpOptionsContainer;
    @BindView(R.id.tvVerifyCodeText) TextView tvVerifyCodeText;

    @BindView(R.id.btPrimaryAction) ProgressButton continueButton;
    @BindView(R.id.btSecondaryAction) ProgressButton resendButton;
    @BindView(R.id.etIdCode) ValidatableEditText etEnteredCode;

    @BindString(R.string.cbp_verify_call_csr) String cbp_verify_call_csr;
    @BindString(R.string.cbp_verify_otp_helper) String cbp_verify_otp_helper;
    @BindString(R.string.cbp_verify_code_sent) String strCbpVerifyCodeSent;

    /**
     * Set by StepUpActivity_MembersInjector when getActivityComponent().inject(this) runs in
     * onCreate, so it is null before that call.
     */
    @Inject StepUpViewModel viewModel;

    /**
     * Kept after onCreate so openTermsScreen can pass the same card on to TermsActivity.
     */
    private String panGuid;

    public static Intent createIntent(Context context, String panGuid) {
        Intent intent = new Intent(context, StepUpActivity.class);
        intent.putExtra(EXTRA_PAN_GUID, panGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_up);
        // Binding needs the layout set just above, and initFlow reads the bound views, so both
        // binding and injection must come before it.
        ButterKnife.bind(this);
        configureToolbarWithBackButton(getString(R.string.cbp_verify_title));
        getActivityComponent().inject(this);

        Bundle extras = getIntent().getExtras();
        // Without the pan GUID extra the screen closes at once and initFlow never runs, so no
        // observers or listeners are set.
        if (extras == null || extras.getSerializable(EXTRA_PAN_GUID) == null) {
            finish();
        } else {
            panGuid = extras.getString(EXTRA_PAN_GUID);
            initFlow(panGuid);
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_VERIFY_IDENITY;
    }


    /**
     * Only the request and result codes reach the view model; the returned Intent goes to the
     * superclass alone.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.onActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The default back handling is not called here; the view model decides, and goBack performs
     * the real back press when observeGoBack emits.
     */
    @Override public void onBackPressed() {
        viewModel.onBackPressed();
    }

    private void initFlow(final String panGuid) {
        // The view model gets the card and the code field's own validations and constraints before
        // start, so checks on typed codes follow the field's settings.
        viewModel.initData(panGuid,
            etEnteredCode.getValidations(), etEnteredCode.getConstraints()
        );

        observeViewModel();
        setUpListeners();
        // Observers and listeners are registered before start so the view model's first emissions
        // and early user input have somewhere to go.
        viewModel.start();
    }

    private void setUpListeners() {
        etEnteredCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, clearing the field included, sends the whole current text, so the
                // view model can recompute continue state and inline errors.
                viewModel.onEnteredOtpChanged(s.toString());
            }
        });

        continueButton.setOnClickListener(this::onContinueButtonClick);
        resendButton.setOnClickListener(this::onResendButtonClick);
    }

    private void onContinueButtonClick(View view) {
        viewModel.onContinueClicked();
    }

    private void onResendButtonClick(View view) {
        viewModel.onResendClicked();
    }

    private void observeViewModel() {
        // The emitted values are ignored; observing keeps this LiveData active for the activity's
        // lifecycle.
        viewModel.observeMediator().observe(this, StepUpActivity::handleVoidEvent);
        viewModel.observeGoBack().observe(this, this::goBack);
        viewModel.observeCurrentScreen().observe(this, this::showScreen);
        viewModel.observeStepUpRequestsUiModel().observe(this, this::showStepUpOptions);
        viewModel.observeLoadingState().observe(this, this::setLoading);
        viewModel.observeVerifyCodePrompt().observe(this, this::showVerifyCodePrompt);
        viewModel.observeShowSmsTermsLiveData().observe(this, this::openTermsScreen);
        viewModel.observeOpenDialerIntent().observe(this, this::dialPhone);
        viewModel.observeShowConfirmationDialog().observe(this, this::showResendDialog);
        viewModel.observeContinueEnabled().observe(this, this::setContinueEnabled);
        viewModel.observeInlineErrorMsg().observe(this, this::showInlineError);
        viewModel.observeGsmErrorMsg().observe(this, this::showGsmError);
        viewModel.observeIsVerified().observe(this, this::finishWithResult);
    }

    private static void handleVoidEvent(Void e) {
    }

    private void goBack(Boolean value) {
        // Calls the superclass directly because this class's own onBackPressed only asks the view
        // model; the emitted value is ignored.
        super.onBackPressed();
    }

    private void showScreen(StepUpViewModel.StepUpScreen step) {
        // Any other value, null included, shows the code-entry layout plus a success message that
        // a code was sent.
        if (step == StepUpViewModel.StepUpScreen.ChooseStepUpMethod) {
            stepUpOptionsGroup.setVisibility(View.VISIBLE);
            enterOptLayout.setVisibility(View.GONE);
        } else {
            stepUpOptionsGroup.setVisibility(View.GONE);
            enterOptLayout.setVisibility(View.VISIBLE);
            MessageDisplayUtil.showMessage(this, strCbpVerifyCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);
        }
    }

    private void showStepUpOptions(List<StepUpRequestUiModel> options) {
        final LayoutInflater factory = LayoutInflater.from(mContext);

        // Each emission appends one row per option; rows already in the container stay, and an
        // empty list adds nothing.
        for (StepUpRequestUiModel uiModel : options) {
            // The id is copied into a local so each row's listener reports its own option, e.g. a
            // tap on the second row sends the second option's id.
            String stepViewId = uiModel.stepUpRequest.getStepUpRequestId();

            View item = createOptionView(factory, uiModel.titleText, uiModel.subtitleText, v->this.onStepUpOptionClick(stepViewId, v));
            stepUpOptionsContainer.addView(item);
        }
    }

    private void onStepUpOptionClick(final String id, View view) {
        viewModel.onStepUpOptionClicked(id);
    }

    private View createOptionView(LayoutInflater factory, String title, String subtitle, View.OnClickListener onClickListener) {
        // Inflated without a parent; the caller adds the returned view to stepUpOptionsContainer.
        View view = factory.inflate(R.layout.layout_stepup_option, null);

        TextView tvTitle = view.findViewById(R.id.tvStepUpOptionTitle);
        tvTitle.setText(title);

        TextView tvSubtitle = view.findViewById(R.id.tvStepUpOptionSubtitle);
        tvSubtitle.setText(subtitle);

        ViewGroup wrapper = view.findViewById(R.id.llStepUpOptionsContainer);
        // The listener goes on the inner wrapper view, so taps are handled there rather than on
        // the inflated root.
        wrapper.setOnClickListener(onClickListener);

        return view;
    }

    private void setLoading(Boolean value) {
        // value is unboxed, so it must not be null; true shows the spinner and false removes it
        // from the layout.
        progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    private void showVerifyCodePrompt(String phone) {
        tvVerifyCodeText.setText(phone);
    }

    private void showInlineError(String error) {
        etEnteredCode.setError(error);
    }

    private void setContinueEnabled(Boolean value) {
        continueButton.setEnabled(value);
    }

    private void showResendDialog(String phone) {
        // Title and buttons come from the shared builder use case; only the message is set here,
        // with the phone filled into the resend string's format placeholder.
        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.CBP_PROMPT_RESEND_CODE, this);
        alertDialog.setMessage(String.format(getString(R.string.cbp_verify_code_resend_msg), phone));
        // The positive button only exists once the dialog is shown, so its listener is attached
        // from the show callback.
        alertDialog.setOnShowListener(dialog -> setupDialogButton(alertDialog, dialog));
        alertDialog.show();
    }

    private void setupDialogButton(AlertDialog alertDialog, DialogInterface dialog) {
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton returns null when the dialog has no positive button, and then no confirm
        // action is wired.
        if (positiveButton != null) {
            // This replaces the dialog's own click handling, so the dialog no longer dismisses
            // itself; onResendConfirmed dismisses it before telling the view model.
            positiveButton.setOnClickListener(v -> onResendConfirmed(alertDialog, v));
        }
    }

    private void onResendConfirmed(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        viewModel.onConfirmationClicked();
    }

    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in from the "tel:" URI; the user
        // still has to place the call.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void finishWithResult(Boolean value) {
        // false leaves the activity open; true returns RESULT_OK to the caller and closes it.
        if (value) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void openTermsScreen(Boolean showScreen) {
        if (showScreen) {
            // The user's answer comes back through onActivityResult under
            // REQUEST_CODE_CBP_SMS_TERMS and is forwarded to the view model.
            startActivityForResult(TermsActivity.createIntent(this, panGuid), REQUEST_CODE_CBP_SMS_TERMS);
        }
    }
}
