/*
 * Shows the success screen and carries the user on from it. Arguments pick either a
 * digital-issuance (DI) flow or the standard flow and supply the pan GUID plus, for DI, serialized
 * user and card details. The fragment passes these to the injected SuccessViewModel, loads card
 * art with Picasso and runs one of two card animations. It then waits on the view model's LiveData
 * to fill texts, toggle the button spinner, show errors and navigate. Injection in onCreate must
 * happen before onViewCreated, because everything after it goes through the view models.
 */
package com.pelvinex.android.vdca.success.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinActivity
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel
import com.pelvinex.android.vdca.success.model.MainMenuConsumerDi
import com.pelvinex.android.vdca.success.model.MainMenuNonConsumerDi
import com.pelvinex.android.vdca.success.model.MainMenuWithPanGuid
import com.pelvinex.android.vdca.success.model.NavigationDestination
import com.pelvinex.android.vdca.success.model.PinSettings
import com.pelvinex.android.vdca.success.model.SuccessViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.VmcpApplication
import com.pelvinex.android.vmcp.fragments.BaseFragment
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity
import com.pelvinex.android.vmcp.views.RoundedCardArtView
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Set up only through newInstance or with an equivalent arguments Bundle, since onViewCreated
 * reads its state from arguments.
 */
class SuccessFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     * Used later for the card-art request, the PIN screen and the main-menu intent.
     */
    private lateinit var panGuid: String
    /**
     * Chooses both how the view model is initialized and which animation view is shown.
     */
    private var isDiFlow: Boolean = false
    /**
     * Stays null in the standard flow; in the DI flow, card details assigned after user details
     * replace the user's card art.
     */
    private var cardArtImageUrl: String? = null

    @Inject
    internal lateinit var successViewModel: SuccessViewModel
    @Inject
    internal lateinit var loginViewModel: LoginViewModel

    companion object {
        private val TAG = SuccessFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(dataBundle: Bundle): SuccessFragment {
            return SuccessFragment().apply {
                arguments = dataBundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent<VdcaComponent>(VdcaComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_enroll_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing flag reads as false, which takes the standard path.
        isDiFlow = arguments?.getBoolean("KEY_IS_DI_FLOW") ?: false
        // Cast to a non-null String, so a missing or non-String value throws here.
        panGuid = (arguments?.get("KEY_PAN_GUID") as String)

        if (isDiFlow) {
            successViewModel.screenName = screenName
            successViewModel.flowName = flowName

            // Both extras are checked independently; when both are present, initialize runs twice
            // and the card-details call comes last.
            if (arguments?.containsKey("EXTRA_DI_USER_DETAILS") ?: true) {
                val userDetails: DIUser = arguments?.getSerializable("EXTRA_DI_USER_DETAILS") as DIUser
                cardArtImageUrl = userDetails.cardArt
                successViewModel.initialize(panGuid, userDetails)
            }

            if (arguments?.containsKey("EXTRA_DI_USER_CARD_DETAILS") ?: true) {
                val cardDetails: DIAuthCardDetails = arguments?.getSerializable("EXTRA_DI_USER_CARD_DETAILS") as DIAuthCardDetails
                cardArtImageUrl = cardDetails.cardArtImage
                successViewModel.initialize(panGuid, cardDetails)
            }
        } else {
            successViewModel.screenName = screenName
            successViewModel.flowName = flowName
            // The standard flow passes the screen name where the DI flow passes serialized
            // details.
            successViewModel.initialize(panGuid, screenName)
        }

        // The click only informs the view model; loading state and navigation come back through
        // the observers.
        requireView().findViewById<ProgressButton>(R.id.btGotIt)?.setOnClickListener {
            successViewModel.onContinueClicked()
        }

        // Card art is set up before observers are attached, so the image and animation start
        // without waiting on any LiveData.
        setUpCardArt()
        setUpObservers()
    }

    private fun setUpCardArt() {
        // Only the DI flow can reach this request, because the standard flow never assigns a URL.
        if (cardArtImageUrl != null) {
            successViewModel.getCardArtImageUrl(panGuid)
        }

        // A null or empty URL shows the default art directly; a URL that fails to load falls back
        // to the same drawable through error().
        if (!TextUtils.isEmpty(cardArtImageUrl)) {
            VmcpApplication.getPicassoClient()
                .load(cardArtImageUrl)
                .error(R.drawable.img_default_card_art)
                .into(requireView().findViewById<RoundedCardArtView>(R.id.ivCard))
        } else {
            VmcpApplication.getPicassoClient()
                .load(R.drawable.img_default_card_art)
                .into(requireView().findViewById<RoundedCardArtView>(R.id.ivCard))
        }

        // The screen height from these metrics is handed to the DI animation.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // Exactly one of the two animation views stays visible: the DI view animates an SVG
        // outline, the other animates the card and shadow images.
        if (isDiFlow) {
            requireView().findViewById<CardAnimationView>(R.id.diCardAnimView).visibility = View.VISIBLE
            requireView().findViewById<CardAnimationView>(R.id.cardAnimationView).visibility = View.GONE

            requireView().findViewById<CardAnimationView>(R.id.diCardAnimView).setSvgResource(R.raw.cardline,
                requireView().findViewById<RoundedCardArtView>(R.id.ivCard), requireView().findViewById<ImageView>(R.id.ivShadow),
                requireView().findViewById<ImageView>(R.id.ivChevron), metrics.heightPixels)
            requireView().findViewById<CardAnimationView>(R.id.diCardAnimView).reveal()
        } else {
            requireView().findViewById<CardAnimationView>(R.id.diCardAnimView).visibility = View.GONE
            requireView().findViewById<CardAnimationView>(R.id.cardAnimationView).visibility = View.VISIBLE

            requireView().findViewById<CardAnimationView>(R.id.cardAnimationView).setImageResources(
                requireView().findViewById<RoundedCardArtView>(R.id.ivCard),
                requireView().findViewById<ImageView>(R.id.ivShadow))

            requireView().findViewById<CardAnimationView>(R.id.cardAnimationView).startAnimation(2000L, 500L)
        }
    }

    private fun setUpObservers() {
        // Observed only so that the mediator's sources stay active
        successViewModel.observeModelMediator.observe(this, Observer<Unit> { })
        successViewModel.observePrimaryButtonLoadingState().observe(this, Observer<Boolean> { this.setPrimaryButtonLoading(it) })
        successViewModel.onWelcome.observe(this, Observer { welcome -> showWelcome(welcome) })
        successViewModel.onReadyCallToAction.observe(this, Observer<String> { this.showCallToAction(it) })
        successViewModel.onReadySuccess.observe(this, Observer<String> { this.showReadySuccess(it) })
        // This LiveData and observeGsmError() below both route to showGsmError.
        successViewModel.observeGSMError.observe(this, Observer { errorMessage -> showGsmError(errorMessage) })
        successViewModel.observeNavigationDestination.observe(this, Observer { handleNavigationDestination(it) })

        successViewModel.observeGsmError().observe(this, Observer<String> { errorMessage -> showGsmError(errorMessage) })
        successViewModel.observeDialogError().observe(this, Observer<String> { errorMessage -> showDialogError(errorMessage) })
    }

    /**
     * A null loading value leaves the button unchanged.
     */
    private fun setPrimaryButtonLoading(active: Boolean?) {
        active?.let {
            requireView().findViewById<ProgressButton>(R.id.btGotIt).setLoadingState(it)
        }
    }

    /**
     * Each subtype is checked in turn; a destination of any other type does nothing.
     */
    private fun handleNavigationDestination(destination: NavigationDestination) {
        if (destination is MainMenuWithPanGuid) {
            finishWithPanGuid(destination.panGuid)
        }
        if (destination is MainMenuConsumerDi) {
            navigateToMainMenuConsumerDi(destination.oAuthDetails)
        }
        if (destination is MainMenuNonConsumerDi) {
            navigateToMainMenuNonConsumerDi(destination.panGuid)
        }
        if (destination is PinSettings) {
            openPinActivity(destination.dataBundle)
        }
    }

    /**
     * The bundle must hold the network-layer PinSettings under the key shown, or the cast throws;
     * the host activity starts the PIN screen, so the result comes back there with
     * REQUEST_CODE_CREATE_PIN.
     */
    private fun openPinActivity(bundle: Bundle?) {
        activity?.let {
            val pinSettings : com.pelvinex.android.network.services.pinmanagement.models.PinSettings =
                (bundle?.get("KEY_PARCELABLE_PIN_DETAILS_RESPONSE") as com.pelvinex.android.network.services.pinmanagement.models.PinSettings)
            val intent = PinActivity.createIntent(it, panGuid, pinSettings, false)
            it.startActivityForResult(intent, SuccessActivity.REQUEST_CODE_CREATE_PIN)
        }
    }

    /**
     * Hands the GUID back to whichever caller started the host activity for a result, then closes
     * it.
     */
    private fun finishWithPanGuid(panGuid: String?) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("KEY_PAN_GUID", panGuid)
            })
            it.finish()
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainMenuActivity in the
     * task; the fragment's own panGuid is sent and the host is then finished.
     */
    private fun navigateToMainMenuConsumerDi(token: OAuthDetails) {
        val intent = Intent(mContext, MainMenuActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_PAN_GUID", panGuid)
        mContext?.startActivity(intent)

        activity?.finish()
    }

    /**
     * Unlike the consumer path, this one sends the GUID carried by the destination rather than the
     * fragment's field.
     */
    private fun navigateToMainMenuNonConsumerDi(panGuid: String?) {
        val intent = Intent(mContext, MainMenuActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("KEY_PAN_GUID", panGuid)
        mContext?.startActivity(intent)

        activity?.finish()
    }

    /**
     * The same text is set as the content description, so screen readers announce the welcome
     * message.
     */
    private fun showWelcome(welcome: String?) {
        requireView().findViewById<TextView>(R.id.tvWelcome).setText(welcome)
        requireView().findViewById<TextView>(R.id.tvWelcome).setContentDescription(welcome)
    }

    private fun showCallToAction(callToAction: String?) {
        requireView().findViewById<TextView>(R.id.tvCardReadyCallToAction).text = callToAction
    }

    private fun showReadySuccess(readySuccess: String?) {
        requireView().findViewById<TextView>(R.id.tvCardReadySuccess).text = readySuccess
    }
}
