/*
 * Field marker retained at runtime so reflection can read it; it has no attributes.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NullAndEmptyValueValidate {

}
