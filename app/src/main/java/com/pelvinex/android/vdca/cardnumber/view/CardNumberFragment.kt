/*
 * Shows a card's number, expiry and security code for one payment instrument, with every value
 * coming from a view model. The instrument is read from the fragment arguments in onCreate and the
 * views are bound in onViewCreated. onActivityCreated then initializes the view model and
 * subscribes to its loading, error, card art, nickname, card details and OTP streams. When OTP
 * verification is needed, the request goes to the host activity as the listener. After a
 * successful verification, the host calls successFromOTPVerificationNeededRequest so the view
 * model can act on it. Any error shows a critical message and closes the host activity.
 */
package com.pelvinex.android.vdca.cardnumber.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import com.squareup.picasso.Target
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.cardnumber.model.CardNumberDisplayInfo
import com.pelvinex.android.vdca.cardnumber.viewmodel.CardNumberViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.VmcpApplication
import com.pelvinex.android.vmcp.fragments.BaseFragment
import com.pelvinex.android.vmcp.views.RoundedCardArtView

import javax.inject.Inject

class CardNumberFragment : BaseFragment() {

    /**
     * Filled by the component injection in onCreate, which must run before onActivityCreated uses
     * it.
     */
    @field:Inject lateinit var viewModel: CardNumberViewModel

    private lateinit var cardNumberFragmentListener: CardNumberFragmentListener
    private lateinit var paymentInstrument: PaymentInstrument

    private lateinit var contentViewGroup: Group
    private lateinit var loadingViewGroup: Group

    private lateinit var accessibilityCardNumberView: View
    private lateinit var accessibilityExpiresView: View
    private lateinit var accessibilitySecurityCodeView: View

    private lateinit var roundedCardArtView: RoundedCardArtView
    private lateinit var cardNicknameTextView: TextView
    private lateinit var cardNumberTextView: TextView
    private lateinit var expiresTextView: TextView
    private lateinit var securityCodeTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getComponent(VdcaComponent::class.java).inject(this)

        // The host activity must implement the listener, or this cast throws a ClassCastException.
        cardNumberFragmentListener = activity as CardNumberFragmentListener

        // retrieving the payment instrument for the card
        arguments?.getParcelable<PaymentInstrument>("KEY_PAYMENT_INSTRUMENT")?.let {
            // A missing instrument throws, so every later lifecycle step can assume
            // paymentInstrument is set.
            paymentInstrument = it
        } ?: throw Exception("A pan guid is required for this fragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound here, before onActivityCreated attaches the observers that write to
        // them.
        contentViewGroup = view.findViewById(R.id.cvv2_content_group)
        loadingViewGroup = view.findViewById(R.id.cvv2_loading_group)

        accessibilityCardNumberView = view.findViewById(R.id.cvv2_accessibility_card_number_view)
        accessibilityExpiresView = view.findViewById(R.id.cvv2_accessibility_expires_view)
        accessibilitySecurityCodeView = view.findViewById(R.id.cvv2_accessibility_security_code_view)

        roundedCardArtView = view.findViewById(R.id.cvv2_card_image_view)
        cardNicknameTextView = view.findViewById(R.id.cvv2_card_nickname_text_view)
        cardNumberTextView = view.findViewById(R.id.cvv2_card_number_text_view)
        expiresTextView = view.findViewById(R.id.cvv2_expires_text_view)
        securityCodeTextView = view.findViewById(R.id.cvv2_security_code_text_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Initialization comes before any subscription, so the view model already has the
        // instrument and screen name when its streams are observed.
        viewModel.initialize(paymentInstrument, getScreenName())

        // Observe loading state
        viewModel.observeLoadingState().observe(this, Observer {
            // Null emissions are skipped, here and in every other stream below that uses let.
            it?.let { showLoadingState(it) }
        })

        // Observe error events
        viewModel.observeErrorState().observe(this, Observer {
            // This screen cannot recover from an error: the message is queued for display and the
            // host activity is finished.
            MessageDisplayUtil.addMessage(
                MessageDisplayUtil.MessageDetail(it, MessageDisplayUtil.MessageType.CRITICAL, false)
            )
            activity?.finish()
        })

        // Observe card art filename
        viewModel.observeCardArtFilename().observe(this, Observer {
            it?.let { loadCardArt(it) }
        })

        // Observe card nickname
        viewModel.observeCardNickname().observe(this, Observer {
            it?.let { setCardNickname(it) }
        })

        // Observe card number
        viewModel.observeCardNumberInfo().observe(this, Observer {
            it?.let { showCardDetails(it) }
        })

        // Observe OTP verification needed
        viewModel.observeOtpVerificationNeeded().observe(this, Observer {
            it?.let {
                // The pair holds the event type first and the pan GUID second, but the listener
                // takes them in the opposite order.
                val (eventType, panGuid) = it
                cardNumberFragmentListener.onOTPVerificationNeeded(panGuid, eventType)
            }
        })
    }

    /**
     * Called by the host activity after a successful OTP result, so the view model can act on the
     * verification.
     */
    fun successFromOTPVerificationNeededRequest() {
        viewModel.onSuccessFromOTPVerificationNeededRequest()
    }

    private fun showLoadingState(loading: Boolean) {
        // INVISIBLE rather than GONE keeps both groups' space reserved, so the layout does not
        // shift when switching between them.
        contentViewGroup.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        loadingViewGroup.visibility = if (loading) View.VISIBLE else View.INVISIBLE
    }

    private fun loadCardArt(imageFilename: String) {
        // The default card art is shown if the image fails to load. The view is cast to a Picasso
        // Target, so this throws unless RoundedCardArtView implements that interface.
        VmcpApplication.getPicassoClient().load(imageFilename)
            .error(R.drawable.img_default_card_art)
            .into(roundedCardArtView as Target)
    }

    private fun setCardNickname(cardNickname: String) {
        cardNicknameTextView.text = cardNickname
    }

    private fun showCardDetails(cardNumberDisplayInfo: CardNumberDisplayInfo) {
        cardNumberTextView.text = cardNumberDisplayInfo.spacedCardNumber
        expiresTextView.text = cardNumberDisplayInfo.expiration
        securityCodeTextView.text = cardNumberDisplayInfo.cvv2

        // Screen readers get spoken descriptions through these separate accessibility views, set
        // independently of the displayed text.
        accessibilityCardNumberView.contentDescription = cardNumberDisplayInfo.cardNumberContentDescription
        accessibilityExpiresView.contentDescription = cardNumberDisplayInfo.expirationContentDescription
        accessibilitySecurityCodeView.contentDescription = cardNumberDisplayInfo.cvv2ContentDescription
    }

    companion object {
        @JvmStatic
        fun newInstance(paymentInstrument: PaymentInstrument): CardNumberFragment {
            // The key must match the one onCreate reads from the arguments.
            val args = Bundle().apply {
                putParcelable("KEY_PAYMENT_INSTRUMENT", paymentInstrument)
            }

            return CardNumberFragment().apply {
                arguments = args
            }
        }
    }
}
