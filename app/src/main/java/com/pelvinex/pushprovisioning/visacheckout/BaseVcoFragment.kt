package com.pelvinex.pushprovisioning.visacheckout

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository
import com.pelvinex.pushprovisioning.repositorynetworkservice.PushProvisioningRepositoryFactory
import com.pelvinex.pushprovisioning.util.DialogButton
import com.pelvinex.pushprovisioning.util.PushProvisionDialogBuilder

import java.util.Locale

abstract class BaseVcoFragment : Fragment() {

    /**
     * Taken from the factory once, when the fragment instance is constructed.
     */
    protected val repository: IPushProvisioningRepository = PushProvisioningRepositoryFactory.repository

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Show translation not available dialog on [context]
     * @param url The url to navigate
     */
    protected fun showLanguageNotSupportDialog(url: String) {
        showLanguageDialogIfNeeded { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    /**
     * Displays a dialog and carries out the operation following user clicking <b>continue</b>
     * Displays the dialog only for <b>Spanish</b> locale. Else, executes operation right away
     *
     * @param operationAfter Operation to execute
     */
    protected fun showLanguageDialogIfNeeded(operationAfter: () -> Unit) {
        // When the fragment is detached, context is null and neither the dialog nor operationAfter
        // runs.
        context?.run {
            // Locale strings are compared ignoring case, so only es_US shows the dialog. Plain es
            // or es_MX runs operationAfter straight away.
            if (Locale("es", "US").toString().equals(LocaleUtils.getAppDefaultLocale().toString(), true)) {
                val message = getString(R.string.language_message)
                val buttonText = getString(R.string.continue_language)
                val listener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        // The dialog closes before operationAfter runs, so it is already gone if
                        // the operation leaves the screen.
                        dialogInterface.dismiss()
                        operationAfter()
                    }
                }
                val dialogButton = DialogButton(DialogInterface.BUTTON_POSITIVE, buttonText, listener)
                val alertDialog = PushProvisionDialogBuilder.createAlertDialog(this, null, message, dialogButton)
                alertDialog.show()
            } else {
                operationAfter()
            }
        }
    }

    /**
     * Handles the loading indicator within the [progressButton].
     * @param isLoading Boolean for if the fragment is in loading state.
     */
    protected fun handleLoadingIndicator(progressButton: ProgressButton?, isLoading: Boolean) {
        progressButton?.setLoadingState(isLoading)
        // Walks from the window's root view, so every TextView on screen is locked during loading,
        // not just this button.
        progressButton?.let { setChildrenEnabled(it.rootView as ViewGroup, !isLoading) }
    }

    /**
     * Returns true if current fragment is attached to the activity. It can be used to determine
     * on external events that the context is available.
     */
    protected fun isFragmentAttachedToActivity() : Boolean = activity != null && isAdded

    /**
     * A Utility method to set all the view and its children to be disabled or enabled
     */
    private fun setChildrenEnabled(rootView: ViewGroup?, enabled: Boolean) {
        rootView?.let {
            var i = 0
            val count = rootView.childCount
            while (i < count) {
                val child = rootView.getChildAt(i)
                when {
                    // Groups are only recursed into and never toggled themselves. Only TextView
                    // descendants, including Buttons, change state.
                    child is ViewGroup -> { setChildrenEnabled(child, enabled) }
                    child is TextView -> { child.isEnabled = enabled; child.isClickable = enabled }
                }
                i++
            }
        }
    }
}
