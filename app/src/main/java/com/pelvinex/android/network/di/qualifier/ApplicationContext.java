/*
 * Runtime-retained qualifier that lets injection tell apart bindings of the same type.
 */
package com.pelvinex.android.network.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
