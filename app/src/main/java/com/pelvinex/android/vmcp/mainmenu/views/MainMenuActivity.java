/*
 * Runs the main cards screen: a swipeable pager of per-card dashboards with a page indicator, a
 * navigation drawer, and a toolbar action for adding cards. On creation it injects dependencies,
 * reads card-provision extras from the launching intent, binds views, builds the biometric helper,
 * loads the card data managers into the pager, and wires a view model whose live data drive
 * dialogs, biometric prompts and the pay-in-store pop-up, then handles any pending deep link.
 * Drawer taps, interface callbacks and view-model events funnel into launchFeature or into direct
 * activity launches. onActivityResult chains follow-up flows such as verification, receive money
 * and quick alerts, which end in refreshScreen. The added card's pan guid, provisioned token id
 * and step-up options are held in fields that these paths share and pass on to the pay-in-store
 * setup pop-up.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.DeepLinkURLEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.MenuLoadEvent;
import com.pelvinex.android.common.analytics.event.MenuTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.MenuLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.MenuLoadParams;
import com.pelvinex.android.common.analytics.event.params.MenuTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.datastore.DeepLinkStateHandler;
import com.pelvinex.android.common.datastore.IssuerConfig;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.sso.SubjectType;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.additionalcard.view.AddAdditionalCardActivity;
import com.pelvinex.android.vdca.alerts.view.AlertsCardsListActivity;
import com.pelvinex.android.vdca.base.PayInStoreNavigationHelperActivity;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity;
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNavBarFeatures;
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity;
import com.pelvinex.android.vdca.mainmenu.viewmodel.MainMenuActivityViewModel;
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository;
import com.pelvinex.android.vdca.receivemoney.view.ReceiveMoneyTutorialActivity;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository;
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.AlwaysOnSuggestionActivity;
import com.pelvinex.android.vmcp.activities.DebitAccountsActivity;
import com.pelvinex.android.vmcp.activities.HelpActivity;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.activities.LocatorActivity;
import com.pelvinex.android.vmcp.activities.ManualPaymentActivity;
import com.pelvinex.android.vmcp.activities.PayInStoreSettingsActivity;
import com.pelvinex.android.vmcp.activities.SelectDefaultCardActivity;
import com.pelvinex.android.vmcp.activities.SettingsActivity;
import com.pelvinex.android.vmcp.activities.SetupQuickAlertsActivity;
import com.pelvinex.android.vmcp.activities.WebViewActivity;
import com.pelvinex.android.vmcp.fragments.NavigationDrawerFragment;
import com.pelvinex.android.vmcp.fragments.SetUpPayInStorePopUpFragment;
import com.pelvinex.android.vmcp.mainmenu.adapters.MainMenuFragmentStatePagerAdapter;
import com.pelvinex.android.vmcp.mainmenu.listener.MainMenuActivityInterfaceWrapper;
import com.pelvinex.android.vmcp.mainmenu.manager.DataManagerFactory;
import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager;
import com.pelvinex.android.vmcp.mainmenu.utils.Utilities;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.ProvisioningConfigUtil;
import com.pelvinex.android.vmcp.views.CirclePageIndicator;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.pushprovisioning.IPushProvisionProvider;
import com.pelvinex.pushprovisioning.PushProvisionConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the deep-link target for nav-bar features and as the callback wrapper used by the main
 * menu's fragments. Both interfaces end up in the same launch helpers below.
 */
public class MainMenuActivity extends PayInStoreNavigationHelperActivity
        implements DeepLinkingListenerForNavBarFeatures, MainMenuActivityInterfaceWrapper {
    private static final String TAG = MainMenuActivity.class.getSimpleName();

    /**
     * Passed as the delay to the accessibility event that is sent on the drawer layout each time
     * the drawer closes.
     */
    private static final int ACCESSIBILITY_DELAY_SEC = 600;

    /**
     * Feature codes that launchFeature switches on. Callers reach it through
     * initiateRequestedFeature or through drawer items. A code with no matching case falls to the
     * default branch and does nothing.
     */
    public static final int KEY_LAUNCH_ADD_CARD = 101;
    public static final int KEY_LAUNCH_SETTINGS = 102;
    public static final int KEY_LAUNCH_ALERTS = 103;
    public static final int KEY_LAUNCH_CARD_PROVISION = 107;
    public static final int KEY_LAUNCH_PAY_IN_STORE_SETTINGS = 114;
    public static final int KEY_LAUNCH_SELECT_DEFAULT_CARD = 106;

    public static final int KEY_LAUNCH_PAY_IN_STORE_SETUP_LIST = 118;

    /**
     * Request code for the push-provisioning flow started in linkCard. Its result codes are turned
     * into error messages in onActivityResult.
     */
    public static final int REQUEST_CODE_PUSH_PROVISIONING = 548;

    /**
     * Holds the last code passed to launchFeature. It is written before the switch, so it reflects
     * the request even when that case launches nothing.
     */
    protected int mCurrentActivityLaunchCode;
    /**
     * Shared by the pay-in-store settings screen and the default-payment-app request. A RESULT_OK
     * under this code reloads the data managers so the cards reflect the new settings.
     */
    private static final int REQUEST_CODE_PAY_IN_STORE_SETTINGS = 200;

    /**
     * Bound by ButterKnife.bind in onCreate, which has to run after setContentView. Any use of
     * these views before that point sees null.
     */
    @BindView(R.id.rlMainMenuContainer) RelativeLayout rlMainMenuContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.cardsViewPager) ViewPager cardsViewPager;
    @BindView(R.id.cpiCards) CirclePageIndicator cpiCards;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.sv_card_page) LockableScrollView svCardPage;
    @BindView(R.id.top_drop_shadow) View topDropShadow;

    /**
     * Format string that takes customerSupport as its argument. Shown when pay-in-store cannot
     * proceed because no VTS device id is available.
     */
    @BindString(R.string.cbp_pay_in_store_unsupported) String cbpPayInStoreUnsupported;
    @BindString(R.string.need_help_message) String customerSupport;

    @BindDimen(R.dimen.material_text_view_test_line_height) int mainMenuButtonHeight;
    @BindDimen(R.dimen.material_text_view_test_line_height_override) int mainMenuCardHeight;
    @BindDimen(R.dimen.mepButtonIconSize) int mainMenuViewpagerPadding;

    @BindString(R.string.screen_name_mainMenuActivity) String screenName;

    @BindString(R.string.about_us) String strAboutUs;
    @BindString(R.string.about_us_url) String strAboutUsUrl;

    /**
     * Pagination texts used as format strings with three values: the 1-based page number, the
     * total page count and the card's display name. The first-time variant is used until the user
     * first moves past page 0.
     */
    @BindString(R.string.accessibility_activiy_announcement_first_time_pagination)
    String strMessageFirstTimePagination;
    @BindString(R.string.access_MEP_MEA_activity_announcement_PAY_IN_STORE_pagination_first_time_for_keyboard)
    String strMessageFirstTimeKeyboardPagination;
    @BindString(R.string.access_MEP_MEA_activity_announcement_PAY_IN_STORE_pagination)
    String strMessagePagination;
    @BindString(R.string.accessibility_activity_announcement_addedCard_message_without_alert_setup)
    String strMessageAccountCreated;
    /**
     * Filled by getActivityComponent().inject(this) at the start of onCreate. The biometric
     * builder, the view model setup and the data-manager factory all read them afterwards.
     */
    @Inject BiometricsRepository biometricsRepository;
    @Inject UserRepository userRepository;
    @Inject Mep3dsRepository mep3dsRepository;
    @Inject IPushProvisionProvider pushProvisionProvider;
    @Inject PaymentRepository paymentRepository;

    /**
     * Looked up from the drawer layout every time the drawer opens, and its click listener is
     * replaced each time.
     */
    ImageView ivClose;

    MainMenuActivityViewModel mainMenuViewModel;
    private List<MainMenuDataManager> mainMenuDataManagers;
    private MainMenuFragmentStatePagerAdapter mainMenuFragmentStatePagerAdapter;
    private ActionBarDrawerToggle drawerToggle;
    private AlertDialog enableNotificationsDialog;
    /**
     * Stays true until a page other than the first is selected. After that, the regular pagination
     * text is used for the rest of this activity's life.
     */
    private boolean announcePaginationControlInstructions = true;
    /**
     * When true, onAddCardSelected skips additional-card verification and startAddCardActivity
     * marks the intent as a create-account flow.
     */
    protected boolean isCreateAccountFlow = false;
    /**
     * Set when AddCardActivity returns RESULT_OK with data.
     */
    protected boolean isAddCardFromToolbar = false;
    protected boolean isAddCardFromCarousel = false;
    protected boolean showFingerPrintPromptTriggered = false;
    /**
     * Card context for the most recently added or selected card. It is set from the launching
     * intent, from activity results and from initiateRequestedFeature. It is read by card
     * selection, card provisioning, quick alerts, receive money and the pay-in-store pop-up.
     */
    protected String mAddedCardPanGuid = null;
    protected String mVProvisionedTokenId = null;
    protected ArrayList<StepUpRequest> mStepUpOptionsList = new ArrayList<>();
    protected ArrayList<com.pelvinex.cbp.external.common.StepUpRequest> mExternalStepUpOptionsList = new ArrayList<>();
    /**
     * Assigned from mContext in onCreate. The notification-settings button and showManualPayment
     * read it.
     */
    protected Context context = null;
    /**
     * Field initialisers run after the superclass constructor, so these capture whatever the
     * inherited appData and mUserOwnedData hold at construction time. A later reassignment of the
     * inherited fields is not seen here. linkCard reads userOwnedData.
     */
    protected VmcpAppData vmcpAppData = appData;
    protected UserOwnedData userOwnedData = mUserOwnedData;
    /**
     * Delegate that opens the partner step-up page in a custom tab when partner login starts.
     */
    private MainMenuActivityHelper helper = new MainMenuActivityHelper(this);
    /**
     * Set from the manual-payment result and read in onPostResume. Both are reset there, so any
     * screen choice is acted on once.
     */
    private boolean forAlwaysOnSuggestion = false;
    public int screenNumber = 0;
    /**
     * The only screenNumber value that showAlwaysOnSuggestion turns into a launch.
     */
    private static final int SHOW_TUTORIAL_FOR_ALWAYS_ON = 1;
    /**
     * Drives both the enabled state of the add-card menu item and its icon alpha, which is 255
     * when enabled and 128 when disabled.
     */
    private boolean isAddMenuBtnEnabled = true;

    /**
     * Plain explicit intent with no extras. The card-provision fields therefore read as null on
     * creation, and refreshScreen then defaults to the first card.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainMenuActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the biometric builder, setupViewModel and
        // loadDataManagers (through pushProvisionProvider) all use injected repositories.
        getActivityComponent().inject(this);
        context = mContext;
        // Read before refreshScreen so the pager can select the added card, and before
        // setupViewModel so its pan guid is copied into the view model.
        readCardProvisionExtras(getIntent());
        checkValidSession();

        setContentView(R.layout.activity_main_menu);
        ButterKnife.bind(this);

        // The biometric builder must exist before setupViewModel attaches observers that call show
        // and showEnableForAppDialog on it. onPause also relies on it being non-null.
        vdcaBiometricBuilder = new VdcaBiometricBuilder(this,
                                                        getScreenName(),
                                                        getResourceProvider(),
                                                        biometricsRepository,
                                                        finished -> notifyBiometricCheckFinished(
                                                                finished));
        // Loads the pager before the view model starts, and before handleDeepLink tries to select
        // a card in it.
        refreshScreen();
        setupViewModel();
        setupToolbar();
        setupNavigationDrawer();
        checkAndShowAppRateReviewDialog(ScreenName.SET_QUICK_ALERTS, FlowName.QUICK_ALERTS);
        checkNotificationsEnabled();
        // Runs last so the data managers are already loaded when a deep link picks a card by last
        // four digits or pan guid.
        handleDeepLink();

        // Registered only in 3DS-authenticator mode. onDestroy unregisters it under the same
        // check, which keeps the register and unregister calls paired.
        if(Utility.is3DSAuthenticator()){
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(sessionTimeoutWarningReceiver,
                            new IntentFilter("ACTION_SESSION_TIME_OUT_WARNING"));
            // Needs mainMenuViewModel, so it has to follow setupViewModel.
            sessionTimeOutWarningDialog.addListener(mainMenuViewModel.getSessionTimeoutDialogListener());
        }
    }

    /**
     * The finished flag is not examined. The view model is notified the same way whatever the
     * biometric outcome.
     */
    private void notifyBiometricCheckFinished(boolean finished) {
        mainMenuViewModel.onBiometricCheckFinished(this);
    }

    @Override public ScreenName getScreenName() {
        return ScreenName.CARDS_CAROUSEL;
    }

    /**
     * Returns true even when menu is null, so the options menu is still treated as shown. The
     * add-card icon is styled only when both the item and its icon exist.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.menu_cards_carousel, menu);
            MenuItem addCardItem = menu.findItem(R.id.action_add_card);
            if (addCardItem != null) {
                Drawable addActionIcon = addCardItem.getIcon();
                if (addActionIcon != null) {
                    styleAddCardMenuItem(addActionIcon, addCardItem);
                }
            }
        }
        return true;
    }

    /**
     * Chooses between enrollment options and the add-card flow. Only a consumer whose subject type
     * is not PARTNER_CONSUMER, with DIGITAL_ISSUANCE supported and CARD_OWNER_VERFICATION
     * unsupported, goes to enrollment options. For example, a consumer with both features on goes
     * to onAddCardSelected, and so does every partner consumer.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_card) {
            if (RememberedData.isConsumer() && VmcpAppData.getInstance()
                    .getUserSessionData()
                    .getoAuthDetails()
                    .getSubject_type() != SubjectType.PARTNER_CONSUMER) {
                if (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE)) {
                    if (!FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)) {
                        startEnrollmentOptions();
                    } else {
                        onAddCardSelected();
                    }
                } else {
                    onAddCardSelected();
                }
            } else {
                onAddCardSelected();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume() {
        super.onResume();
        // The session is checked again on every resume, not only at creation, so returning from
        // another screen revalidates it.
        checkValidSession();
    }

    @Override protected void onPause() {
        // Hides any biometric prompt before the activity leaves the foreground.
        vdcaBiometricBuilder.hide();
        super.onPause();
    }

    @Override protected void onDestroy() {
        if(Utility.is3DSAuthenticator()) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(sessionTimeoutWarningReceiver);
        }
        super.onDestroy();
    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed does it prompt for logout
     * instead of finishing.
     */
    @Override public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            promptForUserLogout();
        }
    }

    /**
     * Dispatches on requestCode in the order written, and most branches return once they match.
     * For example, REQUEST_CODE_ADD_CARD with RESULT_OK stores the returned card extras, asks the
     * view model for the pay-in-store dialog and refreshes the screen.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAY_IN_STORE_SETTINGS) {
            if (resultCode == RESULT_OK) {
                loadDataManagers();
            }
            return;
        }
        if (requestCode == REQUEST_CODE_PUSH_PROVISIONING) {
            String error = null;
            // Only these two result codes produce a critical message. Any other result, including
            // success, returns without showing anything.
            if (resultCode == 743) {
                error = getString(R.string.technical_error_message);
            } else if (resultCode == 328) {
                error = getString(R.string.error_network_unavailable_try_again);
            }
            if (error != null) {
                MessageDisplayUtil.showMessage(this, error, MessageDisplayUtil.MessageType.CRITICAL, false);
            }
            return;
        }

        // Result from ManualPaymentActivity
        if(requestCode == Constants.REQUEST_CODE_ALWAYSON_SUGGESTION){
            // Only the chosen screen number is stored here. onPostResume acts on it once the
            // activity has resumed.
            if (resultCode == RESULT_OK && data != null) {
                screenNumber = data.getIntExtra("alwaysOnSuggestion", 0
                );
                forAlwaysOnSuggestion = true;
            }
            return;
        }
        if (requestCode == 2012) {
            // Both OK and cancelled results are handled, and only when payments are supported.
            // Missing extras leave the previous card fields in place, but the screen is refreshed
            // either way.
            if((resultCode == RESULT_OK || resultCode == RESULT_CANCELED)
                    && FeaturesUtil.isPaymentsSupported()) {
                Bundle bundle = data != null ? data.getExtras() : null;
                if (bundle != null) {
                    mAddedCardPanGuid = bundle.getString("KEY_PAN_GUID");
                    mVProvisionedTokenId = bundle.getString("KEY_V_PROVISION_TOKEN_ID");
                    mStepUpOptionsList = bundle.getParcelableArrayList("KEY_STEP_UP_OPTIONS");
                }
                refreshScreen();
            }
        }

        // After a successful add, unload or transfer of funds, or an alerts update, the app-rate
        // review check runs with the screen and flow that match the request.
        if (requestCode == Constants.REQUEST_CODE_ADD_FUND) {
            if (resultCode == RESULT_OK) {
                checkAndShowAppRateReviewDialog(ScreenName.ADD_FUNDS, FlowName.MONEY_MOVEMENT);
            }
            return;
        }

        if (requestCode == Constants.REQUEST_CODE_UNLOAD_FUND) {
            if (resultCode == RESULT_OK) {
                checkAndShowAppRateReviewDialog(ScreenName.UNLOAD_FUNDS, FlowName.MONEY_MOVEMENT);
            }
            return;
        }

        if (requestCode == Constants.REQUEST_CODE_TRANSFER_FUND) {
            if (resultCode == RESULT_OK) {
                checkAndShowAppRateReviewDialog(ScreenName.TRANSFER_FUNDS, FlowName.MONEY_MOVEMENT);
            }
            return;
        }

        if (requestCode == Constants.REQUEST_CODE_ALERT_LIST_UPDATE) {
            if (resultCode == RESULT_OK) {
                checkAndShowAppRateReviewDialog(ScreenName.ALERTS, FlowName.MANAGE_ALERTS);
            }
            return;
        }

        // Result from AddAdditionalCardActivity
        if (requestCode == Constants.REQUEST_CODE_ADD_ADDITIONAL_CARD_VERIFICATION) {
            // A successful verification continues straight into the normal add-card screen. Other
            // results drop through to the remaining request-code checks.
            if (resultCode == RESULT_OK) {
                startAddCardActivity();
                return;
            }
        }

        // Result from ReceiveMoneyTutorialActivity
        if (requestCode == Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW) {
            // The result code is ignored. Leaving the receive-money tutorial always moves on to
            // quick-alert setup.
            startCardAlertsSetup();
            return;
        }

        // Result from SetupQuickAlertsActivity
        if (requestCode == Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS) {
            refreshScreen();
            return;
        }

        // Result from AddCardActivity
        if (requestCode == Constants.REQUEST_CODE_ADD_CARD) {
            if (resultCode == RESULT_OK && data != null) {
                this.isAddCardFromToolbar = true;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mAddedCardPanGuid = bundle.getString("KEY_PAN_GUID");
                    mVProvisionedTokenId = bundle.getString("KEY_V_PROVISION_TOKEN_ID");
                    mStepUpOptionsList = bundle.getParcelableArrayList("KEY_STEP_UP_OPTIONS");
                }
                // The pay-in-store dialog request comes before refreshScreen, and both use the
                // card extras stored just above.
                mainMenuViewModel.showSetupPayInStoreDialog();
                refreshScreen();
            }
            return;
        }

        if (requestCode == Constants.REQUEST_CODE_VERIFICATION_SUCCESS) {
            if (resultCode == RESULT_OK) {
                // The card extras come from the result intent rather than the launch intent. Then
                // the chain runs: receive money, then quick alerts, then refreshScreen.
                readCardProvisionExtras(data);
                startReceiveMoneyFlow();
            }
        }
    }

    private void setupViewModel() {
        // ViewModelProviders keeps the same instance across configuration changes. The
        // repositories and pan guid are therefore re-assigned on every creation so they point at
        // this activity's objects.
        mainMenuViewModel = ViewModelProviders.of(this).get(MainMenuActivityViewModel.class);
        mainMenuViewModel.resourceProvider = getResourceProvider();
        mainMenuViewModel.mep3dsRepository = mep3dsRepository;
        mainMenuViewModel.biometricsRepository = biometricsRepository;
        mainMenuViewModel.paymentRepository = paymentRepository;
        mainMenuViewModel.userRepository = userRepository;
        mainMenuViewModel.panGuid = mAddedCardPanGuid;
        // Observers are tied to this activity's lifecycle and are attached before start, so the
        // view model's events reach the UI only while the activity is started.
        mainMenuViewModel.getGsm().observe(this, gsmModel -> showGsmMessage(gsmModel));
        mainMenuViewModel.getAlertDialog().observe(this, uc -> showAlertDialog(uc));
        mainMenuViewModel.getShowBiometrics().observe(this, biometrics -> showBiometrics(biometrics));
        mainMenuViewModel.getShowSetupBiometrics().observe(this,
                biometrics -> showSetupBiometrics(biometrics));
        mainMenuViewModel.getShowPayInStore().observe(this, payInStore -> showPayInStore(payInStore));
        mainMenuViewModel.start(this);
    }

    /**
     * The emitted Boolean is not examined, so any emission triggers the action. The same holds for
     * the next two handlers.
     */
    private void showBiometrics(Boolean show){
        vdcaBiometricBuilder.show();
    }

    private void showSetupBiometrics(Boolean show){
        vdcaBiometricBuilder.showEnableForAppDialog();
    }

    private void showPayInStore(Boolean show){
        showSetupPayInStorePopUp();
    }

    /**
     * When single identity management is on, the add-card item is hidden and no styling is
     * applied. Otherwise the icon is mutated so the tint and alpha apply only to this drawable
     * instance, and not to other users of the same resource.
     */
    private void styleAddCardMenuItem(@NonNull Drawable addCardIcon, @NonNull MenuItem addCardActionItem) {
        if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
            addCardActionItem.setVisible(false);
        } else {
            addCardIcon.mutate();
            addCardIcon.setColorFilter(ContextCompat.getColor(mContext,
                                                              R.color.default_image_background_text_color),
                                       PorterDuff.Mode.SRC_ATOP);
            addCardActionItem.setEnabled(isAddMenuBtnEnabled);
            addCardIcon.setAlpha(isAddMenuBtnEnabled ? 255 : 128);
        }
    }

    /**
     * Missing extras read as null, which clears any earlier card context. Both step-up lists are
     * read from the same "KEY_STEP_UP_OPTIONS" extra.
     */
    private void readCardProvisionExtras(Intent data) {
        mAddedCardPanGuid = data.getStringExtra("KEY_PAN_GUID");
        mVProvisionedTokenId = data.getStringExtra("KEY_V_PROVISION_TOKEN_ID");

        /*Card Provision Params */
        mStepUpOptionsList = data.getParcelableArrayListExtra("KEY_STEP_UP_OPTIONS");
        mExternalStepUpOptionsList =
                data.getParcelableArrayListExtra("KEY_STEP_UP_OPTIONS");
    }

    /**
     * Update the view and load data manages
     */
    void refreshScreen() {
        // Steps run in a fixed order: background, then managers, then card selection, then scroll
        // listener, then queued messages. Selection needs the freshly loaded managers, and with a
        // null guid it falls back to the first card.
        LayoutUtils.updateIssuerBackgroundImage(rlMainMenuContainer,
                                                IssuerConfig.getIssuerBackgroundDrawableResource(
                                                        mContext));
        loadDataManagers();
        selectCardByPanGuid(mAddedCardPanGuid);
        addScrollListener();
        MessageDisplayUtil.processMessages(this);
    }

    /**
     * Loads the DataManagers and sets up the card pager
     */
    private void loadDataManagers() {
        // Each call fetches a fresh manager list and builds a new adapter and indicator from it,
        // so the pager always reflects current card data.
        mainMenuDataManagers =
                DataManagerFactory.getInstance().getMainMenuDataManagers(pushProvisionProvider);
        setupPagerAdapter();
        setupPageIndicator();
    }

    private void addScrollListener() {
        // Fires on every scroll change of the card page so the drop shadow tracks the scroll
        // position.
        svCardPage.getViewTreeObserver().addOnScrollChangedListener(() -> updateDropShadow());
    }

    private void updateDropShadow() {
        // The shadow shows only while the page is scrolled away from the top. At scrollY 0 it is
        // removed from layout.
        topDropShadow.setVisibility(svCardPage.getScrollY() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Method will handle the deep link scenario if required.
     */
    private void handleDeepLink() {
        // A deep link acts only when its session is alive and the feature is supported. The last
        // four digits win over the pan guid. Otherwise only an analytics event with status "false"
        // is logged.
        if (DeepLinkUtils.isAppLinkSessionAlive() && DeepLinkUtils.isFeatureSupportedByApp()) {
            DeepLinkUtils.mapNavBarFeature(this);
            // Conditions to select the card according to the last four digit or pan guid
            String cardLastFourDigits = DeepLinkStateHandler.getInstance().getCardLastFourDigits();
            if (!TextUtils.isEmpty(cardLastFourDigits)) {
                selectCardByLastFourDigits(cardLastFourDigits);
            } else {
                selectCardByPanGuid(getDeepLinkPanGuid());
            }
        } else {
            DeepLinkParams deepLinkEventBuilder = new DeepLinkParams.Builder()
                    .deeplinkURL(DeepLinkStateHandler.getInstance().getFeatureNameInDeepLinkURI())
                    .deeplinkStatus("false").build();
            DeepLinkURLEvent deepLinkEvent = new DeepLinkURLEvent(deepLinkEventBuilder);
            Analytics.log(deepLinkEvent);
        }
    }

    /**
     * Method returns PaymentInstrument pan guid associated for deeplinking
     * @return String Pan guid
     */
    private String getDeepLinkPanGuid() {
        // Returns an empty string when there is no deep-link instrument, which makes
        // selectCardByPanGuid fall back to the first card.
        PaymentInstrument deepLinkPaymentInstrument = VmcpAppData.getInstance().getUserOwnedData()
                .getDeepLinkPaymentInstrument();
        return deepLinkPaymentInstrument != null ?
                deepLinkPaymentInstrument.getPanGuid() : "";
    }

    private void setupPagerAdapter() {
        mainMenuFragmentStatePagerAdapter =
                new MainMenuFragmentStatePagerAdapter(getSupportFragmentManager(),
                                                      mainMenuDataManagers);
        // The adapter is replaced on each load, and onPageSelected forwards to onPageChanged for
        // scroll locking and accessibility updates.
        cardsViewPager.setAdapter(mainMenuFragmentStatePagerAdapter);
        cardsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupPageIndicator() {
        // The indicator appears only with two or more cards. A single card hides it and sets no
        // pagination text.
        if (mainMenuFragmentStatePagerAdapter.getCount() > 1) {
            cpiCards.setViewPager(cardsViewPager);
            cpiCards.setVisibility(View.VISIBLE);
            updatePaginationAnnouncement();
        } else {
            cpiCards.setVisibility(View.GONE);
        }
    }

    private void selectCardByPanGuid(String panGuid) {
        // Does nothing when there are no managers. The guid match ignores case, and no match
        // selects page 0. For example, with managers for A, B and C and the guid "b", page 1 is
        // selected. An empty guid also stores the first card's guid as mAddedCardPanGuid.
        if (mainMenuDataManagers != null && mainMenuDataManagers.size() > 0) {
            int cardIndex = -1;
            if (!TextUtils.isEmpty(panGuid)) {
                for (int i = 0; i < mainMenuDataManagers.size(); i++) {
                    if (panGuid.equalsIgnoreCase(mainMenuDataManagers.get(i).getPanGuid())) {
                        cardIndex = i;
                        break;
                    }
                }
            } else {
                // use the first card's pan as a default card
                mAddedCardPanGuid = mainMenuDataManagers.get(0).getPanGuid();
            }
            cardsViewPager.setCurrentItem(cardIndex == -1 ? 0 : cardIndex);
        }
    }

    private void selectCardByLastFourDigits(String cardLastFourDigit) {
        // Matches on the instrument's last four digits, ignoring case, and falls back to page 0
        // when nothing matches. The caller only passes non-empty digits.
        if(mainMenuDataManagers != null && mainMenuDataManagers.size() > 0) {
            int cardIndex = -1;
            for (int i = 0; i < mainMenuDataManagers.size(); i++) {
                if (cardLastFourDigit.equalsIgnoreCase(mainMenuDataManagers.get(i).getPaymentInstrument().
                        accountNumberLastFourDigits)) {
                    cardIndex = i;
                    break;
                }
            }
            cardsViewPager.setCurrentItem(cardIndex != -1 ? cardIndex : 0);
        }
    }

    /**
     * Uses an exact equals match, unlike the case-insensitive card selection above. Returns null
     * when there are no managers or none matches, and linkCard then stops.
     */
    private MainMenuDataManager findManagerFor(PaymentInstrument instrument) {
        if (mainMenuDataManagers != null && mainMenuDataManagers.size() > 0) {
            for (int i = 0; i < mainMenuDataManagers.size(); i++) {
                MainMenuDataManager manager = mainMenuDataManagers.get(i);
                if (manager.getPanGuid().equals(instrument.getPanGuid())) {
                    return manager;
                }
            }
        }

        return null;
    }

    private void updatePaginationAnnouncement() {
        // The page index is 0-based and is shown 1-based. For example, the second of three cards
        // formats as page 2 of 3 with that card's display name.
        int currentPage = cardsViewPager.getCurrentItem();

        String contentDescrip;
        String announcement;
        if (announcePaginationControlInstructions) {
            announcement = strMessageFirstTimePagination;
        } else {
            announcement = strMessagePagination;
        }
        contentDescrip = String.format(announcement,
                                       currentPage + 1,
                                       mainMenuFragmentStatePagerAdapter.getCount(),
                                       mainMenuDataManagers.get(currentPage).getDisplayCardName());

        cpiCards.setContentDescription(contentDescrip);
    }

    private void onPageChanged(int position) {
        // The first selection of any page past 0 switches permanently to the regular pagination
        // text.
        if (position > 0 && announcePaginationControlInstructions) {
            announcePaginationControlInstructions = false;
        }

        // Pages whose dashboard fits in two rows or fewer lock scrolling and jump back to the top.
        // This also resets the drop shadow through the scroll listener.
        if (countDashboardRows(mainMenuDataManagers.get(position)) <= 2) {
            svCardPage.setScrollingEnabled(false);
            svCardPage.setScrollY(0);
        } else {
            svCardPage.setScrollingEnabled(true);
        }

        updatePaginationAnnouncement();
        // Focus and a focused event move accessibility services to the indicator, so the new page
        // description is read out.
        cpiCards.requestFocus();
        cpiCards.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Rows are the item count divided by the column count, rounded up. For example, 7 items at 3
     * columns gives ceil(7/3) = 3 rows, which keeps scrolling enabled.
     */
    private int countDashboardRows(MainMenuDataManager manager) {
        int numItems = manager.getDashBoardMenuItems().size();
        int numColumns = Utilities.numOfColumnsCalculator(numItems).getValue();

        return (int) Math.ceil((double) numItems / (double) numColumns);
    }

    @Override public void initiateRequestedFeature(int featureCode) {
        launchFeature(featureCode);
    }

    /**
     * Stores the caller's card context before launching, so provisioning and pay-in-store cases
     * use this card and not the previously selected one.
     */
    @Override public void initiateRequestedFeature(int featureCode, String panGuid,
            ArrayList<StepUpRequest> stepUpOptionsList, String vProvisionedTokenId) {
        mAddedCardPanGuid = panGuid;
        mStepUpOptionsList = stepUpOptionsList;
        mVProvisionedTokenId = vProvisionedTokenId;
        launchFeature(featureCode);
    }

    @Override
    public void didDismissSetUpPayInStorePopUpFragment() {
        // Dismissal is forwarded to the view model, which decides what, if anything, is shown
        // next.
        mainMenuViewModel.onDismissSetUpPayInStorePopUp(this);
    }

    @Override public void isPartnerLoginInitiated(Bundle bundle) {
        helper.launchStepUpInCustomTab(bundle);
    }

    private void setupToolbar() {
        setToolbarTitle(getString(R.string.nav_cards));
        // The themed context is read after setSupportActionBar, because getSupportActionBar
        // returns the toolbar-backed bar only once it is set.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().getThemedContext().setTheme(R.style.CardsToolBarTheme);
        }
    }

    private void setupNavigationDrawer() {
        // Subclass of the drawer toggle that logs menu load and tap analytics whenever the drawer
        // opens, and sends a delayed accessibility event whenever it closes.
        drawerToggle = new ActionBarDrawerToggle(this,
                                                 drawerLayout,
                                                 toolbar,
                                                 R.string.menu,
                                                 R.string.close_menu) {

            @Override public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AccessibilityUtil.sendAccessibilityEventWithDelay(drawerLayout,
                                                                  ACCESSIBILITY_DELAY_SEC);
            }

            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                /**
                 * Added Analytics Code for Hamburger menu load
                 */
                MenuLoadParams params = new MenuLoadParams.Builder()
                        .eventLabel(EventLabel.HAMBURGER)
                        .screenName(ScreenName.HAMBURGER)
                        .build();
                MenuLoadEvent hamburgerMenuEvent = new MenuLoadEvent(params);
                Analytics.log(hamburgerMenuEvent);

                /**
                 * Add Analytics Code for Hamburger menu tap
                 */
                MenuTapParams menuTapParams = new MenuTapParams.Builder()
                        .menuLabel(MenuLabel.HAMBURGER)
                        .screenName(ScreenName.CARDS_CAROUSEL)
                        .build();
                MenuTapEvent menuTapEvent = new MenuTapEvent(menuTapParams);
                Analytics.log(menuTapEvent);

                /**Find imageView of "Close" from drawerLayout
                 * And setOnClickListener to imageView
                 */
                ivClose = drawerLayout.findViewById(R.id.ivClose);
                // Finds the close icon inside the drawer on each open and makes it close the
                // drawer.
                ivClose.setOnClickListener(view -> closeDrawerFromIvClose(view));
            }

            /**
             * This will close the navigation drawer when user taps on close
             * @param view
             */
            private void closeDrawerFromIvClose(View view) {
                drawerLayout.closeDrawers();
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        // The drawer contents come from NavigationDrawerFragment, loaded into its container
        // without being added to the back stack (passed as false).
        loadFragment(NavigationDrawerFragment.newInstance(),
                     false,
                     R.id.nav_drawer_container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            DrawerArrowDrawable drawable = new DrawerArrowDrawable(this);
            // The arrow icon is tinted to match the add-card icon colour, and the drawer is left
            // unlocked so it can be swiped open.
            drawable.setColor(ContextCompat.getColor(mContext,
                                                     R.color.default_image_background_text_color));
            drawerToggle.setDrawerArrowDrawable(drawable);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * This screen is already the cards screen, so the click only closes the drawer and logs a
     * screen-load event for the carousel.
     */
    @Override public void onCardsItemClicked() {
        drawerLayout.closeDrawers();
        ScreenLoadParams params = new ScreenLoadParams.Builder()
                .screenName(getScreenName())
                .build();
        ScreenLoadEvent event = new ScreenLoadEvent(params);
        Analytics.log(event);
    }

    @Override public void onLocatorItemClicked() {
        startLocator();
        drawerLayout.closeDrawers();
    }

    @Override public void onSettingsItemClicked() {
        launchFeature(KEY_LAUNCH_SETTINGS);
        drawerLayout.closeDrawers();
    }

    @Override public void onAboutUsItemClicked() {
        // Opens the about-us page in the shared web view, with the app-info section turned off and
        // the from-help flag set.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_view_url_to_load", strAboutUsUrl);
        intent.putExtra("web_view_title", strAboutUs);
        intent.putExtra("SHOULD_SHOW_APP_INFO", false);
        intent.putExtra("from_help", true);
        startActivity(intent);
        drawerLayout.closeDrawers();
    }

    @Override public void onHelpItemClicked() {
        startActivity(HelpActivity.createIntent(this, getSmsHelpAnchor()));
        drawerLayout.closeDrawers();
    }

    @Override public void onLegalItemClicked() {
        openLegal();
        drawerLayout.closeDrawers();
    }

    void openLegal() {
        startActivity(LegalActivity.createIntent(mContext));
    }

    @Override public void onAccountsItemClicked() {
        startActivity(DebitAccountsActivity.createIntent(mContext));
        drawerLayout.closeDrawers();
    }

    @Override public void onPayInStoreItemClicked() {
        launchFeature(KEY_LAUNCH_PAY_IN_STORE_SETTINGS);
        drawerLayout.closeDrawers();
    }

    @Override public void onSignOutItemClicked() {
        // The abandonment event is logged before logout, while this screen's name is still the one
        // reported.
        AbandonmentParams abandParams = new AbandonmentParams.Builder()
                .screenName(getScreenName())
                .build();
        AbandonmentEvent abandonmentEvent = new AbandonmentEvent(abandParams);
        Analytics.log(abandonmentEvent);
        logoutUser();
    }

    private void onAddCardSelected() {
        LinkTapParams params = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.ADD_CARD)
                .screenName(getScreenName())
                .build();
        LinkTapEvent event = new LinkTapEvent(params);
        Analytics.log(event);

        // Additional-card verification is required only when owner verification is supported, this
        // is not a create-account flow, and the user already has at least one card. For example, a
        // user with two cards goes to verification, and a user with none goes straight to
        // AddCardActivity.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)
                && !isCreateAccountFlow
                && VmcpAppData.getInstance().getUserOwnedData().getCards().size() != 0) {
            startActivityForResult(AddAdditionalCardActivity.createIntent(mContext),
                                   Constants.REQUEST_CODE_ADD_ADDITIONAL_CARD_VERIFICATION);
        } else {
            startAddCardActivity();
        }
    }

    private void startAddCardActivity() {
        Intent intent = new Intent(mContext, AddCardActivity.class);
        // The create-account extra is added only when true, so the add-card screen sees the flag
        // only in that flow.
        if(isCreateAccountFlow){
            intent.putExtra("KEY_IS_CREATE_ACCNT_FLOW", isCreateAccountFlow);
        }
        startActivityForResult(intent, Constants.REQUEST_CODE_ADD_CARD);
    }

    private void startEnrollmentOptions() {
        startActivity(EnrollmentOptionsActivity.createIntent(this));
    }

    private void startLocator() {
        Intent locatorIntent = new Intent(this, LocatorActivity.class);
        startActivity(locatorIntent);
    }

    public void requestForDefaultApp() {
        Log.d(TAG, "Requested Android OS to make current app as the default payment app");
        // The result returns under REQUEST_CODE_PAY_IN_STORE_SETTINGS, so a RESULT_OK reloads the
        // data managers.
        PayInStoreUtils.invokeRequestToMakeAppAsDefault(this, REQUEST_CODE_PAY_IN_STORE_SETTINGS);
    }

    public void showErrorDialogOnVtsDeviceIdNotAvailable() {
        Log.d(TAG, "Vts Device is not available");
        // Skipped while finishing, because a dialog cannot be shown on an activity that is being
        // torn down.
        if (!isFinishing()) {
            GenericAlertDialogBuilder.showErrorWithMessage(this,
                                                           String.format(cbpPayInStoreUnsupported,
                                                                         customerSupport),
                                                           false);
        }
    }

    public void showManualPayment(String panGuid) {
        Log.d(TAG, "Current app is the default NFC payment app");
        Intent intentVisaPaywave =
                new Intent(context, ManualPaymentActivity.class);
        intentVisaPaywave.putExtra("KEY_PAN_GUID", panGuid);
        intentVisaPaywave.putExtra("cardart", (String) null);
        // Launched for a result so that a screen choice returned by the manual payment screen can
        // trigger the always-on suggestion in onPostResume.
        startActivityForResult(intentVisaPaywave, Constants.REQUEST_CODE_ALWAYSON_SUGGESTION);
        drawerLayout.closeDrawers();
    }

    /**
     * Launch the expected feature based on KEY_LAUNCH_ code
     * @param launchCode KEY_ for a feature/activity/fragment
     */
    private void launchFeature(int launchCode) {
        // Dispatches a feature code to its screen. The default-card picker opens only with more
        // than one provisioned card. Pay-in-store setup requires a VTS device id in session data,
        // and otherwise shows the unsupported-message dialog unless finishing.
        mCurrentActivityLaunchCode = launchCode;
        switch (mCurrentActivityLaunchCode) {
            case KEY_LAUNCH_ADD_CARD:
                onAddCardSelected();
                break;
            case KEY_LAUNCH_CARD_PROVISION:
                // Provisions the card whose guid is currently stored. initiateRequestedFeature
                // sets that guid just before calling here.
                launchNewCardProvisionSetup(mAddedCardPanGuid, true);
                break;
            case KEY_LAUNCH_SELECT_DEFAULT_CARD:
                if (mUserOwnedData.getAllProvisionedCards().size() > 1) {
                    startActivity(SelectDefaultCardActivity.createIntent(this, true));
                }
                break;
            case KEY_LAUNCH_ALERTS:
                startActivity(AlertsCardsListActivity.Companion.createIntent(mContext));
                break;
            case KEY_LAUNCH_SETTINGS:
                launchSettingsActivity();
                break;
            case KEY_LAUNCH_PAY_IN_STORE_SETTINGS:
                startActivityForResult(PayInStoreSettingsActivity.createIntent(this),
                                       REQUEST_CODE_PAY_IN_STORE_SETTINGS);
                break;
            case KEY_LAUNCH_PAY_IN_STORE_SETUP_LIST:
                if (!TextUtils.isEmpty(VmcpAppData.getInstance()
                                               .getUserSessionData()
                                               .getVtsDeviceId())) {
                    startActivity(PayInStoreSetUpActivity.createIntent(this,mAddedCardPanGuid));
                } else if (!isFinishing()) {
                    GenericAlertDialogBuilder.showErrorWithMessage(this,
                                                                   String.format(
                                                                           cbpPayInStoreUnsupported,
                                                                           customerSupport),
                                                                   false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The interface methods below map callbacks onto the same launch helpers the drawer uses.
     * settings, however, opens SettingsActivity directly rather than going through launchFeature.
     */
    @Override public void addCard() {
        onAddCardSelected();
    }

    @Override public void helpActivity() {
        launchHelpActivity();
    }

    @Override public void termsAndPrivacy() {
        // Opens the legal screen on the terms-and-conditions tab, passing both the terms and
        // privacy URLs from resources.
        Intent intent = new Intent(this, LegalActivity.class);
        intent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition());
        intent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions));
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    @Override public void locator() {
        startLocator();
    }

    @Override public void aboutUs() {
        onAboutUsItemClicked();
    }

    @Override public void settings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override public void linkCard() {
        // Get deep link payment instrument.
        PaymentInstrument paymentInstrument = userOwnedData.getDeepLinkPaymentInstrument();
        if (paymentInstrument != null) {
            MainMenuDataManager dataManager = findManagerFor(paymentInstrument);
            if (dataManager == null) {
                return;
            }
            PushProvisionConfiguration configuration = ProvisioningConfigUtil
                    .getPushProvisionConfiguration(paymentInstrument, pushProvisionProvider);
            pushProvisionProvider.initiateProvisionFlowForResult(this, REQUEST_CODE_PUSH_PROVISIONING, configuration);
        }
    }

    @Override protected void onPostResume() {
        super.onPostResume();
        // Runs after onActivityResult has stored the choice. The flag and screen number are
        // cleared straight away so the suggestion is not shown again on a later resume.
        if (forAlwaysOnSuggestion) {
            showAlwaysOnSuggestion(screenNumber);
        }
        forAlwaysOnSuggestion = false;
        screenNumber = 0;
    }

    public void showAlwaysOnSuggestion(int screenNo) {
        // Only screen number 1 launches the suggestion activity. Any other value does nothing.
        if (screenNo == SHOW_TUTORIAL_FOR_ALWAYS_ON) {
            startActivity(AlwaysOnSuggestionActivity.createIntent(this));
        }
    }

    private void startCardAlertsSetup() {
        // Quick alerts need a known card that is not prepaid, with alert notifications supported
        // both by the app and by that card. In every other case, including an unknown guid, the
        // screen is simply refreshed.
        PaymentInstrument paymentInstrument = mUserOwnedData.getCard(mAddedCardPanGuid);

        if (paymentInstrument != null && !paymentInstrument.isPrepaidCard() && FeaturesUtil
                .isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) && paymentInstrument
                .isCardFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS)) {
            // Start quick alerts activity
            Intent Intent =
                    SetupQuickAlertsActivity.createIntent(mContext, mAddedCardPanGuid);
            startActivityForResult(Intent, Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS);
        } else {
            refreshScreen();
        }
    }

    private void startReceiveMoneyFlow() {
        // With receive payment supported, the tutorial runs first and its result leads on to alert
        // setup. Without it, alert setup starts at once.
        if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
            Intent intent = ReceiveMoneyTutorialActivity.createIntent(this, mAddedCardPanGuid);
            startActivityForResult(intent, Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW);
        } else {
            startCardAlertsSetup();
        }
    }

    /**
     * Method will check is notifications are enabled. If not, we prompt the user on how
     * they can enable them in the app permissions
     */
    private void checkNotificationsEnabled() {
        // The prompt applies only in 3DS-authenticator mode. It appears when system notifications
        // are off and the user has not chosen "never" before.
        if (!Utility.is3DSAuthenticator()) {
            return;
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        if (!notificationManagerCompat.areNotificationsEnabled() && !RememberedData.is3DSNotificationsDisabled()) {
            // Built once and kept, so later calls show the same dialog again instead of stacking
            // new ones.
            if (enableNotificationsDialog == null) {
                enableNotificationsDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.notification_enable_title_3ds)
                        .setMessage(R.string.notification_enable_message_3ds)
                        .setNeutralButton(R.string.notification_enable_3ds_never_btn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Persisting this choice suppresses the prompt on every later
                                // check.
                                RememberedData.set3DSNotificationsDisabled(true);
                            }
                        })
                        .setPositiveButton(R.string.notification_enable_3ds_settings_btn, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Open the app's notification settings page:
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                // Opens the system notification settings page for this app's
                                // package. The launch result under request code 0 is not handled
                                // in onActivityResult.
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                startActivityForResult(intent,0);
                            }
                        })
                        .setNegativeButton(R.string.notification_enable_3ds_ask_later_btn, null)
                        .create();
            }
            enableNotificationsDialog.show();
        }
    }

    /**
     * Builds and shows a fresh generic dialog for each use case the view model emits.
     */
    private void showAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase useCase) {
        GenericAlertDialogBuilder.getGenericAlertDialog(useCase,this).show();
    }

    private void showGsmMessage(MainMenuActivityViewModel.GsmModel gsmModel) {
        // A null model is ignored, so the view model can clear its message without anything being
        // shown.
        if(gsmModel != null) {
            MessageDisplayUtil.showMessage(this, gsmModel.getMessage(), gsmModel.getType(), false);
        }
    }

    private void showSetupPayInStorePopUp(){
        // Hands the current card context to the pop-up. Whatever the fields hold at the time of
        // the call is what the pay-in-store setup uses.
        SetUpPayInStorePopUpFragment popUpFragment =
                SetUpPayInStorePopUpFragment.newInstance(mAddedCardPanGuid,
                                                         mVProvisionedTokenId,
                                                         mStepUpOptionsList);
        popUpFragment.show(getSupportFragmentManager(), SetUpPayInStorePopUpFragment.TAG);
    }

    /**
     * Created in onCreate before the view model starts, and used from onPause and the biometric
     * observers.
     */
    private VdcaBiometricBuilder vdcaBiometricBuilder;

    private BroadcastReceiver sessionTimeoutWarningReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The warning is shown on whichever 3DS activity the view model reports as active.
            // With none active, the broadcast is ignored.
            Activity activity = mainMenuViewModel.getActive3dsActivity();
            if (activity != null) {
                promptUserSessionTimeOutWarningDialog(activity);
            }
        }
    };
}
