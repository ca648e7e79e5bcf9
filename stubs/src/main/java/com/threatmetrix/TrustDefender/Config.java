// Stand-in for ThreatMetrix's com.threatmetrix.TrustDefender.Config: the settings a profiler starts
// with.
package com.threatmetrix.TrustDefender;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class Config {

    String orgId;
    Context context;
    String fpServer;
    long connectionTimeoutMillis = 10000;

    public Config setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public Config setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Never read here, unlike the real profiler, which sends profiles to it.
     */
    public Config setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public Config setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMillis = unit.toMillis(timeout);
        return this;
    }
}
