package com.pelvinex.android.dependencyinjection

import javax.inject.Scope

/**
 * Custom scope for dependencies that live as long as the corresponding Service.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
