// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.IngoBuildConfigs: where
// the deposit server is and the messages shown when it can't be reached.
package com.tordaria.ingosdk.android.manager;

public class IngoBuildConfigs {

    private final String restURL;

    /** restURL ends with a separator; calls are appended to it. */
    public IngoBuildConfigs(String restURL) {
        this.restURL = restURL;
    }

    public String getRestURL() {
        return restURL;
    }

    public String getNetworkDisabledMessage() {
        return "No network connection. Please connect and try again.";
    }

    public String getNetworkIssueMessage() {
        return "We could not reach the server. Please try again later.";
    }
}
