// Stand-in for ThreatMetrix's status codes of a profiling (com.threatmetrix.TrustDefender): how it
// ended, with a description.
package com.threatmetrix.TrustDefender;

public enum THMStatusCode {
    THM_OK("Okay"),
    THM_NotYet("Profiler not initialised"),
    THM_Internal_Error("Internal error");

    private final String desc;

    THMStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
