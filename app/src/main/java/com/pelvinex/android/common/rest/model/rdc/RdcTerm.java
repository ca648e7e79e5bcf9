/*
 * A serializable holder of one term's guid, never set in this class.
 */
package com.pelvinex.android.common.rest.model.rdc;

import java.io.Serializable;

public class RdcTerm implements Serializable {

    private String guid;

    public String getGuid() {
        return guid;
    }
}
