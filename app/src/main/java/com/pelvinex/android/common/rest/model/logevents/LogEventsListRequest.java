/*
 * Wraps a list of LogEventRequest entries so several events travel in one request; the list is
 * stored by reference.
 */
package com.pelvinex.android.common.rest.model.logevents;

import java.util.ArrayList;

public class LogEventsListRequest {

    private ArrayList<LogEventRequest> listLogEventRequest;

    public void setListLogEventRequest(ArrayList<LogEventRequest> listLogEventRequest) {
        this.listLogEventRequest = listLogEventRequest;
    }
}
