/*
 * Lets the user move money off a prepaid card into a linked funding account. When the view is
 * ready, the fragment requests the card's funding accounts, decrypts the reply into
 * mFundingAccountsResponse and picks one of three paths. With no accounts, a dialog sends the user
 * to the client site. In full-balance mode a primary account is chosen and the whole balance is
 * used. Otherwise a min/max amount range is applied. Choosing a target account requests a fee
 * quote for the current amount, and a returned quote enables submit. Submit needs the terms
 * checkbox and builds the request from the chosen account, the stored fee and the inherited amount
 * field, then reports success to the host activity.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;
import com.pelvinex.android.common.rest.model.cardbalance.CardAccountDetail;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.rest.model.unloadfunds.FundingAccountsToUnload;
import com.pelvinex.android.common.rest.model.unloadfunds.UnloadFundFee;
import com.pelvinex.android.common.rest.model.unloadfunds.UnloadFundRequest;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.unloadfunds.UnloadFundsApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FrameLayoutViewGroup;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;
import com.pelvinex.android.vmcp.views.TextViewLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment used for unloading fund from a prepaid card
 */

public class UnloadFundFragment extends BaseLoadTransferFundsFragment {

    /**
     * Log tag used by the network callbacks below.
     */
    private final String TAG = UnloadFundFragment.class.getSimpleName();

    /**
     * Submit is refused unless this box is checked; with accessibility enabled, a tap on
     * termsAndPrivacyViewGroup also toggles it.
     */
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;

    @BindView(R.id.llTermsView)
    LinearLayout llTermsView;

    @BindView(R.id.tvAcceptTcLink)
    TextViewLink tvAcceptTcLink;

    /**
     * Hidden until showFullBalanceMode makes it visible; it holds the fee text written by
     * showFeeAmount.
     */
    @BindView(R.id.llFeeView)
    LinearLayout llFeeView;

    @BindView(R.id.tvFeeAmount)
    TextView tvFeeAmount;

    /**
     * Its accessibility touch listener, set in setupTermsLinks, flips cbAccept only while
     * accessibility is enabled.
     */
    @BindView(R.id.termsAndPrivacyViewGroup)
    FrameLayoutViewGroup termsAndPrivacyViewGroup;

    /**
     * Receives the combined checkbox-state and terms description built in updateTermsDescription.
     */
    @BindView(R.id.termsAndPrivacyContainer)
    View termsAndPrivacyContainer;

    /**
     * Filled by bindPrepaidCardDetails from the user's owned data and read again for the account
     * chooser dialog title.
     */
    private PaymentInstrument mPrepaidCard;

    /**
     * Shown in place of the min/max text when transfers are restricted to the full balance.
     */
    @BindString(R.string.unload_out_of_range)
    String strUnloadAmountRange;

    @BindString(R.string.unload_fund_title)
    String strUnloadFundTitle;

    @BindString(R.string.unload_fund_fees_amount)
    String strUnloadFundFeesAmount;

    @BindString(R.string.accounts_linked_to)
    String strAccountsLinked;

    @BindString(R.string.unload_fund_terms_message)
    String strTcAcceptMessage;

    /**
     * Format string taking two formatted amounts, the minimum first and the maximum second.
     */
    @BindString(R.string.add_funds_range)
    String strAddFundRange;

    /**
     * Used as the title of the target account row and as the replacement for each hyphen in the
     * range content description.
     */
    @BindString(R.string.common_lbl_add_funds_to)
    String strAddFundTo;

    /**
     * Opened in a browser from both the prepaid card dialog and the linked accounts dialog.
     */
    @BindString(R.string.client_consumer_url)
    String strClientConsumerUrl;

    @BindString(R.string.unload_fund_privacy)
    String strUnloadFundPrivacy;

    /**
     * Null until the accounts call succeeds; handleFundingAccounts does nothing while it is null,
     * and most later steps read it without a check.
     */
    private FundingAccountsToUnload mFundingAccountsResponse;

    /**
     * Target account of the unload. It stays null until selectPrimaryFundingAccount or the chooser
     * dialog sets it, and continueBtnClick uses null to decide whether to enter full-balance mode.
     */
    private FundingAccountsToUnload.FundingAccounts mToFundingAccount;

    /**
     * Latest fee quote; its fee number and fee amount are copied into the unload request on
     * submit.
     */
    private UnloadFundFee mUnloadFundFee;

    /**
     * Host activity taken in onAttach; receives the screen name for tracking and the result of a
     * successful unload.
     */
    private FundTransactionListener mCallback;

    /**
     * The card guid is stored under the same key that onCreate reads back.
     */
    public static UnloadFundFragment newInstance(String panGuid) {
        UnloadFundFragment fragment = new UnloadFundFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PAN_GUID", panGuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement FundTransactionListener, otherwise attaching fails with a
        // ClassCastException naming the context.
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mCallback = (FundTransactionListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement UnloadFundListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mPanGuid keeps whatever value it had, and the accounts call is then
        // sent with that value.
        if (getArguments() != null) {
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The accounts request starts as soon as the view exists; the result arrives
        // asynchronously and drives all later view setup.
        fetchFundingAccounts();
    }

    /**
     * Handle the funding account response to decide which view to show
     * 1) Prepaid card dialog message, when no auto funding accounts are available.
     * 2) Full balance mode, when restrictACHFundsTransferToFullBalance is true.
     * 3) Amount Range mode, when restrictACHFundsTransferToFullBalance is false.
     */
    private void handleFundingAccounts() {
        // Order matters: a null or empty list shows the dialog even if the full-balance flag is
        // set; e.g. an empty list with the flag true still goes to showPrepaidCardDialog.
        if (mFundingAccountsResponse != null) {
            if (mFundingAccountsResponse.getFundingAccounts() == null || mFundingAccountsResponse.getFundingAccounts().isEmpty()) {
                showPrepaidCardDialog();
            } else if (mFundingAccountsResponse.isRestrictACHFundsTransferToFullBalance()) {
                showFullBalanceMode();
            } else {
                showAmountRange(mFundingAccountsResponse);
            }
        }
    }

    /**
     * The account view is shown before the primary account is selected, because selecting updates
     * the linked account row and starts the fee request; the fee row and terms are revealed
     * afterwards.
     */
    private void showFullBalanceMode() {
        showAccountView(true);
        selectPrimaryFundingAccount();
        showAmountRange(mFundingAccountsResponse);
        llFeeView.setVisibility(View.VISIBLE);
        setupTermsLinks();
    }

    private void setupTermsLinks() {
        llTermsView.setVisibility(View.VISIBLE);
        updateTermsDescription();
        // Lets accessibility users toggle the checkbox by touching the whole terms area instead of
        // the small box.
        termsAndPrivacyViewGroup.setAccessibilityViewTouchListener(new FrameLayoutViewGroup.OnAccessibilityViewTouchListener() {
            @Override
            public void onAccessibilityViewClicked(FrameLayoutViewGroup viewGroup) {
                if (AccessibilityUtil.isAccessibilityEnabled(mContext)) {
                    cbAccept.setChecked(!cbAccept.isChecked());
                }
            }
        });
        tvAcceptTcLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsAndConditions();
            }
        });
        // Makes the privacy text inside the link view clickable; both this span and the plain
        // click open the same legal screen.
        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink, strUnloadFundPrivacy, new HtmlAnchorUtil.IHtmlAnchor() {
            @Override
            public void onHyperLinkClicked(String url) {
                openTermsAndConditions();
            }
        });
    }

    /**
     * Opens the terms and condition screen.
     */
    private void openTermsAndConditions() {
        // Starts the legal screen on the terms tab and passes both the terms and the privacy URLs
        // so either tab can load.
        Intent intent = new Intent(getActivity(), LegalActivity.class);
        intent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition());
        intent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    private void selectPrimaryFundingAccount() {
        // Relies on a non-empty list, which handleFundingAccounts checks before entering
        // full-balance mode from the accounts reply.
        List<FundingAccountsToUnload.FundingAccounts> fundingAccounts = mFundingAccountsResponse.getFundingAccounts();
        if (fundingAccounts.size() == 1) {
            // A single account is taken as is, primary or not.
            mToFundingAccount = fundingAccounts.get(0);
        } else {
            // Fall back to the first account when none is marked primary
            mToFundingAccount = fundingAccounts.get(0);
            // The first account marked primary wins; e.g. for [A, B primary, C primary] B is
            // chosen, and for [A, B, C] with none marked A stays selected.
            for (FundingAccountsToUnload.FundingAccounts accounts : fundingAccounts) {
                if (accounts.isPrimaryAccount()) {
                    mToFundingAccount = accounts;
                    break;
                }
            }
        }
        if (mToFundingAccount != null) {
            // Updating the row also requests the fee for this account, so the submit button
            // depends on this call.
            updateSelectedAccountView();
        }
    }

    private void showAmountRange(FundingAccountsToUnload accounts) {
        // In range mode the label shows min and max; in full-balance mode it shows the fixed
        // message instead.
        tvAmountRange.setVisibility(View.VISIBLE);
        if (!mFundingAccountsResponse.isRestrictACHFundsTransferToFullBalance()) {
            // Amounts arrive as strings, so each is parsed to a double and then formatted; e.g.
            // min "10" and max "500" become the two formatted values inside strAddFundRange.
            String amountText = String.format(strAddFundRange, formatter.format(Double.valueOf(accounts.getMinTransferAmount().getAmount())),
                    formatter.format(Double.valueOf(accounts.getMaxTransferAmount().getAmount())));
            tvAmountRange.setText(amountText);
            // Every hyphen in the visible text is swapped for strAddFundTo so a screen reader
            // speaks the range as words.
            tvAmountRange.setContentDescription(amountText.replace("-", strAddFundTo));

            // These bounds feed etAmount.validate, which continueBtnClick uses to accept or reject
            // the entered amount.
            etAmount.setMinRange(Double.parseDouble(accounts.getMinTransferAmount().getAmount()));
            etAmount.setMaxRange(Double.parseDouble(accounts.getMaxTransferAmount().getAmount()));
        } else {
            tvAmountRange.setText(strUnloadAmountRange);
        }
    }

    /**
     * Builds one account row. The owned row shows the prepaid card and its balance; the other row
     * is the target account and starts empty until an account is chosen.
     */
    @Override
    public View getAccountDetailView(boolean isOwned) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_addfund_account, null, true);
        ViewGroup cardDetailsLayout = (ViewGroup) view.findViewById(R.id.llCardDetails);
        TextView title = (TextView) view.findViewById(R.id.accountTitle);
        TextView availableBalance = (TextView) view.findViewById(R.id.tvAvailableBalance);

        if (isOwned) {
            bindPrepaidCardDetails(mPanGuid, view);
            PaymentInstrumentAccountBalances accountBalances = mUserOwnedData.getCardsAccountBalances(mPanGuid);
            if (accountBalances != null) {
                // Only the first balance of the first card account is used.
                AccountBalance balanceAmount = ((CardAccountDetail) accountBalances.getCardAccounts().get(0)).getBalanceAtIndex(0);
                availableBalance.setText(Html.fromHtml(balanceAmount.getBalanceLine(mContext)));
                // In full-balance mode the amount is fixed to the whole available balance and
                // written into the field, so the user does not type it.
                if (mFundingAccountsResponse.isRestrictACHFundsTransferToFullBalance()) {
                    amount = balanceAmount.getAmount().doubleValue();
                    etAmount.setText(formatter.format(amount));
                }
            }
        } else {
            title.setText(strAddFundTo);
            // With no target yet, card details are hidden and tapping the row opens the chooser;
            // once an account is set, updateSelectedAccountView fills this row instead.
            if (mToFundingAccount == null) {
                cardDetailsLayout.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAccountChooserDialog();
                    }
                });
            }
        }
        return view;
    }

    private void bindPrepaidCardDetails(String panGuid, View view) {
        TextView cardDetails = (TextView) view.findViewById(R.id.tvCardDetails);
        RoundedCardArtView cardArtView = (RoundedCardArtView) view.findViewById(R.id.ivCardArt);
        // Nothing is bound when the card is not found in owned data, leaving the layout's default
        // text and art.
        mPrepaidCard = mUserOwnedData.getCard(panGuid);
        if (mPrepaidCard != null) {
            cardDetails.setText(mPrepaidCard.getCardDetailSmallText());
            cardDetails.setContentDescription(mPrepaidCard.getCardDetailSmallTextForAccessibility());

            if (mPrepaidCard.isCardArtFileNameValid()) {
                String cardArtFileUrl = mPrepaidCard.getCardArtUrl(Util.getCardArtUrlSuffix(getActivity()));
                // The default card image serves both while loading and when the download fails.
                VmcpApplication.getPicassoClient().load(cardArtFileUrl).error(R.drawable
                        .img_default_card_art).placeholder(R.drawable.img_default_card_art).into(cardArtView);
            }
        }
    }

    /**
     * No selection state needs clearing for this screen.
     */
    @Override
    protected void resetSelections() {
        // nothing to reset here
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the view's normal handling.
        return false;
    }

    private void showFeeAmount(Amount amount) {
        // The fee arrives as a string; e.g. "2.5" is parsed to 2.5 and formatted into
        // strUnloadFundFeesAmount.
        tvFeeAmount.setText(String.format(strUnloadFundFeesAmount, formatter.format(Double.valueOf(amount.getAmount()))));
    }

    /**
     * Gets the first linked account view, until now only one account is handled, if multiple account are available
     * update this accordingly
     *
     * @return accounts view
     */
    private View getLinkedAccountView() {
        // Takes the child at index 1 as the linked account row; with no children it returns null
        // and updateSelectedAccountView skips its work.
        if (accountsDetailsView.getChildCount() > 0) {
            return accountsDetailsView.getChildAt(1);
        }
        return null;
    }

    /**
     * In full balance mode the accounts view stays visible, since the user can only unload
     * a full balance.
     */
    @Override
    protected void hideAccountsView() {
        // In full-balance mode the call is ignored, so the accounts stay on screen while the user
        // reviews the fixed amount.
        if (!mFundingAccountsResponse.isRestrictACHFundsTransferToFullBalance()) {
            super.hideAccountsView();
        }
    }

    private void showAccountChooserDialog() {

        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customTitleMenuView = inflater.inflate(R.layout.layout_unload_dialog_text, null);

        // Title is the linked-accounts label, a space, then the short card detail text of
        // mPrepaidCard.
        StringBuilder title = new StringBuilder(strAccountsLinked).append(" ").append(mPrepaidCard.getCardDetailSmallText());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(customTitleMenuView);

        List<FundingAccountsToUnload.FundingAccounts> fundingAccounts = mFundingAccountsResponse.getFundingAccounts();
        int accountCount = fundingAccounts.size();
        // Names are copied in list order, so the index the dialog reports maps straight back to
        // the same account in fundingAccounts.
        String accountNames[] = new String[accountCount];

        for (int i = 0; i < accountCount; i++) {
            accountNames[i] = fundingAccounts.get(i).getAccountName();
        }

        builder.setItems(accountNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Picking an account replaces the target and starts a new fee request for it.
                mToFundingAccount = fundingAccounts.get(item);
                updateSelectedAccountView();
            }
        });

        // Adding onClick listener on 3rd party link in dialog.
        customTitleMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the client consumer site in a browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strClientConsumerUrl));
                startActivity(browserIntent);
            }
        });

        // The modal-load event is logged just before the dialog is shown.
        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                .screenName(ScreenName.ACCOUNTS)
                .eventLabel(EventLabel.LINKED_ACCOUNTS_MODAL_LABEL)
                .build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));

        builder.show();
    }

    private void showPrepaidCardDialog() {
        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.UNLOAD_FUNDING_CARD_FOR_PREPAID_DIALOG, mContext);
        // Buttons are wired in onShow because AlertDialog only creates them once shown; overriding
        // their listeners also replaces the default dismiss behaviour.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button addCardBtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancelBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                addCardBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the site also finishes the host activity, so the user does not
                        // return to an unusable unload screen.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strClientConsumerUrl));
                        startActivity(browserIntent);
                        getActivity().finish();
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling finishes the host activity as well, since there is no account
                        // to unload to.
                        getActivity().finish();
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void updateSelectedAccountView() {
        // Fills the target row with the chosen account name, hides card art and balance that only
        // apply to the prepaid card, and then requests the fee for this account.
        View accountView = getLinkedAccountView();
        if (accountView != null) {
            ViewGroup cardDetailsLayout = (ViewGroup) accountView.findViewById(R.id.llCardDetails);
            TextView title = (TextView) accountView.findViewById(R.id.accountTitle);
            RoundedCardArtView cardArtView = (RoundedCardArtView) accountView.findViewById(R.id.ivCardArt);
            TextView availableBalance = (TextView) accountView.findViewById(R.id.tvAvailableBalance);
            TextView accountDetails = (TextView) accountView.findViewById(R.id.tvCardDetails);
            title.setText(strAddFundTo);
            cardDetailsLayout.setVisibility(View.VISIBLE);
            cardArtView.setVisibility(View.GONE);
            accountDetails.setText(mToFundingAccount.getAccountName());

            availableBalance.setVisibility(View.GONE);
            // The fee is quoted for the amount current at this moment; a later amount change needs
            // another fee request.
            fetchUnloadFee(mToFundingAccount, mFundingAccountsResponse.getCardID());
        }
    }

    @OnClick(R.id.btSubmit)
    public void onSubmitClick() {
        // Two analytics calls are made on every tap, before the terms check, so taps with
        // unaccepted terms are counted too.
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SUBMIT)
                .screenName(ScreenName.TRANSACTIONS)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_submit, strUnloadFundTitle);
        if (isTermsAccepted()) {
            // Uses the latest stored fee quote; the submit button is only enabled after a quote
            // has arrived.
            submitUnloadFund(mFundingAccountsResponse, mUnloadFundFee);
        }
    }

    @OnClick(R.id.btContinue)
    public void continueBtnClick() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.UNLOAD_FUNDS)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // A valid amount with no target account goes through full-balance setup, which selects the
        // primary account and fetches the fee; otherwise the fee is fetched for the existing
        // target and the account view is switched.
        if (etAmount.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            if (mToFundingAccount == null) {
                showFullBalanceMode();
            } else {
                fetchUnloadFee(mToFundingAccount, mFundingAccountsResponse.getCardID());
                showAccountView(false);
            }
        } else {
            // On an invalid amount, the range label is animated and announced instead, and the
            // field's own error is cleared so only the label carries the message.
            if (tvAmountRange.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.zoom_in);
                tvAmountRange.startAnimation(animation);
                tvAmountRange.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                etAmount.setError(null);
            }
        }
    }

    /**
     * Fetch fundingAccount.
     */
    private void fetchFundingAccounts() {
        // Both callbacks check attachment first, so a reply after the fragment is detached changes
        // nothing.
        showProgress(true);
        String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        Callback callBack = new Callback<BaseEncDataModel>() {
            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                if (isFragmentAttachedToActivity()) {
                    Log.d(TAG, "Get UnLoad Fund Accounts Success!");
                    showProgress(false);
                    // The reply body is encrypted; it is decrypted straight into the accounts
                    // model that every later step reads.
                    mFundingAccountsResponse = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), FundingAccountsToUnload.class);
                    // Full-balance mode reports the transactions screen name to the host; range
                    // mode reports the unload screen and also logs a screen-load event.
                    if (mFundingAccountsResponse.isRestrictACHFundsTransferToFullBalance()) {
                        mCallback.updateUnloadFundsScreenNameForGTM(ScreenName.TRANSACTIONS);
                    } else {
                        mCallback.updateUnloadFundsScreenNameForGTM(ScreenName.UNLOAD_FUNDS);
                        // Log the UNLOAD_FUND screen load event
                        ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder()
                                .screenName(ScreenName.UNLOAD_FUNDS).build();
                        Analytics.log(new ScreenLoadEvent(screenLoadParams));

                    }
                    handleFundingAccounts();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isFragmentAttachedToActivity()) {
                    Log.e(TAG, "Get UnLoad Fund Accounts Failed!");
                    showProgress(false);
                    // Request errors go to the shared error handler with a default error model.
                    APIErrorHandler.handleError(getActivity(), new DefaultApiError(true), error, true);
                }
            }
        };

        API.appServiceAuth.getUnLoadFundAccounts(accessToken, mPanGuid, callBack);
    }

    /**
     * Fetch unload fees.
     */
    private void fetchUnloadFee(FundingAccountsToUnload.FundingAccounts fundingAccount, String cardId) {
        // The quote is keyed by alias id, card id and amount; e.g. an amount of 25.5 is sent as
        // "25.5" and 100 as "100.0" by Double.toString.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("fundingAccountAliasId", fundingAccount.getFundingAccountAliasId());
        requestParams.put("cardID", cardId);
        requestParams.put("unloadAmount", Double.toString(amount));
        showProgress(true);
        String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        Callback callBack = new Callback<UnloadFundFee>() {
            @Override
            public void success(UnloadFundFee fee, Response response) {
                if (isFragmentAttachedToActivity()) {
                    showProgress(false);
                    // A null body changes nothing, so the previous quote and the submit state stay
                    // as they were.
                    if (fee != null) {
                        mUnloadFundFee = fee;
                        showFeeAmount(fee.getFeeAmount());
                        enableView(btSubmit, true);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Logged before the attachment check; failures with no HTTP response only hide the
                // progress indicator.
                Log.e(TAG, "Get Fees By Fee Id Failed - " + error.getMessage());
                if (isFragmentAttachedToActivity()) {
                    showProgress(false);
                    if (null != error.getResponse()) {
                        handleUnloadError(error);
                    }
                }
            }
        };

        API.appServiceAuth.getUnloadFundFee(accessToken, mPanGuid, requestParams, callBack);
    }

    private void submitUnloadFund(FundingAccountsToUnload accounts, UnloadFundFee unloadFundFee) {
        showProgress(true);

        // The request reads the current target field, not a parameter, so the account must be
        // chosen before submit.
        UnloadFundRequest unloadFundRequest = buildUnloadRequest(mToFundingAccount, unloadFundFee, accounts.getCardID());
        String accessToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
        Callback callBack = new Callback<JsonElement>() {
            @Override
            public void success(JsonElement element, Response response) {
                if (isFragmentAttachedToActivity()) {
                    Log.i(TAG, "Unload fund Success!");
                    showProgress(false);
                    // The host receives the entered amount text and account name under the keys
                    // "amount" and "account".
                    if (mCallback != null) {
                        Bundle args = new Bundle();
                        args.putString("amount", etAmount.getText().toString());
                        args.putString("account", mToFundingAccount.getAccountName());
                        mCallback.onFundTransaction(Constants.UNLOAD_FUNDS, args);
                    }
                }
                // Runs even when detached, so the cached balances for this card are dropped after
                // every successful unload.
                mUserOwnedData.clearCardAccountBalances(mPanGuid);
            }

            @Override
            public void failure(RetrofitError error) {
                // Logs the HTTP reason when a response exists, else the error message; only
                // responses with a body are passed to the unload error handler.
                Log.e(TAG, "unload Fund Failed - " + (error.getResponse() != null
                        ? error.getResponse().getReason() : error.getMessage()));
                if (isFragmentAttachedToActivity()) {
                    showProgress(false);
                    if (null != error.getResponse()) {
                        handleUnloadError(error);
                    }
                }
            }
        };
        API.appServiceAuth.unloadFundFromPrepaidCard(accessToken, mPanGuid, unloadFundRequest, callBack);
    }

    /**
     * Copies ids and the fee number, then wraps amount and fee in USD amounts; e.g. amount 40.0
     * with fee "1.50" yields unload "40.0" USD and fee "1.50" USD, the fee string copied
     * unchanged.
     */
    private UnloadFundRequest buildUnloadRequest(FundingAccountsToUnload.FundingAccounts toFundingAccount,
                                                 UnloadFundFee unloadFundFee, String cardId) {
        UnloadFundRequest unloadFundRequest = new UnloadFundRequest();
        unloadFundRequest.setCardID(cardId);
        unloadFundRequest.setFundingAccountAliasId(toFundingAccount.getFundingAccountAliasId());
        unloadFundRequest.setFeeNumber(unloadFundFee.getFeeNumber());

        Amount unloadAmount = new Amount();
        unloadAmount.setAmount(Double.toString(amount));
        unloadAmount.setCurrencyCode("USD");
        unloadFundRequest.setUnloadAmount(unloadAmount);

        Amount unloadFees = new Amount();
        unloadFees.setAmount(unloadFundFee.getFeeAmount().getAmount());
        unloadFees.setCurrencyCode("USD");
        unloadFundRequest.setFeeAmount(unloadFees);
        return unloadFundRequest;
    }

    private void handleUnloadError(RetrofitError error) {
        // Unload-specific error model, used for both fee and submit failures.
        APIErrorHandler.handleError(getActivity(), new UnloadFundsApiError(), error, false);
    }

    /**
     * Update checkbox state content description
     *
     * @param buttonView the terms checkbox
     * @param isChecked  whether the checkbox is checked
     */
    @OnCheckedChanged(R.id.cbAccept)
    public void termsPrivacyCheckChanged(CheckBox buttonView, boolean isChecked) {
        // Keeps the container description in step with the new state, then announces that state to
        // accessibility users.
        updateTermsDescription();
        AccessibilityUtil.announceForAccessibilityCheckBoxState(buttonView);
    }

    /**
     * Update terms and privacy policy checkbox content description
     */
    private void updateTermsDescription() {
        // Description is the checkbox-state text, a space, then the terms string, so one focus
        // reads both state and meaning.
        StringBuilder contentDescription = new StringBuilder()
                .append(AccessibilityUtil.getCheckBoxStateContentDescription(cbAccept)).append(" ".concat(getString(R.string.unload_fund_terms)));
        termsAndPrivacyContainer.setContentDescription(contentDescription);
    }


    private boolean isTermsAccepted() {
        // An unchecked box shows a critical message and moves accessibility focus to the checkbox,
        // so the user lands on what must change.
        if (!cbAccept.isChecked()) {
            MessageDisplayUtil.showMessage(getActivity(), strTcAcceptMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
            setAccessibilityFocus(cbAccept);
            return false;
        }
        return true;
    }

}
