/*
 * Dagger component built from NetworkModule and ApiServiceModule. It exposes the application
 * Context, the network manager and the API parameters to code outside the graph, so callers never
 * build these objects themselves.
 */
package com.pelvinex.android.network.di.component;

import android.content.Context;

import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.di.module.ApiServiceModule;
import com.pelvinex.android.network.di.module.NetworkModule;
import com.pelvinex.android.network.di.qualifier.ApplicationContext;

import dagger.Component;

/**
 * Network dependency injection component
 */
@Component(modules = {NetworkModule.class, ApiServiceModule.class})
public interface NetworkComponent
{

    // The qualifier selects the application-level Context binding rather than any other Context.
    @ApplicationContext
    Context getContext();

    INetworkManager getNetworkManager();

    APIParams getApiParams();
}
