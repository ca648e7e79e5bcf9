/*
 * Dagger scope annotation kept in class files but not visible at runtime.
 */
package com.pelvinex.android.dependencyinjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface ApplicationScope {
}
