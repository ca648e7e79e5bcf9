package com.pelvinex.android.dependencyinjection.component

import com.pelvinex.android.dependencyinjection.PerService
import com.pelvinex.android.dependencyinjection.module.ServiceModule
import com.pelvinex.android.dependencyinjection.module.VdcaModule
import com.pelvinex.android.vdca.cbp.services.ODACertReplenishmentService
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentJobService
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentService
import com.pelvinex.android.vdca.cbp.services.RePersoService
import com.pelvinex.android.vdca.cbp.services.TokenNotificationStatusJobService
import com.pelvinex.android.vdca.cbp.services.UpdateTokenStatusService
import com.pelvinex.android.vmcp.services.TokenLifecycleService

import dagger.Component

/**
 * PerService bindings get one instance per component; only what ApplicationComponent exposes is
 * reachable from its graph.
 */
@PerService
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [VdcaModule::class, ServiceModule::class]
)
/**
 * Each service type needs its own inject overload. Dagger picks the overload by static type, so a
 * subclass passed as its parent gets only the parent's fields injected.
 */
interface ServiceComponent {

    /**
     * Injects the [ODACertReplenishmentService] into the target
     *
     * @param oDaCertReplenishmentService The target object
     */
    fun inject(oDaCertReplenishmentService: ODACertReplenishmentService)

    /**
     * Injects the [UpdateTokenStatusService] into the target
     *
     * @param updateTokenStatusService The target object
     */
    fun inject(updateTokenStatusService: UpdateTokenStatusService)

    /**
     * Injects the [PaymentTokenReplenishmentService] into the target
     *
     * @param paymentTokenReplenishmentService The target object
     */
    fun inject(paymentTokenReplenishmentService: PaymentTokenReplenishmentService)

    /**
     * Injects the [PaymentTokenReplenishmentJobService] into the target
     *
     * @param paymentTokenReplenishmentJobService The target object
     */
    fun inject(paymentTokenReplenishmentJobService: PaymentTokenReplenishmentJobService)

    /**
     * Injects the [TokenNotificationStatusJobService] into the target
     *
     * @param tokenNotificationStatusService The target object
     */
    fun inject(tokenNotificationStatusService: TokenNotificationStatusJobService)

    /**
     * Injects the [RePersoService] into the target
     *
     * @param rePersoService The target object
     */
    fun inject(rePersoService: RePersoService)

    /**
     * Injects the [TokenLifecycleService] into the target
     *
     * @param tokenLifecycleService The target object
     */
    fun inject(tokenLifecycleService: TokenLifecycleService)
}
