/*
 * Gives each Digital Issuance activity its own VdcaComponent, exposed through HasComponent and
 * built from the inherited application component and activity module.
 */
package com.pelvinex.android.vdca.digitalissuance.base

import com.pelvinex.android.dependencyinjection.HasComponent
import com.pelvinex.android.dependencyinjection.component.DaggerVdcaComponent
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vmcp.activities.BaseActivity

/**
 * This is the base activity class for the Digital Issuance screens.
 */
abstract class VdcaActivity : BaseActivity(), HasComponent<VdcaComponent> {

    /**
     * Built lazily on first access, so both inputs must be ready before the first getComponent
     * call.
     */
    private val vdcaComponent: VdcaComponent by lazy {
        DaggerVdcaComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    override fun getComponent(): VdcaComponent = vdcaComponent

}
