package com.pelvinex.android.network;

import android.app.Application;
import android.content.Context;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.di.component.DaggerNetworkComponent;
import com.pelvinex.android.network.di.component.NetworkComponent;
import com.pelvinex.android.network.di.module.NetworkModule;

/**
 * Class with handles to all instances of dagger modules
 */
public class NetworkModuleManager {

    /**
     * This stays null until initialize() succeeds. Calling getContext() or using
     * getNetworkComponent() before then fails or yields null.
     */
    private static NetworkComponent networkComponent;

    private static final String TAG = NetworkModuleManager.class.getSimpleName();

    /**
     * Returns the singleton instance of the class
     *
     * @return Instance of the class
     */
    public static NetworkModuleManager getInstance() {
        return ourInstance;
    }

    /**
     * Singleton class - Hence private constructor.
     */
    private static final NetworkModuleManager ourInstance = new NetworkModuleManager();

    private NetworkModuleManager() {
    }

    /**
     * Nothing resets this to false. After one success, a later failed initialize() still returns
     * true and keeps the earlier component.
     */
    private static boolean hasInitBeenCalled = false;

    /**
     * Method to initialize various modules
     *
     * @param application App context.
     * @return: true if modules are properly initialized, false otherwise.
     */
    public static boolean initialize(Application application) {
        //If it fails with exception, return false
        try {
            // Only Exception is caught, so Errors propagate. This has no synchronization, so
            // concurrent calls can each build a component.
            networkComponent =
                    DaggerNetworkComponent.builder().networkModule(
                            new NetworkModule(application)).build();
            hasInitBeenCalled = true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to initialize the Network Component or any of the dependencies");
        }
        // False means the build failed and networkComponent was left as it was.
        return hasInitBeenCalled;
    }

    /**
     * Method to get context of application
     *
     * @return: the context of the application
     */
    public static Context getContext() {
        return networkComponent.getContext();
    }

    /**
     * Returns a network component
     *
     * @return the network component
     */
    public static NetworkComponent getNetworkComponent() {
        return networkComponent;
    }
}
