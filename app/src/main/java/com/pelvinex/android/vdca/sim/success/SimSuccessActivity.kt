/*
 * Shows the static SIM success layout and reports the SIM success screen name for analytics; it
 * has no logic beyond inflating that layout.
 */
package com.pelvinex.android.vdca.sim.success

import android.os.Bundle

import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R

internal class SimSuccessActivity : VdcaActivity() {

    override fun getScreenName(): ScreenName = ScreenName.SIM_SUCCESS_SCREEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sim_success)
    }
}
