// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService: the service that hears of
// a new push token; the stand-in token never changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * There is no onTokenRefresh here, unlike Firebase.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
