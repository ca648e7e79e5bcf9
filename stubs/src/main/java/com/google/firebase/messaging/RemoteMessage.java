// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: a push message, read from the
// extras of the intent that delivers it. Extras named "gcm.notification.*" make up its notification,
// the other string extras its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        String body = null;
        boolean hasNotification = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    hasNotification = true;
                    if (key.equals(NOTIFICATION_PREFIX + "body")) {
                        body = (String) value;
                    }
                } else {
                    // Reserved keys such as from and google.* stay in data here; Firebase leaves
                    // them out.
                    data.put(key, (String) value);
                }
            }
        }
        notification = hasNotification ? new Notification(body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        /**
         * Only the body is kept; Firebase also reads the title and other fields.
         */
        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
