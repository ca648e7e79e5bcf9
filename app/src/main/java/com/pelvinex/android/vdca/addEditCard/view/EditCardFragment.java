/*
 * Shows and edits an existing payment card identified by a pan GUID. It reads the GUID from its
 * arguments and asks the shared addEditCardViewModel to load that card. It exposes methods that
 * fill the masked number, expiry, nickname, account number and card art. On save it builds a
 * PaymentInstrument from the form, turns it into a patch against the stored card and sends it with
 * the GUID to the view model. Focus requests emitted by the view model are relayed to the
 * activity. A successful update is reported through the EditCardFragmentEventListener that the
 * host context must implement.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.model.TargetEnum;
import com.pelvinex.android.vdca.addEditCard.util.ResolveIntent;
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

/**
 * The <code>Fragment</code> view for EditCard flow
 */
public class EditCardFragment extends BaseAddEditCardFragment {

    /**
     * Log tag
     */
    private static final String TAG = EditCardFragment.class.getSimpleName();

    /**
     * Key name for Pan Guid
     */
    public static final String PAN_GUID = "panGuid";

    /**
     * Interface to pass an action to the Activity based on the result of the edit card process
     */
    public interface EditCardFragmentEventListener {
        /**
         * Called once the card has been updated successfully
         */
        void onCardModificationComplete();
    }

    @BindView(R.id.tvCreditCardNumber)
    TextView tvCreditCardNumber;

    @BindView(R.id.rlDigitalAccountNum)
    View rlDigitalAccountNumView;

    @BindView(R.id.tvDigitalAccountNumber)
    TextView tvDigitalAccountNumber;

    @BindView(R.id.ivDigitalAccountNumHelp)
    ImageView ivDigitalAccountNumHelp;

    @BindView(R.id.vAnchor3)
    View vAnchor3;

    @BindString(R.string.cbp_edit_details_card_number)
    String strCbpEditDetailsCardNumber;

    @BindString(R.string.cbp_edit_details_virtual_accnt_num)
    String strCbpEditDetailsVirtualAccntNum;

    @BindString(R.string.cbp_edit_details_virtual_accnt_num_help_text)
    String strGcbpEditDetailsVirtualAccntNumHelpText;

    @BindString(R.string.message_card_updated)
    String strMessageCardUpdated;

    @BindString(R.string.mpi_error_card_nickname_pattern)
    String strMpiErrorCardNicknamePattern;

    /**
     * GUID of the card being edited; it stays null when the fragment has no arguments, and it is
     * the key for each view model lookup, validation and save in this class.
     */
    private String panGuid;

    /**
     * Set in onAttach from the host context; cardUpdatedSuccessfully calls through it, so it can
     * only work after the fragment is attached.
     */
    private EditCardFragmentEventListener mCallback;

    /**
     * Kept in a field because Picasso holds a Target only weakly; without this reference the
     * target could be collected before the image arrives.
     */
    private Target cardArtTarget;

    /**
     * Creates a new instance of {@link EditCardFragment}
     *
     * @param panGuid a String representing the panGuid of the Card that requires edit
     * @return a reference to the created {@link EditCardFragment}
     */
    public static EditCardFragment newInstance(final String panGuid) {
        // The GUID travels in the arguments Bundle, so it comes back with the fragment when the
        // system recreates it.
        final EditCardFragment createCardFragment = new EditCardFragment();

        final Bundle arguments = new Bundle();
        arguments.putString(PAN_GUID, panGuid);
        createCardFragment.setArguments(arguments);
        return createCardFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments panGuid stays null.
        if (getArguments() != null) {
            panGuid = getArguments().getString(PAN_GUID);
        }

        // Each IntentAndValue the view model emits is forwarded to the host activity through
        // ResolveIntent.
        addEditCardViewModel.observeForCallBacks().observe(this,
                EditCardFragmentsIntentAndValue -> onUiErrorFocusRequested(EditCardFragmentsIntentAndValue));
    }

    private void onUiErrorFocusRequested(IntentAndValue uiFocusEventPayload) {
        ResolveIntent.passCallbackToActivity(this, uiFocusEventPayload);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_edit_card, null);

        // Binding must come before initializeCard, since the view fields that initializeCard
        // touches are assigned only by this call.
        ButterKnife.bind(this, root);

        addEditCardViewModel.inflateAddressLayout();
        initializeCard();

        return root;
    }

    /**
     * Locks the expiry and address inputs; the CVV is made INVISIBLE rather than GONE, so it keeps
     * its space in the layout, unlike in disableCardNumberField.
     */
    public void disableEditTextFields() {
        disableEditText(etCardExpiration);
        etCvv.setVisibility(View.INVISIBLE);
        disableEditText(etAddAddressAddressLine1);
        disableEditText(etAddAddressAddressLine2);
        disableEditText(etCity);
        disableEditText(etStateCode);
        disableEditText(etZipCode);
    }

    /**
     * Removing the background drawable as well as disabling the field leaves only its text
     * visible, so it no longer looks editable.
     */
    private void disableEditText(ValidatableEditText editText) {
        editText.setEnabled(false);
        editText.setBackground(null);
    }

    /**
     * Registers the shared listeners, then asks the view model to load the card for panGuid; the
     * card art cannot be tapped in this flow.
     */
    private void initializeCard() {
        addCommonListeners();
        addEditCardViewModel.initializeWithPaymentInstrumentToEdit(panGuid);
        fivCardArt.setClickable(false);
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host must implement EditCardFragmentEventListener; otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            mCallback = (EditCardFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + EditCardFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * Wired to the primary button by the view binding. The stored card from getCard(panGuid) and
     * the instrument rebuilt from the form go to PaymentInstrument.getModifiedPatchForUpdate, and
     * the result is saved under the same GUID.
     */
    @OnClick(R.id.btPrimaryAction)
    public void saveCard() {
        final PaymentInstrument paymentInstrumentPatchObject = PaymentInstrument.getModifiedPatchForUpdate(addEditCardViewModel.getCard(panGuid), buildPaymentInstrument());
        addEditCardViewModel.saveCard(panGuid, paymentInstrumentPatchObject);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the card field is disabled again each time the fragment returns
        // to the foreground.
        addEditCardViewModel.disableCardField(addEditCardViewModel.getCard(panGuid));
    }

    /**
     * Sends the nickname text together with the edit text's own validations and constraints,
     * tagged CARD_NICK_NAME_EDIT_CARD, plus panGuid.
     */
    public void validateCardNickName() {
        addEditCardViewModel.validateNickName(TargetEnum.CARD_NICK_NAME_EDIT_CARD, etCardNickName.getText().toString(), etCardNickName.getValidations(), etCardNickName.getConstraints(),
                panGuid);

    }

    /**
     * Unlike disableEditTextFields, the CVV and vAnchor3 are set GONE, so they take no space, and
     * the expiry background is made transparent rather than removed.
     */
    public void disableCardNumberField() {
        etCardExpiration.setEnabled(false);
        etCardExpiration.setBackgroundResource(android.R.color.transparent);
        etCvv.setVisibility(View.GONE);
        vAnchor3.setVisibility(View.GONE);
    }

    public void clearCvv() {
        etCvv.setText("");
    }

    /**
     * Builds the art URL from the card with a suffix from Util for this context; each call
     * replaces the previous target, and img_default_card_art is given to Picasso as the error
     * image.
     */
    public void fillCardArt(final PaymentInstrument paymentInstrument) {
        final String cardArtUrl = paymentInstrument.getCardArtUrl(Util.getCardArtUrlSuffix(mContext));
        cardArtTarget = createCardArtTarget();
        VmcpApplication.getPicassoClient().load(cardArtUrl).error(R.drawable.img_default_card_art).into(cardArtTarget);
    }

    /**
     * Shows the account number row. With a null or empty number the text gets "**** " with no
     * digits; otherwise VtsSdkManager supplies the last four, so "**** 1234" fills the format
     * string.
     */
    public void setAccountNumber(String accountNumber) {
        rlDigitalAccountNumView.setVisibility(View.VISIBLE);
        String dan = "";
        if (!TextUtils.isEmpty(accountNumber)) {
            dan = VtsSdkManager.getInstance(getApplicationContext()).getVirtualAccountNumberLast4(accountNumber);
        }
        tvDigitalAccountNumber.setText(String.format(strCbpEditDetailsVirtualAccntNum, "**** " + dan));
        // The help icon opens an information dialog without buttons, which closes on back or on a
        // tap outside it.
        ivDigitalAccountNumHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_INFORMATION_DIALOG_WITHOUT_BUTTONS, mContext);
                alertDialog.setMessage(strGcbpEditDetailsVirtualAccntNumHelpText);
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        });
    }

    /**
     * Masks the number as "**** " plus the stored last four digits, prefills expiry and nickname,
     * then clears the CVV and gives it focus; the card art is flipped to match that CVV focus.
     */
    public void populate(final PaymentInstrument card) {
        tvCreditCardNumber.setText(String.format(strCbpEditDetailsCardNumber, "**** " + card.accountNumberLastFourDigits));
        etCardExpiration.setPrePopulatedText(true, card.getCardExpiration());
        etCardNickName.setPrePopulatedText(true, card.cardNickname);
        fivCardArt.setFlipped(true, false);
        etCvv.setText("");
        etCvv.requestFocus();
    }

    /**
     * On success the bitmap replaces the card art, and its flip follows whether the CVV has focus,
     * as in populate; on failure only a debug line is logged and the current image stays.
     */
    private Target createCardArtTarget() {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    Log.d(TAG, "Image Bitmap is loaded from - " + from);
                    fivCardArt.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                    fivCardArt.setFlipped(etCvv.isFocused(), false);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Log.d(TAG, "Failed loading drawable ");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Do Nothing
            }
        };
    }

    /**
     * Queues a success message with MessageDisplayUtil, then tells the host that the edit is done.
     */
    public void cardUpdatedSuccessfully() {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(strMessageCardUpdated, MessageDisplayUtil.MessageType.SUCCESS, false));
        mCallback.onCardModificationComplete();
    }

    /**
     * Nickname, expiry and CVV come from the form and the holder name from the user in
     * mUserOwnedData; sequenceNumber is fixed at 0 before the view model completes the request.
     */
    private PaymentInstrument buildPaymentInstrument() {
        final PaymentInstrument paymentInstrument = new PaymentInstrument();
        paymentInstrument.accountNickname = etCardNickName.getText().toString();
        paymentInstrument.nameOnAccount = mUserOwnedData.getUser().getFullName();
        // If the CVV is blank, then it shall NOT be patched.
        paymentInstrument.cvv = TextUtils.isEmpty(etCvv.getText().toString()) ? null : etCvv.getText().toString();
        paymentInstrument.setCardExpiration(etCardExpiration.getText().toString());
        paymentInstrument.sequenceNumber = 0;
        // The instrument the view model returns, not the local one, is what saveCard passes to
        // getModifiedPatchForUpdate.
        return addEditCardViewModel.populatePIRequest(paymentInstrument, null, false);
    }
}
