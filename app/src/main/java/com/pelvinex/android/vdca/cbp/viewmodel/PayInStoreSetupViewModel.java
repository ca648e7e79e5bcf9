/*
 * Drives a pay-in-store setup screen with three steps: verifying the card, securing the device and
 * making the app the default payment service. initData reads the starting flags from
 * PaymentRepository, and startUp publishes them as a UI model. Each click handler logs an
 * analytics tap and posts a navigation destination, but only for a step that is still open.
 * onActivityResult refreshes the flags as the user returns from a step, and updateUiState
 * republishes the model and posts a finishing destination once every needed step is done. A
 * successful card verification starts a backend provisioning lookup through a switchMap, and
 * handleProvisionDetails stores and activates the returned token.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.cbp.vtsmodels.GetProvisionDetailsResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cbp.model.PayInStoreSetupDestination;
import com.pelvinex.android.vdca.cbp.model.PayInStoreSetupUiModel;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.view.PayInStoreSetupFragment;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * paymentRepository must be injected and initData must run before startUp or any handler, because
 * they all read the repository and the four flags.
 */
public class PayInStoreSetupViewModel extends ViewModel {

	private static final String TAG = PayInStoreSetupFragment.class.getSimpleName();

	/**
	 * Set by field injection after the constructor returns, so it is still null inside the
	 * constructor; the constructor only wires lambdas that read it later.
	 */
	@Inject
	@Singleton
	PaymentRepository paymentRepository;

	/**
	 * The four flags are filled by initData and changed by onActivityResult and
	 * handleProvisionDetails, and every UI model is built from them. stepUpRequired only blocks
	 * completion while cardVerified is false.
	 */
	private boolean stepUpRequired;
	private boolean cardVerified;
	private boolean deviceSecure;
	private boolean isDefaultPaymentApp;

	/**
	 * Used for the repository checks, the provisioning trigger, the token map entry and the
	 * default card choice.
	 */
	private String panGuid;
	private FlowName flowName;

	//Visibility
	private MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();

	//Navigation
	private MutableLiveData<PayInStoreSetupDestination> navigationDestination = new MutableLiveData<>();

	//Backend check for provision
	private MutableLiveData<String> triggerCheckProvisionedLiveData = new MutableLiveData<>();
	/**
	 * Never given a value of its own; its source is only observed while this mediator has an
	 * active observer, so the view must observe observeCheckProvision or handleProvisionDetails
	 * never runs.
	 */
	private MediatorLiveData<Void> checkProvisionMediatorLiveData = new MediatorLiveData<>();

	//Error
	private MutableLiveData<Boolean> showErrorLiveData = new MutableLiveData<>();

	//UI
	private MutableLiveData<PayInStoreSetupUiModel> initialUiLiveData = new MutableLiveData<>();
	/**
	 * initialUiLiveData is set once in startUp, while this one is set again on every updateUiState
	 * call.
	 */
	private MutableLiveData<PayInStoreSetupUiModel> uiStateLiveData = new MutableLiveData<>();

	//Accessibility
	private MutableLiveData<String> accessibilityAnnouncementLiveData = new MutableLiveData<>();

	private ResourceProvider resourceProvider;

	@Inject
	PayInStoreSetupViewModel(ResourceProvider resourceProvider) {
		this.resourceProvider = resourceProvider;

		// Each panGuid posted to the trigger starts a fresh repository lookup, and switchMap stops
		// forwarding the previous lookup.
		final LiveData<Resource<GetProvisionDetailsResponse>> checkProvisionedObserver = Transformations.switchMap(triggerCheckProvisionedLiveData, this::getProvisionedTokenId);
		checkProvisionMediatorLiveData.addSource(checkProvisionedObserver, this::handleProvisionDetails);

	}

	private LiveData getProvisionedTokenId(String panGuid) {
		return paymentRepository.getProvisionedTokenIDByPanGuid(panGuid);
	}

	/**
	 * The flags are read once here and are not read again until onActivityResult or a provisioning
	 * result changes them.
	 */
	public void initData(String panGuid, FlowName flowName) {
		Log.d(TAG, "panGuid: " + panGuid);
		this.panGuid = panGuid;
		this.flowName = flowName;
		this.stepUpRequired = paymentRepository.isStepUpRequired(panGuid);
		this.cardVerified = paymentRepository.isUserVerified(panGuid);
		this.deviceSecure = paymentRepository.isDeviceSecure();
		this.isDefaultPaymentApp = paymentRepository.isDefaultPaymentService();
	}

	/**
	 * Publishes the same flag state to both UI streams. If all steps are already done,
	 * updateUiState posts a finishing destination before the loading flag is cleared.
	 */
	public void startUp() {
		isLoadingLiveData.setValue(true);

		Log.v(TAG, "Updating Pay In Store Setup Options");
		PayInStoreSetupUiModel initialUiModel = new PayInStoreSetupUiModel(resourceProvider, stepUpRequired, cardVerified, deviceSecure, isDefaultPaymentApp);
		initialUiLiveData.setValue(initialUiModel);
		updateUiState();

		isLoadingLiveData.setValue(Boolean.FALSE);
	}

	@SuppressWarnings("unused")
	public LiveData<Boolean> observeLoadingState() {
		return isLoadingLiveData;
	}

	@SuppressWarnings("unused")
	public LiveData<PayInStoreSetupDestination> observeNavigationDestination() {
		return navigationDestination;
	}

	@SuppressWarnings("unused")
	public LiveData<PayInStoreSetupUiModel> observeInitialUi() {
		return initialUiLiveData;
	}

	@SuppressWarnings("unused")
	public LiveData<PayInStoreSetupUiModel> observeUiModel() {
		return uiStateLiveData;
	}

	@SuppressWarnings("unused")
	public LiveData<String> observeAccessibilityAnnouncement() {
		return accessibilityAnnouncementLiveData;
	}

	@SuppressWarnings("unused")
	public LiveData<Boolean> observeError() {
		return showErrorLiveData;
	}

	@SuppressWarnings("unused")
	public LiveData<Void> observeCheckProvision() {
		return checkProvisionMediatorLiveData;
	}


	/**
	 * Returns early when the card is already verified, so a finished step is not reopened;
	 * otherwise logs the tap with the current flags and asks the view to open card verification.
	 */
	public void onVerifyCardClicked() {
		if (cardVerified) {
			return;
		}
		LinkTapParams params = new LinkTapParams.Builder()
				.linkLabel(LinkLabel.VERIFY_YOUR_CARD)
				.screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
				.flowName(flowName)
				.cardVerified(cardVerified)
				.secureYourDevice(deviceSecure)
				.setDefaultPaymentApp(isDefaultPaymentApp)
				.build();
		Analytics.log(new LinkTapEvent(params));

		navigationDestination.setValue(PayInStoreSetupDestination.VerifyCard);
	}

	/**
	 * Same pattern as onVerifyCardClicked, guarded by deviceSecure.
	 */
	public void onSecureDeviceClicked() {
		if (deviceSecure) {
			return;
		}
		LinkTapParams params = new LinkTapParams.Builder()
				.linkLabel(LinkLabel.SECURE_YOUR_DEVICE)
				.screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
				.flowName(flowName)
				.cardVerified(cardVerified)
				.secureYourDevice(deviceSecure)
				.setDefaultPaymentApp(isDefaultPaymentApp)
				.build();
		Analytics.log(new LinkTapEvent(params));

		navigationDestination.setValue(PayInStoreSetupDestination.SecureDevice);
	}

	/**
	 * Same pattern, guarded by isDefaultPaymentApp; this flag only turns true after the repository
	 * confirms it in onActivityResult.
	 */
	public void onSetDefaultPaymentClicked() {

		if( isDefaultPaymentApp ){
			return;
		}
		LinkTapParams params = new LinkTapParams.Builder()
				.linkLabel(LinkLabel.DEFAULT_PAYMENT_APP)
				.screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
				.flowName(flowName)
				.cardVerified(cardVerified)
				.secureYourDevice(deviceSecure)
				.setDefaultPaymentApp(isDefaultPaymentApp)
				.build();
		Analytics.log(new LinkTapEvent(params));

		navigationDestination.setValue(PayInStoreSetupDestination.SetDefaultPayment);
	}

	/**
	 * The five PayInStoreSetupFragment request codes are handled; any other code only refreshes
	 * deviceSecure.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Refreshed before the switch because the password and device admin cases branch on it, and
		// the lock screen may have changed outside the app.
		deviceSecure = paymentRepository.isDeviceSecure();

		switch (requestCode) {
			// Card added: check provisioning with the backend
			case PayInStoreSetupFragment.REQUEST_CODE_CBP_VERIFY_IDENTITY:
				// The loading flag set here is cleared by handleProvisionDetails once the lookup
				// answers; a cancelled verification leaves everything unchanged.
				if (resultCode == Activity.RESULT_OK) {
					isLoadingLiveData.setValue(Boolean.TRUE);
					triggerCheckProvisionedLiveData.setValue(panGuid);
				}
				break;
			// Prompt to set a device password
			case PayInStoreSetupFragment.REQUEST_CODE_DEVICE_ADMIN_TERMS_ACCEPTED:
				if (resultCode == Activity.RESULT_OK) {
					navigationDestination.setValue(PayInStoreSetupDestination.AndroidSetPassword);
				}
				break;
			// Returned from device password settings
			case PayInStoreSetupFragment.REQUEST_CODE_PASSWORD_SET:
				// resultCode is ignored here, and only the refreshed deviceSecure decides. So
				// returning from settings by any route counts, as long as a lock screen is now
				// set.
				if (deviceSecure) {
					Log.d(TAG, "Password satisfied");
					updateUiState();
					accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_device_secured));
				} else {
					accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_secure_your_device));
					Log.d(TAG, "Password not secure");
				}

				break;

			// Device admin activation
			case PayInStoreSetupFragment.REQUEST_CODE_MAKE_APP_DEVICE_ADMIN:

				if (resultCode == Activity.RESULT_OK) {
					LinkTapParams tapParams = new LinkTapParams.Builder()
							.linkLabel(LinkLabel.ACTIVATE)
							.screenName(ScreenName.ACTIVATE_DEVICE_ADMIN)
							.flowName(flowName)
							.build();
					Analytics.log(new LinkTapEvent(tapParams));

					// Example: activation returns OK but no lock screen exists, so deviceSecure is
					// false and the view is sent to the set password screen instead of the UI
					// being updated.
					if (deviceSecure) {
						updateUiState();
						accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_device_secured));
					} else {
						Log.d(TAG, "Insufficient password criteria, prompting user to set password");
						navigationDestination.setValue(PayInStoreSetupDestination.AndroidSetPassword);
						accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_secure_your_device));
					}
				} else {
					LinkTapParams tapParams = new LinkTapParams.Builder()
							.linkLabel(LinkLabel.CANCEL)
							.screenName(ScreenName.ACTIVATE_DEVICE_ADMIN)
							.flowName(flowName)
							.build();
					Analytics.log(new LinkTapEvent(tapParams));
				}
				break;

			// Default payment app dialog
			case PayInStoreSetupFragment.REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP:
				if (resultCode == Activity.RESULT_OK) {
					LinkTapParams tapParams = new LinkTapParams.Builder()
							.linkLabel(LinkLabel.YES)
							.screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
							.flowName(flowName)
							.subScreenName(ModalName.DEFAULT_PAYMENT_APP)
							.build();
					Analytics.log(new LinkTapEvent(tapParams));

					// An OK result alone does not set the flag; the repository is asked again, and
					// only a true answer marks the step done and updates the UI.
					if (paymentRepository.isDefaultPaymentService()) {
						isDefaultPaymentApp = true;
						updateUiState();
						accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_default_payment_app_set));

					} else {
						accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_set_default_payment_app));
					}
				} else {
					accessibilityAnnouncementLiveData.setValue(resourceProvider.getString(R.string.cbp_set_default_payment_app));
					LinkTapParams tapParams = new LinkTapParams.Builder()
							.linkLabel(LinkLabel.NO)
							.screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
							.flowName(flowName)
							.subScreenName(ModalName.DEFAULT_PAYMENT_APP)
							.build();
					Analytics.log(new LinkTapEvent(tapParams));
				}

				break;
		}
	}

	/**
	 * Setup is complete when the card is verified or needs no step-up, the device is secure, and
	 * the app is the default payment service. Example: stepUpRequired false, cardVerified false,
	 * deviceSecure true, isDefaultPaymentApp true passes the check and finishes.
	 */
	private void updateUiState() {

		Log.d(TAG, "Updating pay in store ui model");
		PayInStoreSetupUiModel mInitialUiModel = new PayInStoreSetupUiModel(resourceProvider, stepUpRequired, cardVerified, deviceSecure, isDefaultPaymentApp);

		// The model is published before the completion check, so the view sees the final state
		// even when it navigates away.
		uiStateLiveData.setValue(mInitialUiModel);

		//If card is Step up verified and device is secure and default payment app, then finish pay in store setup
		if ((stepUpRequired && !cardVerified) || !deviceSecure || !isDefaultPaymentApp) {
			return;
		}

		Log.d(TAG, "Ready for pay in store");

		//If first card
		if (paymentRepository.getProvisionedCardCount() == 1) {
			Log.d(TAG, "First card provisioned, set as default card");
			paymentRepository.setDefaultProvisionedCard(panGuid);
			navigationDestination.setValue(PayInStoreSetupDestination.FinishAndGoToSuccess);
		} else {
			Log.d(TAG, "More than one card now provisioned, go to set default card");
			navigationDestination.setValue(PayInStoreSetupDestination.FinishAndGoToSetDefaultCard);
		}
	}

	/**
	 * Acts on each emission from the lookup whatever status it carries, so an emission without
	 * data or with an empty token id is treated as failure. The loading flag is cleared on every
	 * path.
	 */
	private void handleProvisionDetails(Resource<GetProvisionDetailsResponse> tokenResource) {
		if (tokenResource.data != null
				&& !TextUtils.isEmpty(tokenResource.data.getVProvisionedTokenId())) {

			//Add token to memory
			VmcpAppData.getInstance()
					.getUserOwnedData()
					.addProvisionTokenToMap(panGuid, tokenResource.data.getVProvisionedTokenId());

			//Activation
			boolean activated = paymentRepository.activateProvisionedToken(tokenResource.data.getVProvisionedTokenId());

			if (activated) {
				Log.d(TAG, "Token Active and Card Verified for panGuid - " + panGuid);
				// The only place cardVerified turns true after initData. updateUiState can then
				// finish setup if the other two steps are already done.
				cardVerified = true;
				updateUiState();
			} else {
				Log.e(TAG, "Card provision check failed");
				showErrorLiveData.setValue(true);
			}
		} else {
			Log.e(TAG, "Card provision check failed");
			showErrorLiveData.setValue(true);
		}
		isLoadingLiveData.setValue(Boolean.FALSE);
	}
}
