/*
 * These tests drive ScanToPayViewModel with a merchant QR result, a fake repository that records
 * the push-funds request and replies with given JSON, and a ResourceProvider that echoes ids. They
 * cover an accepted payment, a declined one, an accepted call without a body, and a code with too
 * many purchase fields. Each checks the request sent, which result LiveData is set, and whether
 * the QR activity was finished.
 */
package com.pelvinex.android.vdca.pushpayments.scantopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.pushpayments.BusinessType;
import com.pelvinex.android.common.rest.model.pushpayments.PushPaymentsTransactionResponse;
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsRequest;
import com.pelvinex.android.common.rest.model.pushpayments.RecipientDetailsResponse;
import com.pelvinex.android.common.rest.model.pushpayments.ScanToPayTransactionRequest;
import com.pelvinex.android.common.rest.model.pushpayments.SendMoneyTransactionRequest;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.pushpayments.IPushPaymentRepository;
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel;
import com.pelvinex.android.vdca.pushpayments.sendmoney.model.ContactListItemUiModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.mvisa.sdk.activities.BasePayMerchantActivity;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/** A merchant QR payment the mVisa screen hands back: the push-funds request and its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScanToPayViewModelTest {

    /**
     * Gson builds fixtures from JSON and turns the recorded request back into JSON, so assertions
     * read the serialized field names.
     */
    private final Gson gson = new Gson();
    private FakeRepository repository;
    private ScanToPayViewModel viewModel;
    private BasePayMerchantActivity activity;

    @Before
    public void setUp() {
        repository = new FakeRepository();
        Context context = RuntimeEnvironment.getApplication();
        // It returns "string:" plus the id instead of loading text, so a test can tell which
        // resource the view model asked for.
        viewModel = new ScanToPayViewModel(repository, new ResourceProvider(context) {
            @Override
            public String getString(int key) {
                return "string:" + key;
            }
        });
        // This is state the flow reads when the QR result arrives: the selected card, which the
        // repository must receive, and the success model seeded with it.
        viewModel.setSelectedCardPanGuid("pan-1");
        viewModel.setSuccessfulPaymentScreenDataModel(new SuccessfulPaymentDataModel("pan-1"));
        // walletPaymentIndicator is "Y" here, and the accepted test expects ableToPayInd true in
        // the request.
        viewModel.setRecipientDetailResponse(
                gson.fromJson("{\"walletPaymentIndicator\":\"Y\"}", RecipientDetailsResponse.class));
        // get() returns the activity without running its lifecycle; the tests then check whether
        // the view model finished it.
        activity = Robolectric.buildActivity(BasePayMerchantActivity.class).get();
    }

    @Test
    public void anAcceptedPaymentSendsTheAmountInMinorUnitsAndShowsTheSuccessScreen() {
        // A lower-case "accepted" is expected to count as success.
        repository.answer = "{\"transactionStatus\":\"accepted\"}";
        // Two purchase fields, one of them empty, are allowed through; the last test shows that
        // three are refused.
        HashMap<String, String> additional = new HashMap<>();
        additional.put("billNumber", "INV-7");
        additional.put("storeLabel", "");

        viewModel.validatePayMerchantResponseForTransaction(activity, qr("12.50", additional));

        JsonObject sent = gson.toJsonTree(repository.request).getAsJsonObject();
        assertEquals("pan-1", repository.panGuid);
        // Minor units: "12.50" × 100 = 1250.
        assertEquals(1250, sent.get("amount").getAsInt());
        assertTrue(sent.get("ableToPayInd").getAsBoolean());
        assertEquals("4000123412341234", sent.get("merchantAccountNumber").getAsString());
        // billNumber from the QR's extra fields becomes the push-funds reference number.
        assertEquals("INV-7", sent.getAsJsonObject("pushFundsTransaction")
                .getAsJsonObject("primaryId").get("referenceNumber").getAsString());
        SuccessfulPaymentDataModel shown = viewModel.observeOnSuccessPaymentLiveData().getValue();
        assertEquals("Corner Shop", shown.getRecipientName());
        assertEquals(BusinessType.MERCHANT, shown.getBusinessType());
        assertTrue(shown.getTransactionAmountWithCurrency().contains("12.50"));
        // Only one result LiveData gets a value per payment, so a success leaves the failure one
        // unset.
        assertNull(viewModel.observeOnUnsuccessPaymentLiveData().getValue());
        // The QR activity is finished once the result is handled, for success, decline and the
        // refused code alike.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeclinedPaymentShowsTheMessageForItsErrorCode() {
        // The error code reaches getErrorMessage unchanged, and the fake echoes it.
        repository.answer = "{\"transactionStatus\":\"DECLINED\",\"errorCode\":\"PP-9\"}";

        viewModel.validatePayMerchantResponseForTransaction(activity, qr("3", new HashMap<>()));

        assertEquals("message for PP-9", viewModel.observeOnUnsuccessPaymentLiveData().getValue());
        assertNull(viewModel.observeOnSuccessPaymentLiveData().getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAcceptedCallWithoutABodyShowsTheGenericMessage() {
        // Gson reads the JSON text null as a null object, so the success resource carries no body.
        repository.answer = "null";

        viewModel.validatePayMerchantResponseForTransaction(activity, qr("3", new HashMap<>()));

        // With no body there is no error code, and an empty one is passed on, which gives "message
        // for " from the fake.
        assertEquals("message for ", viewModel.observeOnUnsuccessPaymentLiveData().getValue());
        assertNull(viewModel.observeOnSuccessPaymentLiveData().getValue());
    }

    @Test
    public void aCodeWithMoreThanTwoPurchaseIdsIsRefusedWithoutPaying() {
        HashMap<String, String> additional = new HashMap<>();
        additional.put("billNumber", "A");
        additional.put("storeLabel", "B");
        additional.put("terminalLabel", "C");

        // Three extra fields go over the two-field limit, so the view model stops before the
        // repository and reports the resource string instead.
        viewModel.validatePayMerchantResponseForTransaction(activity, qr("3", additional));

        assertNull(repository.request);
        assertEquals("string:" + R.string.scan_to_pay_more_than_two_additional_fields_error,
                viewModel.observeOnUnsuccessPaymentLiveData().getValue());
        assertTrue(activity.isFinishing());
    }

    /**
     * Merchant fields are fixed so that tests vary only the amount and the extra-field map.
     */
    private static PayMerchantResponse qr(String amount, HashMap<String, String> additional) {
        PayMerchantResponse response = new PayMerchantResponse();
        response.setmVisaMerchantPan("4000123412341234");
        response.setMerchantName("Corner Shop");
        response.setCityName("Springfield");
        response.setCountryCode("US");
        response.setMerchantCategoryCode("5411");
        response.setCurrencyCode("840");
        response.setTransactionAmount(amount);
        response.setAdditionalDataFieldTemplate(additional);
        return response;
    }

    /** Answers the push-funds call with the JSON it is given and keeps the request it got. */
    private class FakeRepository implements IPushPaymentRepository {
        /**
         * The JSON text is parsed again on each call, and "null" yields a success with no body.
         */
        String answer;
        String panGuid;
        ScanToPayTransactionRequest request;

        @Override
        public LiveData<Resource<PushPaymentsTransactionResponse>> makeScanToPayTransaction(
                String selecetedCardPanGuid, ScanToPayTransactionRequest scanToPayTransactionRequest) {
            // The fake records what the view model sent so that tests can assert on the card and
            // the request.
            panGuid = selecetedCardPanGuid;
            request = scanToPayTransactionRequest;
            // The LiveData is created with its value already set, so the result is there at once
            // and tests can assert right after the call.
            return new MutableLiveData<>(
                    Resource.success(gson.fromJson(answer, PushPaymentsTransactionResponse.class)));
        }

        @Override
        public LiveData<Resource<PushPaymentsTransactionResponse>> makeSendMoneyTransaction(
                String selecetedCardPanGuid, SendMoneyTransactionRequest sendMoneyTransactionRequest) {
            // Throwing instead of returning a default makes any unexpected repository call fail
            // the test where it happens.
            throw new AssertionError("not a send-money payment");
        }

        @Override
        public boolean getUserVisitedTutorialScreen() {
            // This is fixed at true and the setter below ignores its argument, so tutorial state
            // is the same in every test.
            return true;
        }

        @Override
        public void setUserVisitedScanToPayTutorial(boolean visitedStatus) {
        }

        @Override
        public MutableLiveData<List<ContactListItemUiModel>> getContactListFromCursor(Cursor contactListCursor) {
            throw new AssertionError("no contacts here");
        }

        @Override
        public LiveData<Resource<RecipientDetailsResponse>> getRecipientDetailsFromAlias(
                RecipientDetailsRequest recipientDetailsRequest) {
            throw new AssertionError("the code holds the merchant's account number");
        }

        @Override
        public PaymentInstrument getPaymentInstrument(String panGuid) {
            throw new AssertionError("the card is not looked up after the scan");
        }

        @Override
        public String getErrorMessage(String errorCode) {
            // Echoing the code lets tests see exactly which code the view model asked about.
            return "message for " + errorCode;
        }
    }
}
