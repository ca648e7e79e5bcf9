/*
 * Hosts one SIMWelcomeFragment, chosen by a WelcomeType passed in the launch intent. createIntent
 * stores the type as a serializable extra, and onCreate reads it back after injection, then loads
 * a fragment built for that type into fragment_container.
 */
package com.pelvinex.android.vdca.sim.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R

import kotlin.TypeCastException
import kotlin.jvm.JvmStatic

class SIMWelcomeActivity : VdcaActivity() {

    override fun getScreenName(): ScreenName = ScreenName.SIM_WELCOME_SCREEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_plain)
        activityComponent.inject(this)

        // A missing extra throws TypeCastException, so start this activity through createIntent or
        // with the same extra set.
        val welcomeType =
            (intent.extras?.getSerializable(EXTRA_WELCOME_TYPE)
                ?: throw TypeCastException(
                    "null cannot be cast to non-null type com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment.WelcomeType"
                )) as SIMWelcomeFragment.WelcomeType
        loadFragment(
            SIMWelcomeFragment.newInstance(welcomeType = welcomeType),
            false,
            R.id.fragment_container
        )
    }

    companion object {
        private const val EXTRA_WELCOME_TYPE = "EXTRA_WELCOME_TYPE"

        @JvmStatic
        fun createIntent(context: Context, welcomeType: SIMWelcomeFragment.WelcomeType) =
            Intent(context, SIMWelcomeActivity::class.java).apply {
                // The enum is Serializable, so putExtra stores it under the key that onCreate
                // reads.
                putExtra(EXTRA_WELCOME_TYPE, welcomeType)
            }
    }
}
