/*
 * Fixed set of three step-up request kinds, matched by constant name.
 */
package com.pelvinex.android.common.rest.model.cbp.stepup;

public enum  StepUpRequestType {
    OTPSMS,OTPEMAIL,CUSTOMERSERVICE
}
