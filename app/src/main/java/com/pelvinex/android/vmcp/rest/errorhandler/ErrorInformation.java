/*
 * Type listed by ErrorMetaInformation; its constructor keeps none of its arguments.
 */
package com.pelvinex.android.vmcp.rest.errorhandler;

public class ErrorInformation {

    public ErrorInformation(String fieldSpecificSeverity, long field, int field1){

    }

}
