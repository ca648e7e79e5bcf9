// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.InstanceManager: the
// SDK's registry of its shared objects, one per class.
package com.tordaria.ingosdk.android.manager;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {

    private static final InstanceManager INSTANCE = new InstanceManager();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    private InstanceManager() {
    }

    public static InstanceManager getInstance() {
        return INSTANCE;
    }

    public static IngoBuildConfigs getBuildConfigs() {
        return (IngoBuildConfigs) INSTANCE.retrieveInstance(IngoBuildConfigs.class);
    }

    public synchronized void registerInstance(Class<?> type, Object instance) {
        instances.put(type, instance);
    }

    /** Null when nothing is registered under the class. */
    public synchronized Object retrieveInstance(Class<?> type) {
        return instances.get(type);
    }
}
