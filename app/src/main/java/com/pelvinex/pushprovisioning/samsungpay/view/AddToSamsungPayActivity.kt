/*
 * Hosts the screen that pushes a card into Samsung Pay. It reads a PushProvisionConfiguration from
 * its launch intent and passes it to AddToSamsungPayViewModel, then only reacts to LiveData that
 * the view model emits. Button taps and tokenize results go back to the view model. Its consent,
 * navigation, progress, card art and error events drive the dialog, the layout and how the screen
 * closes. Analytics records the consent modal load and each dialog button tap.
 */
package com.pelvinex.pushprovisioning.samsungpay.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.squareup.picasso.Picasso
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.utils.PicassoDownloadManager
import com.pelvinex.pushprovisioning.BaseActivity
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisioningViewModelFactory
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.viewmodel.NavigationEvent
import com.pelvinex.pushprovisioning.samsungpay.viewmodel.AddToSamsungPayViewModel
import kotlinx.android.synthetic.main.push_provisioning_activity_add_to_samsung_pay.*

class AddToSamsungPayActivity : BaseActivity() {
    // Assigned in onCreate after the button listener is registered; the listener only reads it on
    // a tap, which can only happen after onCreate has returned.
    private lateinit var viewModel: AddToSamsungPayViewModel


    // Built on first access, which is the first non-null card art URL, so a screen that never gets
    // a URL never creates the instance.
    private val picasso: Picasso by lazy { PicassoDownloadManager.getInstance(this) }

    companion object {

        /**
         * The configuration travels under the key extra_configuration, which onCreate reads back
         * with getParcelable, so both keys must stay identical.
         */
        fun createIntent(context: Context, configuration: PushProvisionConfiguration): Intent {
            val intent = Intent(context, AddToSamsungPayActivity::class.java)
            intent.putExtra("extra_configuration", configuration)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_provisioning_activity_add_to_samsung_pay)

        setSupportActionBar(activity_add_to_samsung_pay_top_header)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.push_provisioning_add_to_samsung_pay_screen_title)

        activity_add_to_samsung_pay_button.setOnClickListener {
            viewModel.addToSamsungPayButtonClicked()
        }

        // The view model must exist before the configuration is read, because init and
        // getAccessibilityContentString are called on it straight away.
        viewModel = ViewModelProviders.of(this, PushProvisioningViewModelFactory(this.application)).get(AddToSamsungPayViewModel::class.java)
        val configuration: PushProvisionConfiguration? = intent?.extras?.getParcelable("extra_configuration")
        // Without a configuration the activity finishes and init is skipped; finish does not
        // return from onCreate, so the observers below are still registered.
        configuration?.let {
            viewModel.init(it)
            activity_add_to_samsung_pay_card_view.contentDescription = viewModel.getAccessibilityContentString()
        } ?: run {
            finish()
        }

        // Every emission builds and shows a fresh dialog, and the Boolean value is never read.
        // Only Yes starts provisioning, No just dismisses, and both log a tap tagged with the
        // consent modal.
        viewModel.observeConsentDialog().observe(this, Observer<Boolean> {
            val dialog = AlertDialog.Builder(this)
                 .setTitle(getString(R.string.push_provisioning_samsung_pay_setup_consent_dialog_title))
                 .setMessage(getString(R.string.push_provisioning_samsung_pay_setup_consent_dialog_content))
                 .setNegativeButton(getString(R.string.common_bt_no)) { dialogInterface, _ ->
                     dialogInterface.dismiss()
                     val params = ButtonTapParams.Builder()
                            .buttonLabel(ButtonLabel.NO)
                            .screenName(ScreenName.SAMSUNG_PAY)
                            .flowName(FlowName.SAMSUNG_PAY_PUSH_PROVISIONING)
                            .subScreenName(ModalName.SAMSUNG_PAY_CONSENT_MODAL).build()
                     Analytics.log(ButtonTapEvent(params))
                 }.setPositiveButton(getString(R.string.common_bt_yes)) { dialogInterface, _ ->
                     dialogInterface.dismiss()
                    viewModel.initiateProvisioning()
                     val params = ButtonTapParams.Builder()
                             .buttonLabel(ButtonLabel.YES)
                             .screenName(ScreenName.SAMSUNG_PAY)
                             .flowName(FlowName.SAMSUNG_PAY_PUSH_PROVISIONING)
                             .subScreenName(ModalName.SAMSUNG_PAY_CONSENT_MODAL).build()
                     Analytics.log(ButtonTapEvent(params))
                 }.create()
            // Colours are set on show because an AlertDialog creates its buttons only when shown,
            // so getButton before that would return null.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.default_hyperlink_color))
                dialog.
                   getButton(AlertDialog.BUTTON_NEGATIVE).
                   setTextColor(ContextCompat.getColor(this, R.color.default_hyperlink_color))
            }
            dialog.show()
            //Log Modal Load for SAMSUNG_PAY_CONSENT_MODAL_LABEL
            val params = ModalLoadParams.Builder()
                                    .eventLabel(EventLabel.SAMSUNG_PAY_CONSENT_MODAL_LABEL)
                    .screenName(ScreenName.SAMSUNG_PAY)
                    .flowName(FlowName.SAMSUNG_PAY_PUSH_PROVISIONING)
                    .build()

            Analytics.log(ModalLoadEvent(params))
        })

        // Null URLs are skipped; the default card art serves both as the placeholder while loading
        // and as the fallback when the download fails.
        viewModel.observeCardArtUrl().observe(this, Observer<String> { url ->
            url?.let {
                picasso.load(url)
                    .placeholder(R.drawable.img_default_card_art)
                    .error(R.drawable.img_default_card_art)
                    .into(activity_add_to_samsung_pay_card_art)
            }

        })
        // Only FinishWithSuccess sets RESULT_OK; FinishWithError just finishes, so the caller
        // receives the default RESULT_CANCELED.
        viewModel.observeNavigationEvent().observe(this, Observer<NavigationEvent> { navigationEvent ->
            when (navigationEvent) {
                is NavigationEvent.FinishWithError -> {
                    finish()
                }
                is NavigationEvent.FinishWithSuccess -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })

        // Null messages are ignored; the rest are shown as critical messages.
        viewModel.observeErrorEvent().observe(this, Observer<String> { message ->
            message?.let { MessageDisplayUtil.showMessage(this, message,  MessageDisplayUtil.MessageType.CRITICAL, false) }
        })

        // The progress indicator and the content group always take opposite visibilities, so the
        // content is hidden while provisioning runs.
        viewModel.observeProvisioningProgress().observe(this, Observer<Int> { progressVisibility ->
            activity_add_to_samsung_pay_progress.visibility = progressVisibility
            constraint_group_samsung_pay.visibility = inverseVisibility(progressVisibility)
        })


        // Each result code triggers exactly one view model callback, either provisioningFailed or
        // provisioningSuccessful.
        viewModel.observeTokenizeEvent().observe(this, Observer<Int>{ resultCode ->
            // only a result code of -1 counts as a failed tokenization
            when(resultCode) {
                -1 -> viewModel.provisioningFailed()
                else -> viewModel.provisioningSuccessful()
            }
        })
    }

    // VISIBLE becomes GONE and anything else becomes VISIBLE; for example INVISIBLE (4) and GONE
    // (8) both yield VISIBLE (0).
    private fun inverseVisibility(visibility: Int): Int {
        return if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    // The Up arrow enabled in onCreate arrives as android.R.id.home and is handled as Back; other
    // items go to the superclass.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            if (it.itemId == android.R.id.home) {
                onBackPressed()
                return true

            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Uses SAMSUNG_PAY, the same screen name attached to the analytics events above.
    override fun getScreenName(): ScreenName {
        return ScreenName.SAMSUNG_PAY
    }
}
