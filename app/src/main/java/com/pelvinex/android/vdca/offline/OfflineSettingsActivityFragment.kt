/*
 * Shows the offline-mode settings screen: it loads an integer delay from the offline config shared
 * preferences into a text field and saves the field back when the save button is tapped. A second
 * button sends a simulated 3DS push through PushTest. The preferences are fetched in
 * onViewCreated, once the layout exists, and both listeners read the view through requireView at
 * tap time.
 */
package com.pelvinex.android.vdca.offline

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.pelvinex.android.vmcp.R

/**
 * A fragment containing the settings for the app when acting in offline mode
 */
class OfflineSettingsActivityFragment : Fragment() {

    private var sharedPreferences: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_offline_settings, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = activity?.getSharedPreferences(OfflineConfigActivity.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val offlineSettingsDelay =
            sharedPreferences?.getInt(OfflineConfigActivity.OFFLINE_SETTINGS_DELAY, 0)

        // getInt returns 0 when nothing is stored, so a saved 0 and a missing value both leave the
        // field empty.
        if (offlineSettingsDelay != 0) {
            requireView().findViewById<EditText>(R.id.etDelay)
                .setText(offlineSettingsDelay.toString())
        }

        requireView().findViewById<Button>(R.id.btSaveOfflineDelay).setOnClickListener {

            // An empty or non-numeric entry is not saved
            val delay = requireView().findViewById<EditText>(
                R.id.etDelay
            ).text.toString().toIntOrNull()
            // For example, the text "15" stores 15; apply writes to disk asynchronously.
            if (delay != null) {
                sharedPreferences?.edit()?.putInt(
                    OfflineConfigActivity.OFFLINE_SETTINGS_DELAY, delay
                )?.apply()
            }
        }

        val test3dsPushNotificationBtn = requireView().findViewById<Button>(R.id.test3dsPushNotificationBtn)
        test3dsPushNotificationBtn?.setOnClickListener {
            // The push is sent only while the fragment is attached to an activity.
            activity?.let { act ->
                PushTest.sendPush(context, act)
            }
        }
    }
}
