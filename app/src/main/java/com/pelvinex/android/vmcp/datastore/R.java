package com.pelvinex.android.vmcp.datastore;

public final class R {

    private R() {
        // hide ctor
    }

}
