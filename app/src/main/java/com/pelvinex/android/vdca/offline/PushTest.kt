/*
 * Simulates an incoming 3DS push. It builds an intent for DeepLinkActivity with a 3DS destination
 * and a fixed transaction id, then passes it with a localized title and message to
 * generatePushNotification.
 */
package com.pelvinex.android.vdca.offline

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.pelvinex.android.vdca.deeplink.DeepLinkActivity
import com.pelvinex.android.vdca.utils.generatePushNotification
import com.pelvinex.android.vmcp.R

/**
 * Used by developers to simulate an incoming 3DS push for offline testing
 */
object PushTest {

    fun sendPush(context: Context?, activity: FragmentActivity) {
        val intentAction = Intent(context, DeepLinkActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears any existing task, so the deep link opens as
        // the only activity in its task.
        intentAction.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intentAction.putExtra(
            "DEEP_LINK_DESTINATION",
            "3ds"
        )
        intentAction.putExtra(
            "DEEP_LINK_TRANSACTION_ID",
            "1234"
        )

        generatePushNotification(
            activity,
            activity.getString(R.string.notification_3ds_message),
            activity.getString(R.string.notification_3ds_title),
            intentAction
        )
    }
}
