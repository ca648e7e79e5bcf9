/*
 * Shows a card's rewards balance and details and lets the user open the rewards site. onCreate
 * injects the presenter, onCreateView binds the views, registers this fragment with the presenter
 * and reads the card name and panGuid from the arguments, and onResume hands control to the
 * presenter. The presenter then drives the screen through the RewardsView methods, and the show
 * methods read their text from presenter.getViewModel(), so that model must be filled before they
 * are called. The redeem button logs the tap and asks the presenter to open the unescaped rewards
 * URL.
 */
package com.pelvinex.android.vdca.ezcard.rewards.view;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.ezcard.rewards.presenter.RewardsPresenter;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import javax.inject.Inject;

public class RewardsFragment extends BaseFragment implements RewardsView {

    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;

    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;

    @BindView(R.id.layAvailablePoints)
    RelativeLayout layAvailablePoints;

    @BindView(R.id.tvAvailablePointsVal)
    TextView tvAvailablePointsVal;

    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;

    @BindView(R.id.layExpiration)
    LinearLayout layExpiration;

    @BindView(R.id.layPointsDetails)
    LinearLayout layPointsDetails;

    @BindView(R.id.layEarnedPoints)
    RelativeLayout layEarnedPoints;

    @BindView(R.id.layRedeemedPoints)
    RelativeLayout layRedeemedPoints;

    @BindView(R.id.tvEarnedPoints)
    TextView tvEarnedPoints;

    @BindView(R.id.tvRedeemedPoints)
    TextView tvRedeemedPoints;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    @Inject
    RewardsPresenter presenter;

    private String panGuid;

    public static RewardsFragment newInstance(Bundle bundle) {
        RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, which uses presenter; moving it later
        // would leave presenter null there.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so layout parameters set on the XML root are not applied
        // against the host container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_rewards, null);
        ButterKnife.bind(this, rootView);

        // The view is registered before onResume calls presenter.resume, since onResume runs after
        // this method.
        presenter.setView(this);

        tvCardTitle.setText(getArguments().getString(RewardsActivity.KEY_CARD_DISPLAYNAME));
        // panGuid is only set here, so getPanGuid returns null until the view has been created.
        panGuid = getArguments().getString(RewardsActivity.KEY_PAN_GUID);

        return rootView;

    }

    /**
     * Show loading state on the screen
     */
    @Override
    public void showLoadingScreen() {
        // The redeem button is hidden here but hideLoadingScreen does not restore it;
        // showRedeemButton must be called to bring it back.
        btPrimaryAction.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        pbLoader.setVisibility(View.VISIBLE);

        tvCardTitle.setVisibility(View.GONE);
    }

    /**
     * hide Loading state on the screen
     */
    @Override
    public void hideLoadingScreen() {
        pbLoader.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        tvCardTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Returns panGuid of the card
     */
    @Override
    public String getPanGuid() {
        return panGuid;
    }

    /**
     * Sets available points to the respective view
     */
    @Override
    public void setAvailablePoints() {
        // Reads the value from the presenter's view model, not from a parameter, so the model must
        // hold the points before this call.
        tvAvailablePointsVal.setText(presenter.getViewModel().getAvailablePoints());
    }

    /**
     * Closes the screen and shows the error message
     *
     * @param errorMsg message to show
     */
    @Override
    public void showErrorViews(String errorMsg) {
        // getActivity() is null once the fragment is detached; in that case nothing is finished
        // but the message is still queued.
        if (getActivity() != null) {
            getActivity().finish();
        }
        // The message goes through MessageDisplayUtil rather than a view of this fragment, since
        // the activity hosting it has just been asked to finish.
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(errorMsg, MessageDisplayUtil.MessageType.CRITICAL, true));
    }

    /**
     * Hides the redeem button
     */
    @Override
    public void hideRedeemButton() {
        btPrimaryAction.setVisibility(View.GONE);
    }

    @Override
    public void showRedeemButton() {
        btPrimaryAction.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the expiration date
     */
    @Override
    public void hideExpirationDate() {
        layExpiration.setVisibility(View.GONE);
        // The text is cleared as well, so the hidden view keeps no old date.
        tvExpirationDate.setText("");
    }

    /**
     * Shows the expiration date
     */
    @Override
    public void showExpirationDate() {
        layExpiration.setVisibility(View.VISIBLE);
        tvExpirationDate.setText(presenter.getViewModel().getPointsExpiryDate());
    }

    /**
     * Hides the details section
     */
    @Override
    public void hideDetailsSection() {
        layPointsDetails.setVisibility(View.GONE);
        // With the details gone, the remaining content is centred in container; showDetailsSection
        // sets it back to the top.
        container.setGravity(Gravity.CENTER);
    }

    /**
     * show the details section
     */
    @Override
    public void showDetailsSection() {
        layPointsDetails.setVisibility(View.VISIBLE);
        container.setGravity(Gravity.TOP);
    }

    @Override
    public void showPointsEarned() {
        layEarnedPoints.setVisibility(View.VISIBLE);
        tvEarnedPoints.setText(presenter.getViewModel().getPointsEarnedYearToDate());
    }

    @Override
    public void hidePointsEarned() {
        layEarnedPoints.setVisibility(View.GONE);
    }

    @Override
    public void hideRedeemPoints() {
        layRedeemedPoints.setVisibility(View.GONE);
    }

    @Override
    public void showRedeemPoints() {
        layRedeemedPoints.setVisibility(View.VISIBLE);
        tvRedeemedPoints.setText(presenter.getViewModel().getPointsRedeemedYearToDate());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed on every return to this screen, not only the first, and always
        // after onCreateView has registered the view.
        presenter.resume();
    }

    /**
     * Handles the on click of redeem button
     */
    @OnClick(R.id.btPrimaryAction)
    public void btPrimaryActionClick() {

        // Log button tap event
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.REDEEM_YOUR_POINTS)
                .screenName(getScreenName()).build();
        // The tap is reported to two channels, the Analytics event log and AnalyticsEventsManager,
        // before navigation starts.
        Analytics.log(new ButtonTapEvent(buttonTapParams));

        AnalyticsEventsManager.sendButtonClickEvent(R.string.redeem_your_points, getScreenName().getValue());

        openRewardsUrl();
    }

    /**
     * Opens the rewards url
     */
    private void openRewardsUrl() {
        // Received URL will be in HTML, need to unescape the HTML before consuming
        String url = Html.fromHtml(presenter.getRewardsUrl(), Html.FROM_HTML_MODE_LEGACY).toString();
        // The URL has been unescaped first, so for example a received value containing
        // ?a=1&amp;b=2 reaches the presenter as ?a=1&b=2.
        presenter.navigateToUrl(url);
    }
}
