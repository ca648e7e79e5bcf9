// Stand-in for ThreatMetrix's com.threatmetrix.TrustDefender.Profile: what a profiling gives back.
package com.threatmetrix.TrustDefender;

public final class Profile {

    private Profile() {
    }

    public static final class Result {

        private final String sessionID;
        private final THMStatusCode status;

        Result(String sessionID, THMStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public THMStatusCode getStatus() {
            return status;
        }
    }
}
