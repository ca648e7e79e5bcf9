/*
 * Forwards any click to the activity's view model as a Samsung Pay selection.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import android.view.View

class SamsungPayClickListener(private val activity: LinkCardOptionsActivity) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.viewModel.samsungPaySelected()
    }
}
