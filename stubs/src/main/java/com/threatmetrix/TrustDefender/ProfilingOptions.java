// Stand-in for ThreatMetrix's com.threatmetrix.TrustDefender.ProfilingOptions: the session id and
// custom attributes of one profiling.
package com.threatmetrix.TrustDefender;

import java.util.ArrayList;
import java.util.List;

public class ProfilingOptions {

    String sessionId;
    final List<String> customAttributes = new ArrayList<>();

    public ProfilingOptions setSessionID(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ProfilingOptions setCustomAttributes(List<String> attributes) {
        customAttributes.clear();
        if (attributes != null) {
            customAttributes.addAll(attributes);
        }
        return this;
    }
}
