/*
 * A serializable holder of one contact term's guid, never set in this class.
 */
package com.pelvinex.android.common.rest.model.signIn;

import java.io.Serializable;

public class ContactTerms implements Serializable {

    private String guid;

    public String getGuid() {
        return guid;
    }
}
