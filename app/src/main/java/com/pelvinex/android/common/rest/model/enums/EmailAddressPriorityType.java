/*
 * Ranks email addresses as primary or secondary; toString yields the constant name, e.g.
 * "PRIMARY", not the stored "P" code.
 */
package com.pelvinex.android.common.rest.model.enums;

public enum EmailAddressPriorityType {

    PRIMARY("P"), SECONDARY("S");

    private String dbCode;

    public final String toString(){
        return name();
    }

    EmailAddressPriorityType(String dbCode){
        this.dbCode = dbCode;
    }

}
