// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.DataLayer: the key-value store
// that pushed events are merged into.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void push(Map<String, Object> update) {
        // Replaces values shallowly; Tag Manager merges nested maps.
        values.putAll(update);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
