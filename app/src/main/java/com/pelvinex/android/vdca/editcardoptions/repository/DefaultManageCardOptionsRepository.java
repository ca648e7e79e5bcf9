/*
 * Backs the card options screen. It looks up a card in the app's in-memory user data, deletes a
 * card through the authenticated app service API, and picks which activity to open next from a
 * payment instruments fetch. It also loads PIN settings through PinManagementService and logs
 * analytics for taps and the delete prompt. Network results arrive on anonymous callbacks that
 * forward to the caller's NoResponseApiCallback or ResponseApiCallback. On failure, the error is
 * also passed to APIErrorHandler together with the activity, which is held only by a weak
 * reference. The payment instruments manager is created lazily unless one was set first.
 */
package com.pelvinex.android.vdca.editcardoptions.repository;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.pin.service.PinManagementService;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.rest.controller.GetPaymentInstrumentsManager;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.managecarderrors.DeleteCardApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DefaultManageCardOptionsRepository implements ManageCardOptionsRepository
{
    /**
     * Supplied by the injected constructor; only getPinSettings uses it.
     */
    private PinManagementService pinManagementService;
    /**
     * Stays null until setPaymentInstrumentsManager or the first getNextDestination call fills it;
     * always read through getPaymentInstrumentsManager.
     */
    private GetPaymentInstrumentsManager paymentInstrumentsManager;
    /**
     * Application context taken once in the constructor, rather than the activity argument; used
     * for pay-in-store cleanup after a successful delete.
     */
    private Context context;

    @Inject
    DefaultManageCardOptionsRepository(PinManagementService aPinManagementService)
    {
        pinManagementService = aPinManagementService;
        context = CommonModuleManager.getContext();
    }

    @Override
    public PaymentInstrument getPaymentInstrument(String aCardId)
    {
        // Reads from the user-owned data held by VmcpAppData and makes no network request.
        return VmcpAppData.getInstance().getUserOwnedData().getCard(aCardId);
    }

    @Override
    public void deleteCard(Activity aActivity, final String aCardId, Navigator aNavigator,
                           UserSessionData aUserSessionData, UserOwnedData aUserOwnedData,
                           ScreenName aScreenName, final NoResponseApiCallback aCallback)
    {
        // The weak reference lets the activity be collected if it is destroyed before the request
        // returns; in that case the error handler receives null.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(aActivity);
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.REMOVE_CARD)
                .screenName(aScreenName).build();
        // The tap is recorded in both analytics systems before any deletion starts, so it is
        // logged even when the delete later fails or takes the offline path.
        Analytics.log(new LinkTapEvent(analyticsParams));
        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_menu_delete,
                ModalName.DELETE_CARD_PROMPT.getValue());
        // In the offline build flavor with digital issuance supported, no request is sent. All
        // local cards are cleared, the user goes to enrollment options, the flow name becomes
        // ENROLLMENT and the callback reports success.
        if(BuildConstants.FLAVOR_ENVIRONMENT.equalsIgnoreCase("Offline")
                && FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE))
        {
            aUserOwnedData.clearCards();
            aNavigator.navigateToEnrollmentOptions();
            aUserSessionData.setCurrentFlowName(FlowName.ENROLLMENT);
            if(aCallback != null)
            {
                aCallback.onSuccess();
            }
            // Returning here keeps the network delete below from also running.
            return;
        }
        // Uses the current session's OAuth access token. The Retrofit call completes
        // asynchronously, so this method returns before either callback fires.
        API.appServiceAuth.deleteCard(VmcpAppData.getInstance().getUserSessionData()
            .getoAuthDetails().getAccess_token(), aCardId, new ApiCallback<JsonElement>()
        {
            @Override
            public void success(JsonElement jsonElement, Response response)
            {
                super.success(jsonElement, response);
                // Extra pay-in-store cleanup runs only when payments are enabled and this card
                // supports NFC payments. It finishes before the caller is told of success.
                if(FeaturesUtil.isPaymentsSupported() && FeaturesUtil.isCardFeatureSupported(aCardId, AppFeatures.NFC_PAYMENTS))
                {
                    PayInStoreUtils.handleCbpCardDeletion(context, aCardId);
                }
                if (null != aCallback)
                {
                    aCallback.onSuccess();
                }
            }

            @Override
            public void failure(RetrofitError error)
            {
                super.failure(error);
                if (null != aCallback)
                {
                    // A null RetrofitError gives the caller a null message instead of throwing.
                    aCallback.onFailure(error != null ? error.getMessage() : null);
                }
                // Runs after the caller's callback. DeleteCardApiError selects delete-specific
                // handling, and the activity may already be null here.
                APIErrorHandler.handleError(activityWeakReference.get(),
                        new DeleteCardApiError(), error, false);
            }
        });
    }

    @Override
    public void getNextDestination(Activity aActivity, final UserOwnedData aUserOwnedData,
                                   final ResponseApiCallback<Class<? extends Activity>> aCallback)
    {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(aActivity);
        // The destination comes from a fresh payment instruments fetch; aUserOwnedData is
        // consulted only in the partner consumer path.
        getPaymentInstrumentsManager().getPaymentInstruments(
                new GetPaymentInstrumentsManager.PaymentInstrumentsCallbackListener()
        {
            @Override
            public void onSuccess(PaymentInstrument... aPaymentInstruments)
            {
                if (null != aCallback)
                {
                    // Worked routing: zero instruments, with digital issuance supported and a
                    // remembered consumer, gives EnrollmentOptionsActivity. Zero instruments
                    // otherwise gives AddCardActivity. One or more instruments gives
                    // MainMenuActivity.
                    if (Arrays.asList(aPaymentInstruments).isEmpty())
                    {
                        if (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE)
                                && RememberedData.isConsumer())
                        {
                            aCallback.onSuccess(EnrollmentOptionsActivity.class);
                        } else
                        {
                            aCallback.onSuccess(AddCardActivity.class);
                        }
                    }
                    else
                    {
                        aCallback.onSuccess(MainMenuActivity.class);
                    }
                }
            }

            @Override
            public void onNoPaymentInstruments(Response aResponse)
            {
                if (null != aCallback)
                {
                    // Unlike the empty-list case in onSuccess, this check ignores
                    // RememberedData.isConsumer, so digital issuance support alone selects
                    // enrollment options.
                    if (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE))
                    {
                        aCallback.onSuccess(EnrollmentOptionsActivity.class);
                    } else
                    {
                        aCallback.onSuccess(AddCardActivity.class);
                    }

                }
            }

            @Override
            public void onFailure(RetrofitError aError)
            {
                if (null != aCallback)
                {
                    // The caller hears of the error first; then the shared default error handling
                    // runs with the activity, if it still exists.
                    aCallback.onError(aError != null ? aError.getMessage() : null);
                }
                APIErrorHandler.handleError(activityWeakReference.get(), new DefaultApiError(), aError,
                        false);
            }

            @Override
            public void onSuccessForPartnerConsumer(PaymentInstrument... aPaymentInstruments)
            {
                List<PaymentInstrument> paymentInstrumentList = Arrays.asList(aPaymentInstruments);
                // A destination is chosen only when the list is non-empty, both aUserOwnedData and
                // aCallback are present, and the first instrument reports that its card does not
                // exist. In every other case no callback is made.
                if (!paymentInstrumentList.isEmpty()
                        && null != aUserOwnedData
                        && null != aCallback
                        && !paymentInstrumentList.get(0).isCardExists())
                {
                    // Decided from the locally held card list: zero cards gives AddCardActivity,
                    // while three cards gives MainMenuActivity.
                    if (aUserOwnedData.getCards().size() == 0)
                    {
                        aCallback.onSuccess(AddCardActivity.class);
                    }
                    else
                    {
                        aCallback.onSuccess(MainMenuActivity.class);
                    }
                }
            }

            @Override
            public void onFailureForPartnerConsumer(PaymentInstrument... aPaymentInstruments)
            {
                // Do nothing
            }
        });
    }

    @Override
    public void getPinSettings(String aCardId, final ResponseApiCallback<PinSettings> aCallback)
    {
        // Adapts the service's callback to ResponseApiCallback. aCallback is used without a null
        // check, so callers have to pass one.
        pinManagementService.getPinSettings(aCardId, new PinManagementService.PinSettingsCallback()
        {
            @Override
            public void onPinSettingsResponse(PinSettings aPinSettings)
            {
                aCallback.onSuccess(aPinSettings);
            }

            @Override
            public void onError(VMCPDisplayableError aVMCPDisplayableError)
            {
                // The VMCPDisplayableError is not forwarded; the caller receives onError with a
                // null message.
                aCallback.onError(null);
            }
        });
    }

    @Override
    public void fireAnalyticsForDeleteModalShown(ScreenName aScreenName)
    {
        // Records the modal load in both analytics systems, mirroring the pair logged for the
        // delete tap.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.DELETE_CARD_PROMPT.getValue());
        ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
        .screenName(aScreenName)
        .eventLabel(EventLabel.DELETE_CARD_MODAL).build();
        Analytics.log(new ModalLoadEvent(modalLoadParams));
    }

    @Override
    public void fireAnalyticsForCardNumber(ScreenName aScreenName)
    {
        // This method and the three after it differ only in the LinkLabel they log alongside the
        // given screen name.
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.CARD_NUMBER)
                .screenName(aScreenName).build();
        Analytics.log(new LinkTapEvent(analyticsParams));
    }

    @Override
    public void fireAnalyticsForDirectDepositInformation(ScreenName aScreenName)
    {
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.DIRECT_DEPOSIT_INFORMATION)
                .screenName(aScreenName).build();
        Analytics.log(new LinkTapEvent(analyticsParams));
    }

    @Override
    public void fireAnalyticsForManagePin(ScreenName aScreenName)
    {
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.MANAGE_PIN)
                .screenName(aScreenName).build();
        Analytics.log(new LinkTapEvent(analyticsParams));
    }

    @Override
    public void fireAnalyticsForDeleteCancel(ScreenName aScreenName)
    {
        LinkTapParams analyticsParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.CANCEL)
                .screenName(aScreenName).build();
        Analytics.log(new LinkTapEvent(analyticsParams));
    }

    /**
     * Replaces the manager used by later getNextDestination calls; passing null makes the next
     * call create a default one.
     */
    public void setPaymentInstrumentsManager(
            GetPaymentInstrumentsManager aPaymentInstrumentsManager)
    {
        paymentInstrumentsManager = aPaymentInstrumentsManager;
    }

    private GetPaymentInstrumentsManager getPaymentInstrumentsManager()
    {
        // Created on first use and reused afterwards.
        if (paymentInstrumentsManager == null)
        {
            paymentInstrumentsManager = new GetPaymentInstrumentsManager();
        }
        return paymentInstrumentsManager;
    }
}
