/*
 * Shows one payment card's page inside the main menu activity: card art, balances, an in-app
 * message card, overlays for the card's state, and a grid of feature tiles. newInstance packs a
 * parcelable data manager and an animation flag into the arguments. onCreate reads them back,
 * initializes three injected view models and subscribes to their LiveData, whose emissions drive
 * navigation, dialogs handed to the host MainMenuActivity, and the card state overlay. Tile taps,
 * in-app message actions and deep link callbacks all funnel into handlePageAction or
 * handleInAppDestination, which log a link tap event and start the matching screen. Balances are
 * fetched on resume when both the card and the app support balance inquiry, and the card state
 * decides whether they are shown at all.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Function;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.DeepLinkURLEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.AccountBalance;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.alerts.view.AlertsListActivity;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmActivity;
import com.pelvinex.android.vdca.cbp.model.LaunchPayInStoreRequestData;
import com.pelvinex.android.vdca.cbp.viewmodel.LaunchPayInStoreViewModel;
import com.pelvinex.android.vdca.customfeature.view.CustomFeatureActivity;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForFragmentFeatures;
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils;
import com.pelvinex.android.vdca.directdepositinfo.view.DirectDepositInformationActivity;
import com.pelvinex.android.vdca.editcardoptions.view.ManageCardOptionsActivity;
import com.pelvinex.android.vdca.ezcard.payments.view.PaymentDueActivity;
import com.pelvinex.android.vdca.ezcard.rewards.view.RewardsActivity;
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageCardViewData;
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageDestination;
import com.pelvinex.android.vdca.inappmessages.view.WhyPayInStoreActivity;
import com.pelvinex.android.vdca.inappmessages.viewmodel.InAppMessageViewModel;
import com.pelvinex.android.vdca.mainmenu.viewmodel.GsmEvent;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuDestination;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuPageViewModel;
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity;
import com.pelvinex.android.vdca.pushpayments.scantopay.ScanToPayTutorialActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.SendMoneyActivity;
import com.pelvinex.android.vdca.pushpayments.transactionhistory.view.TransactionsActivity;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vdca.splash.SplashActivity;
import com.pelvinex.android.vdca.success.view.SuccessActivity;
import com.pelvinex.android.vdca.vtns.travelnotices.GetStartedActivity;
import com.pelvinex.android.vdca.vtns.travelnotices.TravelNoticesActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.AddFundActivity;
import com.pelvinex.android.vmcp.activities.ManageCardActivity;
import com.pelvinex.android.vmcp.activities.PermissionCheckInterceptActivity;
import com.pelvinex.android.vmcp.activities.ReviewCardDetailActivity;
import com.pelvinex.android.vmcp.activities.SetupQuickAlertsActivity;
import com.pelvinex.android.vmcp.activities.TransactionControlActivity;
import com.pelvinex.android.vmcp.activities.TransactionHistoryActivity;
import com.pelvinex.android.vmcp.controller.RdcController;
import com.pelvinex.android.vmcp.fragments.AddFundToPrepaidFragment;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.fragments.TransferFundFragment;
import com.pelvinex.android.vmcp.fragments.UnloadFundFragment;
import com.pelvinex.android.vmcp.mainmenu.adapters.MenuItemsRecyclerViewAdapter;
import com.pelvinex.android.vmcp.mainmenu.listener.CardBalanceListener;
import com.pelvinex.android.vmcp.mainmenu.listener.MenuItemsRecyclerViewListener;
import com.pelvinex.android.vmcp.mainmenu.manager.CardStateRuleEngine;
import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager;
import com.pelvinex.android.vmcp.mainmenu.model.DashBoardMenuItem;
import com.pelvinex.android.vmcp.mainmenu.utils.Utilities;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.ProvisioningConfigUtil;
import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.RoundedCardArtView;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;
import com.pelvinex.pushprovisioning.PushProvisionConfiguration;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Main Menu Page Fragment is the main component that gets embedded into the Main Menu Activity;
 * is a wrapper for card art and menu actions
 */
public class MainMenuPageFragment extends BaseFragment implements DeepLinkingListenerForFragmentFeatures, RoundedCardArtView.CardArtLoadListener {
    /**
     * Log tag, used when the fragment is created without arguments.
     */
    private static final String TAG = MainMenuPageFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance (writer) and onCreate (reader); both sides must use the
     * same constant or the values read back are null or false.
     */
    private static final String ARG_DATA_MANAGER = "ARG_DATA_MANAGER";
    private static final String ARG_LAUNCH_FOR_ANIM = "ARG_LAUNCH_FOR_ANIM";
    /**
     * Request code passed both when the success screen is started from handleDestination and when
     * asking to become the default payment app from handleInAppDestination.
     */
    public static final int KEY_LAUNCH_SETUP_PROVISIONING = 200;

    /**
     * One-shot flag from the arguments; the active-card branch of updateCardStateOverlay clears it
     * before running animateCardLaunch, so the launch animation plays at most once per fragment
     * instance.
     */
    private boolean isActivityLaunchForAnim;

    /**
     * Host activity, cast in both onCreate and onViewCreated; a host of any other type makes the
     * cast throw ClassCastException.
     */
    private MainMenuActivity mainMenuActivity;
    /**
     * Page model taken from the arguments; it supplies the pan guid, payment instrument, display
     * name, menu items and balances used throughout the page.
     */
    private MainMenuDataManager mainMenuDataManager;
    private MenuItemsRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Pan guid that deep link callbacks and pay-in-store setup act on; loadDeepLinkState sets it
     * to the deep link instrument's guid, to this page's guid when last four digits are present,
     * or to an empty string otherwise.
     */
    private String appLinkPanGuid;
    /**
     * Created in the constructor so that it already exists when onViewCreated hands it to the menu
     * adapter; every tile tap ends in handlePageAction.
     */
    private MenuItemsRecyclerViewListener.OnItemClickListener itemClickListener;
    /**
     * Card art drawable handed to the send-money and scan-to-pay screens; it is filled from the
     * loaded bitmap, Picasso's error drawable or the default art, and stays null until one of
     * those happens.
     */
    private Drawable mVisaCardArtDrawable;
    /**
     * True while the unverified-card overlay is shown; handleAppLink reads it to refuse deep link
     * features on such a card.
     */
    private boolean isCardNotVerified;
    /**
     * Recomputed on every updateCardStateOverlay call and true only for the SUSPENDED and
     * VTC_LOCKED states; it also blocks deep link features.
     */
    private boolean isCardSuspended;

    /**
     * The four injected fields are filled by the component inject call in onCreate, which must run
     * before any of the view models are initialized or observed.
     */
    @Inject
    InAppMessageViewModel inAppMessageViewModel;

    @Inject
    MainMenuPageViewModel mainMenuPageViewModel;

    @Inject
    LaunchPayInStoreViewModel launchPayInStoreViewModel;

    @Inject
    IPushProvisionProvider pushProvisionProvider;

    /**
     * The view fields below are bound by ButterKnife in onCreateView and cannot be used before the
     * view exists.
     */
    @BindView(R.id.tvBalanceOne)
    TextView tvBalanceOne;

    @BindView(R.id.tvBalanceTwo)
    TextView tvBalanceTwo;

    @BindView(R.id.tvBalanceOneLabel)
    TextView tvBalanceOneLabel;

    @BindView(R.id.tvBalanceTwoLabel)
    TextView tvBalanceTwoLabel;

    @BindView(R.id.tv_cardid)
    TextView tvCardId;

    @BindView(R.id.onMessageCardAction)
    Button cardAction;

    @BindView(R.id.cardClose)
    ImageButton cardClose;

    @BindView(R.id.cardHeading)
    TextView cardHeading;

    @BindView(R.id.cardIcon)
    ImageView cardIcon;

    @BindView(R.id.cardMessage)
    TextView cardMessage;

    @BindView(R.id.iv_card_Art)
    RoundedCardArtView ivCardArt;

    @BindView(R.id.bt_card_art)
    ProgressButton btCardArt;

    @BindView(R.id.rl_card_suspend_container)
    RelativeLayout rlCardSuspendOverlay;

    @BindView(R.id.rl_cardArt_container)
    RelativeLayout rlCardArtContainer;

    @BindView(R.id.iv_card_lock_overlay)
    View rlCardlockOverlay;

    @BindView(R.id.rl_card_lock_overlay_layout)
    RelativeLayout rlCardlockOverlayLayout;

    @BindView(R.id.pb_card_art_progress)
    ProgressBar pbCardArtProgress;

    @BindView(R.id.pb_balance_load)
    ProgressBar pbBalanceLoad;

    @BindView(R.id.card_carousel_container)
    RelativeLayout card_carousel_container;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.cl_balance_container)
    ConstraintLayout clBalanceContainer;

    @BindView(R.id.ll_Acessibility_container)
    LinearLayout llA11yContainer;

    @BindView(R.id.in_app_message_view)
    ViewGroup inAppMessageView;

    @BindView(R.id.ll_lock_container)
    LinearLayout llLockLayout;

    /**
     * String fields are bound by ButterKnife together with the views in onCreateView.
     */
    @BindString(R.string.balance_not_available)
    String balance_not_available;

    @BindString(R.string.customer_support)
    String customerSupport;

    /**
     * Used as a String.format pattern, with customerSupport as its argument, in the pay-in-store
     * error dialog.
     */
    @BindString(R.string.cbp_payInStore_unsupported)
    String cbpPayInStoreUnsupported;

    @BindString(R.string.bad_device_message)
    String strBadDeviceMessage;

    @BindString(R.string.mpi_card_update_btn_text)
    String strMpiBtUpdate;

    @BindString(R.string.mpi_verify_card_dialog_title)
    String strMpiBtVerify;

    @BindString(R.string.mpi_card_expired_desc)
    String strMpiCardExpired;

    @BindString(R.string.mpi_card_not_verified_card_info_txt)
    String strMpiCardNotVerified;

    @BindString(R.string.mpi_card_state_suspended)
    String strMpiCardIssuerSuspended;

    @BindString(R.string.mpi_card_state_user_suspend)
    String strMpiCardUserSuspended;

    @BindString(R.string.mpi_card_reactivation_success)
    String strMpiReactivateSuccess;

    @BindString(R.string.mpi_card_suspend_success)
    String strMpiSuspendSuccess;

    @BindString(R.string.cardNameStatus_placeholder)
    String cardNameStatusMsg;

    @BindString(R.string.cardNameStatus_placeholder_suspended)
    String cardNameStatusMsgCardLocked;

    @BindString(R.string.balance_retrieve_failed_message)
    String balanceRetrieveFailedMessage;

    @BindString(R.string.accessibility_reactivate_card)
    String accessibility_reactivate_card;

    /**
     * The data manager is stored as a Parcelable, so the fragment can be rebuilt from its
     * arguments after the system recreates it; onCreate reads both values back under the same
     * keys.
     */
    public static MainMenuPageFragment newInstance(MainMenuDataManager mainMenuDataManager, boolean isActivityLaunchForAnim) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_MANAGER, mainMenuDataManager);
        args.putBoolean(ARG_LAUNCH_FOR_ANIM, isActivityLaunchForAnim);
        MainMenuPageFragment fragment = new MainMenuPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener casts each clicked item to DashBoardMenuItem, so the adapter must pass items of
     * that type or the cast throws.
     */
    public MainMenuPageFragment() {
        itemClickListener = new MenuItemsRecyclerViewListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                DashBoardMenuItem dashBoardMenuItem = (DashBoardMenuItem) item;
                handlePageAction(dashBoardMenuItem);
            }
        };
    }

    /**
     * Accessor for the inherited context field, which onViewCreated sets from the host activity.
     */
    protected Context getmContext() {
        return mContext;
    }

    protected String getStrBadDeviceMessage() {
        return strBadDeviceMessage;
    }

    /**
     * Sets up the page model and view models before any view exists. With missing arguments it
     * restarts the app at the splash screen and returns early, so nothing below runs and the view
     * models stay uninitialized. The pay-in-store model gets only the page's pan guid, the page
     * model gets the whole data manager, and observation is wired last so that observers only ever
     * see initialized models.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so onCreate and its observer
        // registration do not run again then.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        getComponent(VdcaComponent.class).inject(this);
        // Arguments are null only when the fragment was created without newInstance.
        if(getArguments() == null) {
            Log.e(TAG, "arguments missing in MainMenuPageFragment, restarting");
            startActivity(new Intent(getActivity(), SplashActivity.class));
            getActivity().finish();
            return;
        }
        isActivityLaunchForAnim = getArguments().getBoolean(ARG_LAUNCH_FOR_ANIM);
        mainMenuActivity = (MainMenuActivity) getActivity();
        mainMenuDataManager = getArguments().getParcelable(ARG_DATA_MANAGER);
        launchPayInStoreViewModel.initialize(mainMenuDataManager.getPanGuid());
        mainMenuPageViewModel.initialize(mainMenuDataManager);
        observeViewModels();
    }

    /**
     * Each observer is tied to the fragment's own lifecycle and registered once from onCreate.
     * Emissions are delivered only while the fragment is at least started, and they route either
     * to the host activity or to this fragment's UI methods.
     */
    private void observeViewModels(){
        launchPayInStoreViewModel.observeVtsDeviceIdNotAvailable().observe(this, this::showVtsDeviceIdError);
        launchPayInStoreViewModel.observeForShowDeviceNotSupportedDialog().observe(this, this::showDeviceNotSupportedDialog);
        launchPayInStoreViewModel.observeForLaunchNewProvisionSetup().observe(this, this::launchNewCardProvisionSetup);
        launchPayInStoreViewModel.observeForLaunchNewPayInStoreSetUp().observe(this, this::launchPayInStoreSetup);
        launchPayInStoreViewModel.observeForPromptNfc().observe(this, this::showPromptNfc);
        launchPayInStoreViewModel.observeForInvokeRequestToSetDefaultApp().observe(this, this::requestDefaultApp);
        launchPayInStoreViewModel.observeForShowManualPayment().observe(this, this::showManualPayment);
        inAppMessageViewModel.observeForMessageCardDetails().observe(this, this::showInAppMessage);
        inAppMessageViewModel.observeNavigationForInAppMessage().observe(this, this::handleInAppDestination);
        inAppMessageViewModel.hideInAppMessage().observe(this, this::hideInAppMessage);
        mainMenuPageViewModel.observeIsCardArtLoading().observe(this, this::updateCardArtProgress);
        mainMenuPageViewModel.observeUnifiedCardState().observe(this, this::onCardStateChanged);
        mainMenuPageViewModel.observeNavigation().observe(this, this::handleDestination);
        mainMenuPageViewModel.observeGsm().observe(this, this::showGsmMessage);
    }

    /**
     * The Boolean payload is ignored here and in the similar handlers below; an emission alone
     * triggers the host activity's dialog.
     */
    private void showVtsDeviceIdError(Boolean aBoolean){
        mainMenuActivity.showErrorDialogOnVtsDeviceIdNotAvailable();
    }

    private void showDeviceNotSupportedDialog(Boolean aBoolean){
        mainMenuActivity.showDeviceVersionNotSupportedDialog();
    }

    /**
     * Forwards both the pan guid and the flag carried by the request data to the host activity's
     * provisioning setup.
     */
    private void launchNewCardProvisionSetup(LaunchPayInStoreRequestData requestData){
        mainMenuActivity.launchNewCardProvisionSetup(requestData.getPanGuid(), requestData.getFlag());
    }

    private void launchPayInStoreSetup(String panGuid){
        mainMenuActivity.launchNewPayInStoreSetUpListActivity(panGuid);
    }

    private void showPromptNfc(Boolean aBoolean){
        mainMenuActivity.promptNfc();
    }

    private void requestDefaultApp(Boolean aBoolean){
        mainMenuActivity.requestForDefaultApp();
    }

    private void showManualPayment(String panguid){
        mainMenuActivity.showManualPayment(panguid);
    }

    /**
     * Hides the whole message card; showInAppMessage makes it visible again.
     */
    private void hideInAppMessage(Boolean aBoolean){
        inAppMessageView.setVisibility(View.GONE);
    }

    /**
     * Null emissions are ignored; true shows the card art spinner and false hides it.
     */
    private void updateCardArtProgress(Boolean aBoolean) {
        if (aBoolean != null) {
            pbCardArtProgress.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any state other than UNVERIFIED_CARD clears the unverified overlay and flag first.
     * updateCardStateOverlay then draws the overlay for the new state, and the data manager
     * recomputes which features are enabled for it.
     */
    private void onCardStateChanged(String state) {
        if (!"UNVERIFIED_CARD".equals(state)) {
            hideCardNotVerified();
        }
        updateCardStateOverlay(state);
        mainMenuDataManager.calculateEnabledFeatures();
    }

    /**
     * Maps a page view model navigation event to a screen for the current payment instrument. Most
     * screens are started for a result, so their outcome comes back through onActivityResult into
     * the view model; EDIT_CARD starts its screen without a result. A null destination is ignored.
     */
    private void handleDestination(MainMenuDestination destination) {
        if (destination == null) {
            return;
        }

        PaymentInstrument paymentInstrument = mainMenuDataManager.getPaymentInstrument();
        String panGuid = paymentInstrument.getPanGuid();

        switch (destination) {
            case ONE_TIME_PASSWORD:
                // The instrument's event type is passed along with the pan guid to the one-time
                // password screen.
                startActivityForResult(OneTimePasswordActivity.Companion.createIntent(mainMenuActivity, panGuid, paymentInstrument.getEventType()),
                    Constants.REQUEST_CODE_VERIFICATION_SUCCESS);
                break;
            case QUICK_ALERTS:
                Intent intent = SetupQuickAlertsActivity.createIntent(mainMenuActivity, panGuid, false, true);
                startActivityForResult(intent, Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS);
                break;
            case SUCCESS_SCREEN:
                // The success screen receives the pan guid and a flag set to false under string
                // keys, and its result arrives under KEY_LAUNCH_SETUP_PROVISIONING.
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PAN_GUID", panGuid);
                bundle.putBoolean("KEY_IS_DI_FLOW", false);
                startActivityForResult(SuccessActivity.createIntent(mainMenuActivity, bundle), KEY_LAUNCH_SETUP_PROVISIONING);
                break;
            case RECEIVE_MONEY:
                startActivityForResult(ReceiveMoneyTutorialActivity.createIntent(mainMenuActivity, panGuid), Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW);
                break;
            case EDIT_CARD:
                launchEditCardActivity(panGuid);
                break;
            case MANAGE_CARD:
                startActivityForResult(ManageCardActivity.createIntent(mContext, panGuid), Constants.REQUEST_CODE_RECEIVE_MANAGE_CARD);
                break;
            case TRANSACTION_CONTROL:
                startActivityForResult(TransactionControlActivity.createIntent(getContext(), panGuid), Constants.REQUEST_CODE_VCTC_SUCCESS);
                break;
            case REVIEW_CARD:
                startActivityForResult(ReviewCardDetailActivity.createIntent(mContext, panGuid), Constants.REQUEST_CODE_REVIEW_CARD_SUCCESS);
                break;
            default:
                break;
        }
    }

    /**
     * Null events are ignored; the message text and type come from the event, and the last
     * argument to showMessage is false.
     */
    private void showGsmMessage(GsmEvent gsmEvent)  {
        if (gsmEvent != null) {
            MessageDisplayUtil.showMessage(getActivity(), gsmEvent.getMessage(), gsmEvent.getMessageType(), false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, as onCreateView requires,
        // and ButterKnife binds all annotated views and strings to it.
        final View view = inflater.inflate(R.layout.main_menu_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned again here because the host activity can differ from the one seen in onCreate
        // when the retained instance is reattached.
        mainMenuActivity = (MainMenuActivity) getActivity();
        mContext = getActivity();
        tvCardId.setText(mainMenuDataManager.getDisplayCardName());
        RecyclerView rvNoSkittleMenuItem =  view.findViewById(R.id.rvNoSkittleMenuItem);

        recyclerViewAdapter = new MenuItemsRecyclerViewAdapter(mainMenuDataManager, itemClickListener, getContext());

        rvNoSkittleMenuItem.setAdapter(recyclerViewAdapter);
        setupLayoutManager(rvNoSkittleMenuItem);

        /**
         * Install card art listener to handle when the card art is loaded or not
         */
        ivCardArt.setCardArtLoadListener(this);
        loadCardArt();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mainMenuPageViewModel.onActivityResult(requestCode, resultCode);
    }

    /**
     * if the fragment is launched from card launch activity, perform animations on skittles and card view
     */
    private void animateCardLaunch() {
        rlCardlockOverlayLayout.setVisibility(View.VISIBLE);
        Animation springAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_card_view_launch);
        rlCardArtContainer.setAnimation(springAnim);
        ivCardArt.setCardElevation(0);
        rlCardSuspendOverlay.setVisibility(View.VISIBLE);
        rlCardlockOverlay.setBackgroundResource(R.drawable.skittle_circle_card_launch);

        //Reset the overlay once the zoom out animation is over
        Animation zoomOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out_card_launch);
        // The Handler is created on the calling thread's looper, which is the main thread here, so
        // the reset touches views on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetCardLaunchOverlay();
            }
        }, zoomOutAnim.getDuration());
        rlCardlockOverlay.startAnimation(zoomOutAnim);
    }

    /**
     * removes all the visual effects used for card launch from launch activity
     */
    private void resetCardLaunchOverlay() {
        // Undoes animateCardLaunch in reverse: hides the lock overlay, gives a haptic tick on the
        // suspend overlay, hides that overlay while keeping its layout space, and restores the
        // card elevation.
        rlCardlockOverlayLayout.setVisibility(View.GONE);
        rlCardSuspendOverlay.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        rlCardSuspendOverlay.setVisibility(View.INVISIBLE);
        ivCardArt.resetCardElevation();
    }

    /**
     * Picks between a network load and the default image. Offline builds and instruments with an
     * invalid card art file name show the default art at once and end the loading state. Otherwise
     * the art is hidden behind a spinner until Picasso reports success or failure through the
     * target. A null payment instrument returns before the card art button gets its click
     * listener.
     */
    private void loadCardArt() {
        PaymentInstrument paymentInstrument = mainMenuDataManager.getPaymentInstrument();
        if (paymentInstrument == null) {
            return;
        }

        //Check to see if the flavor of the build has its own background to be shown.
        if (IssuerConfig.shouldUseBackgroundImage(mContext)) {
            swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // equalsIgnoreCase treats offline flavors the same whatever their letter case.
        if (!BuildConstants.FLAVOR_ENVIRONMENT.equalsIgnoreCase("Offline") && paymentInstrument.isCardArtFileNameValid()) {
            String cardArtUrl = paymentInstrument
                    .getCardArtUrl(Util.getCardArtUrlSuffix(mContext));
            // False hides the card art and shows the spinner; the card art view's load listener
            // later calls setCardArtLoading(true).
            setCardArtLoading(false);

            //Target that will help load the image into the view and give us a bitdrawable for ScanToPay and SendMoney
            Target cardTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap is first handed to the card art view, and then kept as a drawable
                    // for the send-money and scan-to-pay screens.
                    ivCardArt.onBitmapLoaded(bitmap, from);

                    //Set the bitmap
                    mVisaCardArtDrawable = new BitmapDrawable(getResources(), bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    ivCardArt.onBitmapFailed(errorDrawable);
                    // On failure the drawable Picasso supplies, here the default card art set with
                    // error(), becomes the drawable passed on to other screens.
                    mVisaCardArtDrawable = errorDrawable;
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            //Set and Tag the target for image loading
            ivCardArt.setTag(cardTarget);

            //Load the card art
            VmcpApplication.getPicassoClient().load(cardArtUrl).
                    error(R.drawable.img_default_card_art).
                    into(cardTarget);

        } else {
            // Default path: the view and the shared drawable both use the bundled art, and loading
            // is marked finished at once.
            ivCardArt.setImageResource(R.drawable.img_default_card_art);
            mVisaCardArtDrawable = ContextCompat.getDrawable(mainMenuActivity, R.drawable.img_default_card_art);
            setCardArtLoading(true);
        }

        // Card art button taps go to the page view model, which may answer through the navigation
        // observer.
        btCardArt.setOnClickListener(this::onCardArtButtonClicked);
    }

    private void onCardArtButtonClicked(View view) {
        mainMenuPageViewModel.onCardArtButtonClicked();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getRecyclerViewAdapter() != null) {
            getRecyclerViewAdapter().notifyDataSetChanged();
        }
        loadDeepLinkState();
        setAccessibilityDescription();
        PaymentInstrument pi = mainMenuDataManager.getPaymentInstrument();

        if (pi != null && pi.isCardFeatureSupported(AppFeatures.BALANCE_INQUIRY)) {

            if (FeaturesUtil.isFeatureSupported(AppFeatures.BALANCE_INQUIRY)) {
                fetchBalances(false);
                registerSwipeDownRefreshListener();
                return;
            }
        }

        pbBalanceLoad.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Gives the accessibility container the card's display name as its description;
     * showCardFrozenOverlay also calls this.
     */
    private void setAccessibilityDescription() {
        llA11yContainer.setContentDescription(mainMenuDataManager.getDisplayCardName());
    }

    /**
     * The listener is removed when the view is destroyed. A card art load finishing while the
     * screen is stopped still reaches setCardArtLoading.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ivCardArt.removeCardArtLoadListener();
    }

    // --------------------------------------------------------------------//
    // In App Message View
    // --------------------------------------------------------------------//

    @OnClick(R.id.onMessageCardAction)
    public void onMessageCardAction() {
        inAppMessageViewModel.actionClicked();
    }

    @OnClick(R.id.vInAppMessageCloseForAccessibility)
    public void onMessageCardDismiss() {
        inAppMessageViewModel.messageCardDismissed();
    }

    /**
     * Fills and shows the message card from the view model's data. Backgrounds of both buttons are
     * cleared. An empty action text hides the action button and adds 16 dp of bottom padding to
     * the message, converted to pixels for this context. The close icon follows the model's flag.
     */
    private void showInAppMessage(InAppMessageCardViewData model) {
        // Sets the accessibility traversal order between the close and action buttons before the
        // card becomes visible.
        AccessibilityUtil.traverseAfter(cardClose, cardAction);
        inAppMessageView.setVisibility(View.VISIBLE);

        cardAction.setBackground(null);
        cardClose.setBackground(null);

        cardHeading.setText(model.getHeaderText());
        cardMessage.setText(model.getMessageText());

        String actionText = model.getActionText();
        if (!TextUtils.isEmpty(actionText)) {
            cardAction.setText(actionText);
            cardAction.setVisibility(View.VISIBLE);
        } else {
            cardAction.setVisibility(View.GONE);
            cardMessage.setPadding(0,0,0, (int) LayoutUtils.convertDpToPixel(16, getmContext()));
        }

        cardClose.setVisibility(model.getShowCloseIcon() ? View.VISIBLE : View.GONE);

        // The model supplies a drawable resource id rather than a drawable.
        cardIcon.setImageDrawable(getResources().getDrawable(model.getIconResourceIdentifier()));
    }

    /**
     * Handles taps on the in-app message action. Each case logs a link tap with its own label and
     * sub-screen name, then navigates. The card-state cases start their screens for a result, so
     * completion flows back through onActivityResult to the page view model.
     */
    private void handleInAppDestination(InAppMessageDestination destination) {
        switch (destination) {
            case SET_UP_PAY_IN_STORE:
                LinkTapParams linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.TELL_ME_MORE)
                    .screenName(getScreenName())
                    .subScreenName(ModalName.PAY_IN_STORE_SETUP_IN_APP)
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                Intent intent = WhyPayInStoreActivity.createIntent(mContext, mainMenuDataManager.getPanGuid());
                startActivity(intent);
                break;

            case DEFAULT_PAYMENT_APP:
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.SETUP_NOW)
                    .screenName(getScreenName())
                    .subScreenName(ModalName.PAY_IN_STORE_DEFAULT_APP_IN_APP)
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                // The request is made through the host activity, so its result goes to the
                // activity rather than to this fragment.
                PayInStoreUtils.invokeRequestToMakeAppAsDefault(mainMenuActivity, KEY_LAUNCH_SETUP_PROVISIONING);
                break;

            case QUICK_ALERTS:
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.SET_BASIC_ALERTS)
                    .screenName(getScreenName())
                    .subScreenName(ModalName.QUICK_ALERTS_IN_APP)
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));
                startActivity(SetupQuickAlertsActivity.createIntent(mContext, mainMenuDataManager.getPanGuid(), true));
                break;
            case CARD_CONTROLS:
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.SET_CONTROL)
                        .screenName(getScreenName())
                        .subScreenName(ModalName.CARD_CONTROLS_IN_APP)
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                launchCardControls(mainMenuDataManager.getPanGuid());
                break;
            case CARD_STATE_EXPIRED:
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.UPDATE_CARD)
                        .screenName(getScreenName())
                        .subScreenName(ModalName.CARD_EXPIRED_NON_SIM_IN_APP)
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                // An expired card is sent to the card review screen, the same target as the
                // REVIEW_CARD page destination.
                startActivityForResult(ReviewCardDetailActivity.createIntent(mContext, mainMenuDataManager.getPanGuid()), Constants.REQUEST_CODE_REVIEW_CARD_SUCCESS);
                break;
            case CARD_STATE_UNVERIFIED:
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.VERIFY_CARD)
                        .screenName(getScreenName())
                        .subScreenName(ModalName.UNVERIFIED_CARD_IN_APP)
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                startActivityForResult(OneTimePasswordActivity.Companion.createIntent(mainMenuActivity,
                        mainMenuDataManager.getPanGuid(),
                        mainMenuDataManager.getPaymentInstrument().getEventType()),
                        Constants.REQUEST_CODE_VERIFICATION_SUCCESS
                );
                break;
            default:
                break;
        }
    }

    // --------------------------------------------------------------//
    // Card Frozen State Management
    // --------------------------------------------------------------//

    private void setBalanceText(String availableBalance, TextView balanceTextView) {
        String cardState = CardStateRuleEngine.Companion.getUnifiedCardState(mainMenuDataManager.getPanGuid() );
        if (cardState.equals("FDIC_FROZEN") ||
            cardState.equals("FRAUD_BLOCKED") || cardState.equals("DECEASED") || cardState.equals("OTHER")) {
            clBalanceContainer.setVisibility(View.GONE);
            showCardFrozenOverlay();
            inAppMessageViewModel.refresh(mainMenuDataManager.getPanGuid(), false);
            return;
        }else if(cardState.equals("UNVERIFIED_CARD")){
            clBalanceContainer.setVisibility(View.GONE);
            return;
        }

        balanceTextView.setText(availableBalance);
    }


    // --------------------------------------------------------------//
    // Balance Management
    // --------------------------------------------------------------//

    private void fetchBalances(final boolean refresh) {

        mainMenuDataManager.fetchCardBalances(refresh, new CardBalanceListener() {

            @Override
            public void onSuccess(ArrayList<AccountBalance> accountBalanceList) {
                if(!isFragmentAttachedToActivity()) {
                    return;
                }

                if (refresh) {
                    //Refresh on user interaction, always hide swipeRefreshLayout
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    setBalanceLoading(false);
                }

                // A null list leaves the balance views unchanged; an empty one sets only an empty
                // content description.
                if (accountBalanceList != null) {
                    StringBuilder builder = new StringBuilder();
                    // The second balance is handled before the first, so the spoken description
                    // lists the index 1 amount under the current balance label, then the index 0
                    // amount under the available balance label. With one balance, only the
                    // available part is built and the second row is hidden.
                    if (accountBalanceList.size() > 1) {
                        AccountBalance accountBalanceTwo = accountBalanceList.get(1);
                        String availableBalanceTwo = accountBalanceTwo.getFormattedAmount();
                        tvBalanceTwoLabel.setText(accountBalanceTwo.getAccountBalanceType().getResourceDescription());
                        builder.append("...............");
                        builder.append(getString(R.string.current_balance));
                        builder.append("...");
                        builder.append(availableBalanceTwo);
                        clBalanceContainer.setVisibility(View.VISIBLE);
                        setBalanceText(availableBalanceTwo, tvBalanceTwo);
                    } else {
                        tvBalanceTwoLabel.setVisibility(View.GONE);
                        tvBalanceTwo.setVisibility(View.GONE);
                    }

                    if (accountBalanceList.size() > 0) {
                        AccountBalance accountBalanceOne = accountBalanceList.get(0);
                        String availableBalanceOne = accountBalanceOne.getFormattedAmount();
                        tvBalanceOneLabel.setText(accountBalanceOne.getAccountBalanceType().getResourceDescription());
                        builder.append(getString(R.string.available_balance));
                        builder.append("...");
                        builder.append(availableBalanceOne);
                        clBalanceContainer.setVisibility(View.VISIBLE);
                        setBalanceText(availableBalanceOne, tvBalanceOne);
                    }

                    // One combined description lets screen readers announce both balances as a
                    // single element.
                    clBalanceContainer.setContentDescription(builder);
                }

            }

            @Override
            public void onError(RetrofitError error) {

                if (refresh) {
                    MessageDisplayUtil.showMessage(getActivity(), balanceRetrieveFailedMessage, MessageDisplayUtil.MessageType.CRITICAL, false);
                    //Refresh on user interaction, show only on error
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    pbBalanceLoad.setVisibility(View.GONE);
                }

            }
        });
    }

    // --------------------------------------------------------------//
    // App links Management
    // --------------------------------------------------------------//
    private void loadDeepLinkState() {
        PaymentInstrument piForDeeplink = VmcpAppData.getInstance().getUserOwnedData().getDeepLinkPaymentInstrument();

        if (piForDeeplink != null) {
            appLinkPanGuid = piForDeeplink.getPanGuid();
        } else {
            appLinkPanGuid = "";
        }

        if (!TextUtils.isEmpty(DeepLinkStateHandler.getInstance().getCardLastFourDigits())) {
            appLinkPanGuid = mainMenuDataManager.getPanGuid();
        }

        if (!TextUtils.isEmpty(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())) {
            handleAppLink();
        }
    }

    /**
     * A deep link feature is mapped only when all five conditions hold: the session is alive, the
     * card is not frozen, the card is not in the unverified or suspended state, and both card and
     * app support the feature. Otherwise the link visit is recorded and an event is logged with
     * the link's feature name and status "false".
     */
    private void handleAppLink() {
        //Map the deep link feature only if the session is alive and the card is usable and supports it
        if (DeepLinkUtils.isAppLinkSessionAlive()
                && !mainMenuDataManager.isCardFrozen(appLinkPanGuid)
                && !isCardNotVerified
                && !isCardSuspended
                && DeepLinkUtils.isFeatureSupportedByCardAndApp(appLinkPanGuid)) {
            // mapCardCarouselFeature calls back into one of this fragment's listener methods, such
            // as alerts or cardControls.
            DeepLinkUtils.mapCardCarouselFeature(this);
        } else {
            DeepLinkStateHandler.getInstance().updateAppLinkVisit(true);

            // Analytics
            DeepLinkParams deepLinkParams = new DeepLinkParams.Builder()
                .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                .deeplinkStatus("false")
                .build();

            Analytics.log(new DeepLinkURLEvent(deepLinkParams));
        }
    }

    // --------------------------------------------------------------//
    // Card Actions Menu Management
    // --------------------------------------------------------------//

    private void showCardNotVerified(String cardDisplayStatus) {
        isCardNotVerified = true;
        if (!isFragmentAttachedToActivity()) {
            return;
        }
        rlCardSuspendOverlay.setVisibility(View.VISIBLE);
        ivCardArt.setCardElevation(0);
        setCardArtLoading(true);

        btCardArt.setVisibility(View.VISIBLE);
        btCardArt.setText(strMpiBtVerify);
        ivCardArt.setDarkenedCardMode(true);
    }

    /**
     * Wrapper used by the UNVERIFIED_CARD branch of updateCardStateOverlay.
     */
    private void showUnverifiedCard(){

        showCardNotVerified("");
    }

    /**
     * Clears the flag and overlay; onCardStateChanged calls it for every state except
     * UNVERIFIED_CARD.
     */
    private void hideCardNotVerified() {
        isCardNotVerified = false;
        rlCardSuspendOverlay.setVisibility(View.GONE);
        ivCardArt.setDarkenedCardMode(false);
    }

    /**
     * Frozen look: overlay shown, art darkened and made visible, action button and lock row
     * hidden, frozen icon drawn on the lock overlay. Returns early when detached, because the body
     * uses views and resources.
     */
    private void showCardFrozenOverlay(){
        if (!isFragmentAttachedToActivity()) {
            return;
        }

        rlCardSuspendOverlay.setVisibility(View.VISIBLE);
        ivCardArt.setCardElevation(0);
        setCardArtLoading(true);

        btCardArt.setVisibility(View.GONE);
        llLockLayout.setVisibility(View.GONE);
        ivCardArt.setDarkenedCardMode(true);
        rlCardlockOverlayLayout.setVisibility(View.VISIBLE);
        rlCardlockOverlay.setBackgroundResource(R.drawable.ic_error_card_art_frozen);
        setAccessibilityDescription();
    }

    /**
     * Updates the card art overlay for the current card state and queries for
     * in app messaging cards.
     *
     * @param cardState The current card's unified card state.
     */
    private void updateCardStateOverlay(String cardState) {
        if (!isFragmentAttachedToActivity()) {
            return;
        }

        /* Show card suspended overlay */
        rlCardSuspendOverlay.setVisibility(View.VISIBLE);
        ivCardArt.setCardElevation(0);

        boolean isXactlyCardStateActive = false;
        isCardSuspended = false;

        // Now setup the card state overlays.
        switch (cardState) {
            case "UNVERIFIED_CARD":
                showUnverifiedCard();
                break;
            case "FDIC_FROZEN":
            case "FRAUD_BLOCKED":
            case "DECEASED":
            // ISSUED is drawn as frozen here, although setBalanceText does not hide balances for
            // it.
            case "ISSUED":
            case "OTHER":
                showCardFrozenOverlay();
                break;

            case "SUSPENDED":
            case "VTC_LOCKED":
                btCardArt.setVisibility(View.VISIBLE);
                btCardArt.setContentDescription(accessibility_reactivate_card );
                ivCardArt.setDarkenedCardMode(true);
                isCardSuspended = true;
                break;

            case "EXPIRED":
                // With single identity management the expired card gets the frozen look; without
                // it, an update button is offered over the darkened art.
                if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
                    showCardFrozenOverlay();
                } else {
                    btCardArt.setVisibility(View.VISIBLE);
                    btCardArt.setText(strMpiBtUpdate);
                    ivCardArt.setDarkenedCardMode(true);
                }
                break;

            // ACTIVE_CARD and any unlisted state clear every overlay and restore the card. Only
            // this branch passes true to the in-app message refresh and can run the one-time
            // launch animation.
            case "ACTIVE_CARD":
            default:
                rlCardSuspendOverlay.setVisibility(View.GONE);
                btCardArt.setVisibility(View.GONE);
                rlCardlockOverlayLayout.setVisibility(View.GONE);
                llLockLayout.setVisibility(View.VISIBLE);
                ivCardArt.setAlpha(1.0F);
                ivCardArt.resetCardElevation();
                ivCardArt.setDarkenedCardMode(false);
                if (isActivityLaunchForAnim) {
                    isActivityLaunchForAnim = false;
                    animateCardLaunch();
                }
                isXactlyCardStateActive = true;
                break;
        }

        if (getRecyclerViewAdapter() != null) {
            getRecyclerViewAdapter().notifyDataSetChanged();
        }

        /**
         * Query for available in app cards once all the appropriate UI changes have been made.
         */
        inAppMessageViewModel.refresh(mainMenuDataManager.getPanGuid(), isXactlyCardStateActive);
        loadDeepLinkState();
    }

    /**
     * true means loading is finished: the card art is shown and the spinner hidden. false hides
     * the art with INVISIBLE, which keeps its layout space, and shows the spinner. Does nothing
     * when the fragment is detached.
     */
    private void setCardArtLoading(boolean status) {

        if (!isFragmentAttachedToActivity()) {
            return;
        }

        ivCardArt.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
        pbCardArtProgress.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    /**
     * Null until onViewCreated builds the adapter, which is why callers check it.
     */
    protected MenuItemsRecyclerViewAdapter getRecyclerViewAdapter() {
        return recyclerViewAdapter;
    }

    /**
     * true shows the balance spinner and hides both amounts with INVISIBLE to keep their space;
     * false does the reverse.
     */
    private void setBalanceLoading(boolean status) {
        pbBalanceLoad.setVisibility(status ? View.VISIBLE : View.GONE);
        tvBalanceOne.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
        tvBalanceTwo.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Column count comes from a helper based on how many dashboard items the manager holds, and
     * scrolling is turned off on the grid.
     */
    private void setupLayoutManager(RecyclerView rvNoSkittleMenuItem) {
        int numOfColumns = Utilities.numOfColumnsCalculator(mainMenuDataManager.getDashBoardMenuItems().size()).getValue();
        CustomGridLayoutManager noSkittleLayoutManager = new CustomGridLayoutManager(getActivity(), numOfColumns);
        noSkittleLayoutManager.setScrollEnabled(false);
        rvNoSkittleMenuItem.setLayoutManager(noSkittleLayoutManager);
    }


    /**
     * When the check-deposit permissions are already granted, the check deposit splash flow starts
     * directly. Otherwise an intercept activity is started to request them, carrying the pan guid
     * under KEY_PAN_GUID.
     */
    protected void launchChecks(String panGuid) {

        if(RuntimePermissionHelper.areNecessaryPermissionsGranted(mContext,
                RuntimePermissionHelper.RuntimePermissionType.RDC)) {

            RdcController.getInstance(mContext).invokeIngoSplashActivity(getActivity(), panGuid);

        } else {

            Intent rdcPermissionInterceptIntent = PermissionCheckInterceptActivity.createIntent(getActivity(),
                    RuntimePermissionHelper.RuntimePermissionType.RDC);
            rdcPermissionInterceptIntent.putExtra("KEY_PAN_GUID", panGuid);
            startActivity(rdcPermissionInterceptIntent);

        }
    }

    /**
     * KEY_MVVM_ENABLED picks between the two activity classes; both use the same request code, so
     * their results are handled alike.
     */
    protected void launchManageCardActivity(String panGUID) {
        if (BuildConstants.KEY_MVVM_ENABLED) {
            startActivityForResult(com.pelvinex.android.vdca.vctc.ManageCardActivity.createIntent(mContext, panGUID), Constants.REQUEST_CODE_RECEIVE_MANAGE_CARD);
        } else {
            startActivityForResult(ManageCardActivity.createIntent(mContext, panGUID), Constants.REQUEST_CODE_RECEIVE_MANAGE_CARD);
        }
    }

    /**
     * Opens card options for the payment instrument held by the data manager.
     */
    protected void launchEditCardActivity(String panGUID) {
        PaymentInstrument paymentInstrument = mainMenuDataManager.getPaymentInstrument();
        startActivity(ManageCardOptionsActivity.createIntent(mContext, paymentInstrument));
    }

    /**
     * Same build-switch choice as launchManageCardActivity, with the transaction control request
     * code.
     */
    protected void launchTransactionControlActivity(String panGUID) {
        if (BuildConstants.KEY_MVVM_ENABLED) {
            startActivityForResult(com.pelvinex.android.vdca.vctc.TransactionControlActivity.createIntent(mContext, panGUID), Constants.REQUEST_CODE_VCTC_SUCCESS);
        } else {
            startActivityForResult(TransactionControlActivity.createIntent(mContext, panGUID), Constants.REQUEST_CODE_VCTC_SUCCESS);
        }
    }


    /**
     * Handles the user click action for the various menu options in the home screen of VMCP
     *
     * @param dashBoardMenuItem dashboard menu item model
     */
    public void handlePageAction(DashBoardMenuItem dashBoardMenuItem) {
        // Attachment is read once up front; only the cases started through the host activity check
        // it.
        boolean isAttachedToAct = isFragmentAttachedToActivity();
        VmcpAppData.getInstance().getUserSessionData().setCurrentPanGuid(dashBoardMenuItem.getPanGuid());
        switch (dashBoardMenuItem.getMenuType()) {

            case "ALERTS":
                LinkTapParams linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.MANAGE_ALERTS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                if (isAttachedToAct) {
                    getActivity().startActivityForResult(AlertsListActivity.Companion.createIntent(getmContext(),
                            dashBoardMenuItem.getPanGuid()),
                            216);
                }
                break;

            case "EDIT_CARD":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.MANAGE_CARD)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                launchEditCardActivity(dashBoardMenuItem.getPanGuid());
                break;

            case "LOAD_CHECKS":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.LOAD_CHECKS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                if (!RdcController.getInstance(getActivity()).canDeviceRunIngoSdk()) {
                    MessageDisplayUtil.showMessage(getActivity(), getStrBadDeviceMessage(), MessageDisplayUtil.MessageType.CRITICAL, false);
                } else {
                    // When the device is not in the default locale but its locale is among the
                    // issuer's supported locale ids, a language alert is shown and check loading
                    // starts from its callback; otherwise it starts at once.
                    if (!Utility.isDefaultLocale() && getAppData().getIssuerConfig().getLanguageLocalId().contains(Utility.getDeviceAppLocale())) {
                        Util.showLanguageAlertDialog(getActivity(), new Function<Void, Boolean>() {
                            @Override
                            public Boolean apply(final Void aVoid) {
                                launchChecks(dashBoardMenuItem.getPanGuid());
                                return true;
                            }
                        });
                    } else {
                        launchChecks(dashBoardMenuItem.getPanGuid());
                    }
                }
                break;

            case "ADD_FUNDS":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.ADD_FUNDS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                if (isAttachedToAct) {
                    getActivity().startActivityForResult(AddFundActivity.createIntent(getmContext(), dashBoardMenuItem.getPanGuid(),
                        AddFundToPrepaidFragment.class.getSimpleName()),
                        215);
                }
                break;
            case "ONE_TIME_TRANSFER":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.ONE_TIME_TRANSFER)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));
                if (isAttachedToAct) {
                    getActivity().startActivityForResult(AddFundActivity.createIntent(getmContext(), dashBoardMenuItem.getPanGuid(),
                        UnloadFundFragment.class.getSimpleName()),
                        213);
                }
                break;
            case "TRANSFER_FUNDS":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.TRANSFER_FUNDS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                if (isAttachedToAct) {
                    getActivity().startActivityForResult(AddFundActivity.createIntent(getmContext(), dashBoardMenuItem.getPanGuid(),
                        TransferFundFragment.class.getSimpleName()),
                        214);
                }
                break;

            case "TRANSACTION":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.TRANSACTIONS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                // The transaction history screen is started with an explicit intent carrying the
                // pan guid under KEY_PAN_GUID.
                Intent transactionIntent = new Intent(getmContext(), TransactionHistoryActivity.class);
                transactionIntent.putExtra("KEY_PAN_GUID", dashBoardMenuItem.getPanGuid());
                startActivity(transactionIntent);
                break;

            case "CARD_PAYMENT":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.CARD_PAYMENT)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                // The payment screen gets the page's display name and the item's pan guid under
                // their own keys.
                Bundle paymentDueActivityBundle = new Bundle();
                paymentDueActivityBundle.putString("card_title",
                    mainMenuDataManager.getDisplayCardName());
                paymentDueActivityBundle.putString("panGuid", dashBoardMenuItem.getPanGuid());
                startActivity(PaymentDueActivity.createIntent(getmContext(), paymentDueActivityBundle));
                break;
            case "REWARDS":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.REWARDS)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                Bundle bundle = new Bundle();
                bundle.putString("KEY_CARD_DISPLAYNAME", mainMenuDataManager.getDisplayCardName());
                bundle.putString("KEY_PAN_GUID", dashBoardMenuItem.getPanGuid());
                startActivity(RewardsActivity.createIntent(getmContext(), bundle));
                break;
            case "VTNS":
                linkTapParams = new LinkTapParams.Builder()
                    .linkLabel(LinkLabel.TRAVEL_NOTICES)
                    .screenName(getScreenName())
                    .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                Bundle travelNoticesBundle = new Bundle();
                travelNoticesBundle.putString("KEY_PAN_GUID", dashBoardMenuItem.getPanGuid());
                // The get-started screen opens until the stored KEY_VTNS_GET_STARTED_SHOWN
                // preference becomes true; the default false means it opens the first time.
                if (!CommonModuleManager.getNormalSharedPreferences().getBoolean("KEY_VTNS_GET_STARTED_SHOWN", false)) {
                    startActivity(GetStartedActivity.createIntent(getmContext(), travelNoticesBundle));
                } else {
                    startActivity(TravelNoticesActivity.createIntent(getmContext(), travelNoticesBundle));
                }

                break;
            case "DIRECT_DEPOSIT_INFORMATION":
                startActivity(DirectDepositInformationActivity.createIntent(mContext, dashBoardMenuItem.getPanGuid()));
                break;

            case "CARD_CONTROLS":
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.CARD_CONTROLS)
                        .screenName(getScreenName())
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                launchCardControls(dashBoardMenuItem.getPanGuid());
                break;

            case "ATM_CODE":
                // The network check comes first, so with no connection an error dialog is shown
                // and no link tap is logged.
                if (!Util.isNetworkAvailable(getActivity())) {
                    GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), getString(R.string.error_network_unavailable_try_again), false);
                } else {
                    linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.CARDLESS_ATM)
                        .screenName(getScreenName())
                        .build();

                    Analytics.log(new LinkTapEvent(linkTapParams));

                    // The cardless ATM screen is also told whether the session came from an app
                    // link.
                    Intent cardlessATMIntent = CardlessAtmActivity.createIntent(getmContext(),
                        dashBoardMenuItem.getPanGuid(),
                        DeepLinkStateHandler.getInstance().isFromAppLink());
                    startActivity(cardlessATMIntent);
                }
                break;
            case "PAY_IN_STORE":
                // An empty device id stops the flow with an error dialog, shown only while the
                // activity is not finishing and the fragment is attached. Otherwise the view model
                // starts the flow and answers through the observers registered in
                // observeViewModels.
                if (TextUtils.isEmpty(VmcpAppData.getInstance().getUserSessionData().getVtsDeviceId())) {
                    if (!getActivity().isFinishing() && isFragmentAttachedToActivity()) {
                        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(),
                                String.format(cbpPayInStoreUnsupported, customerSupport),
                                false);
                    }
                } else {

                    linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.PAY_IN_STORE)
                        .screenName(getScreenName())
                        .build();

                    Analytics.log(new LinkTapEvent(linkTapParams));

                    launchPayInStoreViewModel.payInStoreInvoked(true);
                }
                break;
            case "LINK_CARD":
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Builds the push provisioning configuration from the page's instrument and
                    // starts the provider's flow for a result with request code 548.
                    PaymentInstrument paymentInstrument = mainMenuDataManager.getPaymentInstrument();
                    PushProvisionConfiguration configuration = ProvisioningConfigUtil.getPushProvisionConfiguration(paymentInstrument, pushProvisionProvider);
                    pushProvisionProvider.initiateProvisionFlowForResult(activity, 548, configuration);
                }
                break;

            case "PERSON_TO_PERSON":
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.SEND_MONEY)
                        .screenName(getScreenName())
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                // The card art drawable may still be null if the art has not finished loading.
                startActivity(SendMoneyActivity.createIntent(mContext, dashBoardMenuItem.getPanGuid(), mVisaCardArtDrawable));
                break;

            case "PUSH_PAYMENTS_TRANSACTIONS":
                startActivity(TransactionsActivity.createIntent(mContext, dashBoardMenuItem.getPanGuid()));
                break;


            case "PERSON_TO_MERCHANT":
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.SCAN_TO_PAY)
                        .screenName(getScreenName())
                        .build();
                Analytics.log(new LinkTapEvent(linkTapParams));
                startActivity(ScanToPayTutorialActivity.Companion.createIntent(mContext,
                        dashBoardMenuItem.getPanGuid(),
                        mVisaCardArtDrawable
                ));
                break;

            // Logged with the MAP label, plus whether the feature uses a web view. The bundle
            // copies the custom feature's code, title, web view and dynamic URL flags, URL,
            // allowed host names and guid, along with the item's pan guid, for the custom feature
            // screen.
            case "CUSTOM_FEATURE":
                linkTapParams = new LinkTapParams.Builder()
                        .linkLabel(LinkLabel.MAP)
                        .screenName(getScreenName())
                        .webViewFeature(String.valueOf(dashBoardMenuItem.getCustomFeature().isWebViewEnabled()))
                        .build();

                Analytics.log(new LinkTapEvent(linkTapParams));

                Bundle mapBundle = new Bundle();
                mapBundle.putString("KEY_FEATURE_CD", dashBoardMenuItem.getCustomFeature().getFeatureCode());
                mapBundle.putString("KEY_CUSTOM_FEATURE_TITLE", dashBoardMenuItem.getCustomFeature().getName());
                mapBundle.putBoolean("KEY_EXPLICIT", dashBoardMenuItem.getCustomFeature().isWebViewEnabled());
                mapBundle.putBoolean("KEY_DYNAMIC", dashBoardMenuItem.getCustomFeature().isDynamicUrl());
                mapBundle.putString("KEY_CUSTOM_FEATURE_URL", dashBoardMenuItem.getCustomFeature().getFeatureUrl());
                mapBundle.putStringArrayList("KEY_ALLOWED_DOMAIN", dashBoardMenuItem.getCustomFeature().getWhiteListedHostNames());
                mapBundle.putString("KEY_PAN_GUID", dashBoardMenuItem.getPanGuid());
                mapBundle.putString("KEY_FEATURE_GUID", dashBoardMenuItem.getCustomFeature().getFeatureGuid());
                startActivity(CustomFeatureActivity.createIntent(mContext, mapBundle));
                break;
            default:
                break;
        }
    }

    /**
     * Transaction controls take priority over suspend/resume management. When neither is supported
     * nothing is launched, but the in-app message model is still told that card controls were
     * opened.
     */
    private void launchCardControls(String panGuid) {
        if (FeaturesUtil.isVctcFeatureSupported(panGuid)) {
            launchTransactionControlActivity(panGuid);
        } else if (FeaturesUtil.isCardSuspendResumeFeatureSupported(panGuid)) {
            launchManageCardActivity(panGuid);
        }
        inAppMessageViewModel.cardControlsLaunched(mainMenuDataManager.getPanGuid());
    }

    /**
     * Deep link entry when no default always-on card is remembered. It re-initializes the
     * pay-in-store model with the deep link pan guid, replacing the guid set in onCreate, before
     * starting the flow.
     */
    @Override
    public void payInStoreSetup() {
        if (TextUtils.isEmpty(RememberedData.getDefaultAlwaysOnCard())) {
            launchPayInStoreViewModel.initialize(appLinkPanGuid);
            launchPayInStoreViewModel.payInStoreInvoked(true);
        }
    }

    @Override
    public void payInStore() {
        // The opposite case of payInStoreSetup: runs only when a default always-on card is
        // remembered.
        if (!TextUtils.isEmpty(RememberedData.getDefaultAlwaysOnCard())) {
            launchPayInStoreViewModel.initialize(appLinkPanGuid);
            launchPayInStoreViewModel.payInStoreInvoked(true);
        }
    }

    @Override
    public void cardControls() {
        // Deep link callbacks like this one wrap appLinkPanGuid in a new menu item, so they get
        // the same analytics, session update and navigation as a tile tap.
        handlePageAction(new DashBoardMenuItem("CARD_CONTROLS", appLinkPanGuid));
    }

    @Override
    public void alerts() {
        handlePageAction(new DashBoardMenuItem("ALERTS", appLinkPanGuid));
    }

    @Override
    public void cardlessATM() {
        handlePageAction(new DashBoardMenuItem("ATM_CODE", appLinkPanGuid));
    }

    @Override
    public void transaction() {
        handlePageAction(new DashBoardMenuItem("TRANSACTION", appLinkPanGuid));
    }

    @Override
    public void editCard() {
        handlePageAction(new DashBoardMenuItem("EDIT_CARD", appLinkPanGuid));
    }

    @Override
    public void loadChecks() {
        handlePageAction(new DashBoardMenuItem("LOAD_CHECKS", appLinkPanGuid));
    }

    @Override
    public void addFunds() {
        handlePageAction(new DashBoardMenuItem("ADD_FUNDS", appLinkPanGuid));
    }

    @Override
    public void travelNotices() {
        handlePageAction(new DashBoardMenuItem("VTNS", appLinkPanGuid));
    }

    @Override
    public void directDepositInformation() {
        handlePageAction(new DashBoardMenuItem("DIRECT_DEPOSIT_INFORMATION", appLinkPanGuid));
    }

    @Override
    public void rewards() {
        handlePageAction(new DashBoardMenuItem("REWARDS", appLinkPanGuid));
    }

    @Override
    public void cardPayment() {
        handlePageAction(new DashBoardMenuItem("CARD_PAYMENT", appLinkPanGuid));
    }

    @Override
    public void quickAlerts() {
        // The view model is notified before the quick alerts screen opens; the screen is started
        // without a result.
        inAppMessageViewModel.quickAlertsLaunched(mainMenuDataManager.getPanGuid());
        startActivity(SetupQuickAlertsActivity.createIntent(mContext, mainMenuDataManager.getPanGuid(), true));
    }

    @Override
    public void whyPayInStore() {
        // Opens the pay-in-store explanation for this page's card, the same screen reached from
        // the in-app message.
        startActivity(WhyPayInStoreActivity.createIntent(mContext, mainMenuDataManager.getPanGuid()));
    }

    /**
     * Success and failure both end the loading state, so the spinner does not stay up once Picasso
     * reports either outcome.
     */
    @Override
    public void onSuccessfulCardArtLoad() {
        setCardArtLoading(true);
    }

    @Override
    public void onUnsuccessfulCardArtLoad() {
        setCardArtLoading(true);
    }

    /**
     * Called on each resume where balances are supported; setting a listener replaces any earlier
     * one, and each pull re-fetches balances in refresh mode.
     */
    public void registerSwipeDownRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchBalances(true);
            }
        });
    }

}
