/*
 * Root Dagger graph for the application, built from ApplicationModule and a NetworkComponent. Its
 * getters are the only bindings that dependent components can see.
 */
package com.pelvinex.android.dependencyinjection.component;

import android.app.Application;
import android.content.Context;

import com.pelvinex.android.dependencyinjection.ApplicationContext;
import com.pelvinex.android.dependencyinjection.module.ApplicationModule;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.di.component.NetworkComponent;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.VmcpApplication;

import dagger.Component;

/**
 * This component inject dependencies to the application instance
 */
@Component(dependencies = NetworkComponent.class, modules = ApplicationModule.class)
public interface ApplicationComponent {
    /**
     * The implementing class runs a no-op injector here, so no fields of the application are set.
     */
    void inject(VmcpApplication mApplication);

    //Exposed to sub-graphs.
    @ApplicationContext
    Context getContext();

    /**
     * Not scoped; each call returns a new instance.
     */
    ResourceProvider getResourceProvider();

    Application getApplication();

    INetworkManager getNetworkManager();

    APIParams getApiParams();


    /**
     * Both setters must be called before build, which otherwise throws IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        ApplicationComponent build();

        Builder applicationModule(ApplicationModule applicationModule);

        Builder networkComponent(NetworkComponent networkComponent);
    }

}
