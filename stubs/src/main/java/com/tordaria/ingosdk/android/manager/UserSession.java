// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.UserSession: the deposit
// session that IngoSdkManager.begin opens.
package com.tordaria.ingosdk.android.manager;

public class UserSession {

    private String sessionID;
    private String iovationBlackBox;

    public String getSessionID() {
        return sessionID;
    }

    public String getIovationBlackBox() {
        return iovationBlackBox;
    }

    public void setIovationBlackBox(String iovationBlackBox) {
        this.iovationBlackBox = iovationBlackBox;
    }
}
