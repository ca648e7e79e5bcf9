// Stand-in for ThreatMetrix's com.threatmetrix.TrustDefender.EndNotifier: hears that a profiling ended.
package com.threatmetrix.TrustDefender;

public interface EndNotifier {
    void complete(Profile.Result result);
}
