@file:JvmName("NotificationUtil")

package com.pelvinex.android.vdca.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils
import com.pelvinex.android.vdca.splash.SplashActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity
import java.security.SecureRandom

/**
 * Filled with the package name, e.g. "com.example" gives "com.example_CHANNEL_ID", so the channel
 * id differs per application id.
 */
private const val NOTIFICATION_CHANNEL_ID = "%1s_CHANNEL_ID"

/**
 * Generate in-app notification and push notification.
 * @param context
 * @param message The text of the notification.
 * @param appLinkUrl Incoming link url if the content comes from a push notification.
 * @param cardLastFourDigits Last four digits of the card, passed on to the deep link data.
 */
@JvmOverloads
fun generateNotification(context: Context,
                                message: String,
                                appLinkUrl: String? = null,
                                cardLastFourDigits: String? = null) {
    /*
     * Take only the last part of the URL.
     */

    val idpUrl = appLinkUrl?.run { substring(lastIndexOf("/") + 1) }

    // Set data based on the Deep Link Feature to use later when
    // the destination activity is launched.
    idpUrl?.let {
       // Runs only when a link URL was given, before the destination is chosen. The URL is cut to
       // the text after its last "/". A URL without "/" is kept whole, and one ending in "/"
       // passes on an empty segment.
       DeepLinkUtils.setInfoFromDeepLinkFeature(it, cardLastFourDigits)
    }

     val destinationIntent =
         if (VmcpAppData.getInstance().userSessionData.isValidSession()) {
             if (VmcpAppData.getInstance().userOwnedData.deepLinkPaymentInstrument != null) {
                 // A deep link payment instrument is set, so open the Main Menu.
                 Intent(context, MainMenuActivity::class.java)
             } else {
                 // No deep link payment instrument is set, so open the AddCard activity
                 // to deal with the deep link.
                 Intent(context, AddCardActivity::class.java)
             }
        } else {
             Intent(context, SplashActivity::class.java)
        }

    // Clear the activity stack prior to firing off
    // the new screen in a new task.
    destinationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                             Intent.FLAG_ACTIVITY_CLEAR_TOP or
                             // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                             // FLAG_ACTIVITY_NEW_TASK, so the two must stay paired.
                             Intent.FLAG_ACTIVITY_CLEAR_TASK

    // The app name is always used as the title here.
    showNotification(context, destinationIntent, message, context.getString(R.string.common_app_name))
}


/**
 * Generate push notification.
 * @param context
 * @param message The text of the notification.
 * @param title The title of the notification.
 */
fun generatePushNotification(context: Context,
                                    message: String,
                                    title: String? = null,
                                    destinationIntent: Intent) {
    // A null title gives a notification with body text only.
    showNotification(context, destinationIntent, message, title)
}

/**
 * Build and display a (system) notification.
 * @param context
 * @param destinationIntent The destination Intent.
 * @param body Body text of the notification.
 * @param title Title of the notification.
 */
private fun showNotification(context: Context,
                             destinationIntent: Intent,
                             body: String,
                             title: String?) {
    val notificationManager = getNotificationManager(context)
    // The request code is always 0, so intents matching by action, data and component map to one
    // PendingIntent. FLAG_ONE_SHOT lets it fire once.
    val contentPendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            destinationIntent,
            PendingIntent.FLAG_ONE_SHOT
        )

    val channelId = String.format(NOTIFICATION_CHANNEL_ID, context.packageName)
    // Notification channels exist only from API 26, and this guard keeps the call off older
    // releases. Creating an existing id again only updates its name, so changed channel settings
    // do not reach existing installs.
    if (Utility.isVersionPostNougatMR1()) {
        val name = context.getString(R.string.notification_default_channel)
        notificationManager.createNotificationChannel(buildNotificationChannel(channelId, name))
    }
    // Below API 26, the priority and defaults set here decide how the notification alerts. From
    // API 26 the channel importance decides instead.
    val notification =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setDefaults(Notification.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.default_primary
                )
            )
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(contentPendingIntent)
            .build()

    // A random id gives each notification its own slot, so a new one does not replace an earlier
    // one. The id is not kept, so only the auto-cancel on tap removes it.
    notificationManager.notify(SecureRandom().nextInt(), notification)
}

private fun getNotificationManager(context: Context): NotificationManager {
    return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

/**
 * Build system notification channel.
 * @param channelId
 * @param name
 */
private fun buildNotificationChannel(channelId: String, name: String): NotificationChannel {
    // Importance is read only when the channel is first created. After that the user's setting
    // wins.
    val importance = NotificationManager.IMPORTANCE_HIGH
    return NotificationChannel(channelId, name, importance).apply {
        enableLights(true)
        enableVibration(true)
        lightColor = Color.GREEN
        // On a secure lock screen this hides the notification's content.
        lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    }
}
