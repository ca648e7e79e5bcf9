/*
 * Documented, runtime-retained qualifier for telling apart injected bindings of the same type;
 * @Documented makes it show in annotated elements' Javadoc.
 */
package com.pelvinex.android.network.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultPreferences {
}
