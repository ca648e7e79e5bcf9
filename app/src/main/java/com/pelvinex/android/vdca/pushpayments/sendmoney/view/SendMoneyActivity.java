/*
 * Runs the send-money screen, a ViewPager with a card-number page and a mobile-number page, driven
 * by LiveData from SendMoneyViewModel. onCreate reads the PAN guid, binds views, injects, attaches
 * every observer and then asks the view model to initialize the pager, whose title list builds the
 * adapter. Pages report taps and validated input through SendMoneyEventListener, and the activity
 * forwards them with the current page's fragment and the static card art. Contact access goes
 * through RequestPermissionViewModel states, and payment outcomes open a result screen and finish
 * this one.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vdca.base.RequestPermissionViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.view.contactlist.ContactListActivity;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.SendMoneyViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.RuntimePermissionHelper;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.mvisa.sdk.MVisaSDKImpl;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;

import java.util.List;

import javax.inject.Inject;

public class SendMoneyActivity extends VdcaActivity implements ViewPager.OnPageChangeListener, SendMoneyEventListener {

    /**
     * Pager index of the card-number page, which SendMoneyPagerAdapter returns at position 0.
     */
    private static final int SEND_MONEY_USE_CARD_FRAGMENT_INDEX = 0;
    /**
     * Single permission type used for every check, rationale, request and settings dialog on this
     * screen.
     */
    private RuntimePermissionHelper.RuntimePermissionType contactPermission = RuntimePermissionHelper.RuntimePermissionType.PERSON_TO_PERSON;
    private SendMoneyPagerAdapter adapterViewPager;
    /**
     * Read from the "KEY_PAN_GUID" extra and passed to SDK setup and to the contact list.
     */
    private String selectedPanGuid;
    /**
     * Together with formattedPhoneNumber, this holds state between an error emission and the later
     * fragment callback that reads it in updateMobileNumberFragment.
     */
    private boolean showErrorState = false;
    private String formattedPhoneNumber;
    /**
     * Static, so one value is shared by all instances and the most recent createIntent call wins.
     * It outlives any single activity.
     */
    private static Drawable cardArtDrawable;

    @Inject
    RequestPermissionViewModel requestPermissionViewModel;

    @Inject
    SendMoneyViewModel sendMoneyViewModel;

    @BindView(R.id.vpSendMoney)
    ViewPager vpSendMoney;

    @BindString(R.string.send_money_title)
    String sendMoneyTitle;

    /**
     * Only the guid travels in the intent. The drawable is stored in the static field before the
     * activity starts, so it is already set when onCreate runs.
     */
    public static Intent createIntent(final Context context, final String panId, final Drawable cardArtDrawable) {
        SendMoneyActivity.cardArtDrawable = cardArtDrawable;
        final Intent intent = new Intent(context, SendMoneyActivity.class);
        intent.putExtra("KEY_PAN_GUID", panId);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money);
        // Read before observeViewModels, which needs it for SDK setup.
        selectedPanGuid = getIntent().getStringExtra("KEY_PAN_GUID");
        // Binding must come before observers fire, because setupViewPager and the other handlers
        // use vpSendMoney.
        ButterKnife.bind(this);
        // Injection must precede observeViewModels, which dereferences both view models.
        getActivityComponent().inject(this);
        configureToolbarWithBackButton(sendMoneyTitle);
        observeViewModels();
        // Runs after the observers are attached, so the page-title list it produces reaches
        // setupViewPager.
        sendMoneyViewModel.initializePagerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the secure-window flag through Util as the screen is torn down.
        Util.clearFlagSecure(this);
    }

    private void observeViewModels() {
        // Starts SDK setup for the selected PAN before any observer is registered.
        sendMoneyViewModel.initMVisaSdk(selectedPanGuid, MVisaSDKImpl.getInstance(this), new MVisaConfig.Builder(this));
        // Each observer is tied to this activity's lifecycle, so emissions arrive only while it is
        // active.
        sendMoneyViewModel.observeForViewPagerLiveData().observe(this, this::setupViewPager);
        // Phone-number errors and recipient-detail errors take the same path: store the number,
        // then call showErrorState(true).
        sendMoneyViewModel.observeForErrorState().observe(this, this::showPhoneNumberError);
        sendMoneyViewModel.observeForActivityResult().observe(this, this::finishActivity);
        requestPermissionViewModel.observeRequestPermissionState().observe(this, this::handlePermissionState);
        sendMoneyViewModel.observeOnMobileNumberFragmentMutableLiveData().observe(this, this::updateMobileNumberFragment);
        sendMoneyViewModel.observeOnRemoveLoaderFromMobileFragmentLiveData().observe(this, this::removeLoaderFromCurrentFragment);
        sendMoneyViewModel.observeOnCardIconDefaultLiveData().observe(this, this::setCardIcon);
        sendMoneyViewModel.observeOnSuccessPaymentLiveData().observe(this, this::openSuccessfulPayment);
        sendMoneyViewModel.observeOnUnsuccessPaymentLiveData().observe(this, this::openUnsuccessfulPayment);
        sendMoneyViewModel.observeOnRecipientDetailErrorLiveData().observe(this, this::showRecipientDetailError);
        sendMoneyViewModel.observeGsmError().observe(this, this::showGsmError);
        sendMoneyViewModel.observeDialogError().observe(this, this::showDialogError);
    }

    /**
     * The flag is ignored; any emission closes the screen.
     */
    private void finishActivity(final Boolean isPaymentSuccess) {
        finish();
    }

    /**
     * Creates fresh instances of both fragments. The adapter keeps them, so later getItem calls
     * return these same objects for casts and view-model calls.
     */
    private void setupViewPager(final List<String> pageTitleList) {
        vpSendMoney.addOnPageChangeListener(this);
        adapterViewPager = new SendMoneyPagerAdapter(getSupportFragmentManager(), pageTitleList, UseMobileNumberFragment.newInstance(), UseCardNumberFragment.newInstance());
        vpSendMoney.setAdapter(adapterViewPager);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.P2P_SEND_MONEY;
    }

    /**
     * Maps each permission state to an action. Both rationale states show the same dialog, and
     * enum values not listed do nothing.
     */
    private void handlePermissionState(final RequestPermissionViewModel.RequestPermissionState permissionState) {
        switch (permissionState) {
            case PERMISSION_GRANTED_BY_USER:
                openContactList();
                break;
            case SHOW_RATIONALE_AND_REQUEST_PERMISSION:
                RuntimePermissionHelper.showRationaleDialog(this, contactPermission, createRationaleCallback());
                break;
            case PERMISSION_DENIED_FOR_FIRST_TIME:
                RuntimePermissionHelper.showRationaleDialog(this, contactPermission, createRationaleCallback());
                break;
            case REQUEST_PERMISSION:
                RuntimePermissionHelper.requestRuntimePermission(this, false, contactPermission);
                break;
            case LINK_TO_SETTINGS:
                RuntimePermissionHelper.showOpenSettingsDialog(this, contactPermission, createSettingsCallback());
                break;
        }
    }

    /**
     * Positive asks Android for the contact permission, and the answer comes back through
     * onRequestPermissionsResult. The other two buttons do nothing.
     */
    private GenericAlertDialogBuilder.AlertDialogCallbackInterface createRationaleCallback() {
        // Captured because inside the anonymous class `this` refers to the callback, not the
        // activity.
        final SendMoneyActivity sendMoneyActivity = this;
        return new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
            @Override
            public void onPositiveButtonClicked() {
                RuntimePermissionHelper.requestAndroidForPermission(sendMoneyActivity, contactPermission);
            }

            @Override
            public void onNegativeButtonClicked() {

            }

            @Override
            public void onNeutralButtonClicked() {

            }
        };
    }

    /**
     * Logs ALLOW or DENY for the contacts modal. Only ALLOW opens the app settings page.
     */
    private GenericAlertDialogBuilder.AlertDialogCallbackInterface createSettingsCallback() {
        final SendMoneyActivity sendMoneyActivity = this;
        return new GenericAlertDialogBuilder.AlertDialogCallbackInterface() {
            @Override
            public void onPositiveButtonClicked() {
                ButtonTapParams params = new ButtonTapParams.Builder()
                        .buttonLabel(ButtonLabel.ALLOW)
                        .screenName(getScreenName())
                        .subScreenName(ModalName.ALLOW_APP_TO_ACCESS_CONTACTS)
                        .flowName(FlowName.P2P_SEND_MONEY)
                        .build();
                Analytics.log(new ButtonTapEvent(params));
                RuntimePermissionHelper.openAppSettings(sendMoneyActivity, true);
            }

            @Override
            public void onNegativeButtonClicked() {
                ButtonTapParams params = new ButtonTapParams.Builder()
                        .buttonLabel(ButtonLabel.DENY)
                        .screenName(getScreenName())
                        .subScreenName(ModalName.ALLOW_APP_TO_ACCESS_CONTACTS)
                        .flowName(FlowName.P2P_SEND_MONEY)
                        .build();
                Analytics.log(new ButtonTapEvent(params));
            }

            @Override
            public void onNeutralButtonClicked() {

            }
        };
    }

    /**
     * Logs the tap, then passes the current grant status to needPermission. The state that comes
     * back lands in handlePermissionState, and a grant there opens the contact list.
     */
    @Override
    public void onContactClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTACTS)
                .screenName(getScreenName())
                .flowName(FlowName.P2P_SEND_MONEY)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        requestPermissionViewModel.needPermission(contactPermission, RuntimePermissionHelper.areNecessaryPermissionsGranted(this, contactPermission));
    }

    /**
     * Jumps to index 0, the card-number page.
     */
    @Override
    public void openUseCardNumberScreen() {
        vpSendMoney.setCurrentItem(SEND_MONEY_USE_CARD_FRAGMENT_INDEX);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Also passes whether Android would show a rationale for the first contact permission
        // still missing, so the view model can choose the next state.
        requestPermissionViewModel.onRequestPermissionResult(requestCode, permissions, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(this, RuntimePermissionHelper.getFirstMissingPermission(this, contactPermission)));
    }

    private void showRecipientDetailError(final String formattedPhoneNumber) {
        this.formattedPhoneNumber = formattedPhoneNumber;
        showErrorState(true);
    }

    /**
     * Casts according to the flag, not the page position, so the caller must pass true only while
     * the mobile-number fragment is the current page.
     */
    private void removeLoaderFromCurrentFragment(boolean useMobileNumberFragment) {
        Fragment currentFragment = adapterViewPager.getItem(vpSendMoney.getCurrentItem());
        if (useMobileNumberFragment) {
            ((UseMobileNumberFragment) currentFragment).removeLoader();
        } else {
            ((UseCardNumberFragment) currentFragment).removeLoader();
        }
    }

    /**
     * The picked contact returns through onActivityResult under REQUEST_CODE_CONTACT_SELECTION and
     * is handled by the view model.
     */
    private void openContactList() {
        Intent intent = ContactListActivity.createIntent(this, selectedPanGuid, cardArtDrawable);
        startActivityForResult(intent, Constants.REQUEST_CODE_CONTACT_SELECTION);
    }

    /**
     * Logs the page switch: position 1 logs USE_CARD_NUM and any other position logs
     * USE_PHONE_NUM. It then hides the keyboard left open by the previous page.
     */
    @Override
    public void onPageSelected(final int position) {
        ButtonLabel buttonLabel = ButtonLabel.USE_PHONE_NUM;
        if (position == 1) {
            buttonLabel = ButtonLabel.USE_CARD_NUM;
        }

        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(buttonLabel)
                .screenName(getScreenName())
                .flowName(FlowName.P2P_SEND_MONEY)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        hideKeyboard(vpSendMoney);
    }

    /**
     * Uses the view's window token. Flag 0 asks for no special hide behavior.
     */
    public void hideKeyboard(final View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onInputValidated(final String value, final Uri contactUri, final Boolean isGsmUser) {
        sendMoneyViewModel.onInputValidated(value, contactUri, isGsmUser, cardArtDrawable, adapterViewPager.getItem(vpSendMoney.getCurrentItem()));
    }

    private void showPhoneNumberError(final String formattedPhoneNumber) {
        this.formattedPhoneNumber = formattedPhoneNumber;
        showErrorState(true);
    }

    /**
     * Stores the flag, then hands the current fragment to the view model. The view model answers
     * through the mobile-number-fragment LiveData, which leads to updateMobileNumberFragment.
     */
    @Override
    public void showErrorState(final boolean showErrorState) {
        this.showErrorState = showErrorState;
        sendMoneyViewModel.getCurrentUseMobileNumberFragmentInstance(adapterViewPager.getItem(vpSendMoney.getCurrentItem()));
    }

    /**
     * Reads the showErrorState and formattedPhoneNumber fields stored earlier by showErrorState
     * and the error observers.
     */
    private void updateMobileNumberFragment(final UseMobileNumberFragment useMobileNumberFragment) {
        useMobileNumberFragment.getUIDestination(showErrorState, formattedPhoneNumber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the contact selection, is handed to the view model after super.
        sendMoneyViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInputValidated(final String value) {
        sendMoneyViewModel.onInputValidated(value, cardArtDrawable, adapterViewPager.getItem(vpSendMoney.getCurrentItem()));
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Nothing to do here
    }

    /**
     * Turns the emitted drawable resource id into a Drawable, then starts the send with it.
     */
    private void setCardIcon(Integer drawable) {
        Drawable defaultDrawable = ContextCompat.getDrawable(this, drawable);
        sendMoneyViewModel.initiateSendMoney(defaultDrawable);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Nothing to do here
    }

    /**
     * Finishing right after starting the result screen keeps Back from returning to the form.
     */
    private void openSuccessfulPayment(final SuccessfulPaymentDataModel successfulPaymentDataModel) {
        startActivity(SuccessfulPaymentActivity.Companion.createIntent(this, successfulPaymentDataModel));
        finish();
    }

    private void openUnsuccessfulPayment(final String errorMessage) {
        startActivity(UnsuccessfulPaymentActivity.Companion.createIntent(this, errorMessage));
        finish();
    }

}
