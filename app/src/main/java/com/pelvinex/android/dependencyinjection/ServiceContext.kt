/*
 * Qualifier marking a Context binding that comes from a Service.
 */
package com.pelvinex.android.dependencyinjection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceContext
