/*
 * Scope annotation kept in class files but not at runtime, marking bindings that share one
 * instance per scoped component.
 */
package com.pelvinex.android.network.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface RestScope {
}
