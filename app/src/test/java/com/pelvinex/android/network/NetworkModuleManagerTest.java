/*
 * This test starts the network module on the Robolectric application. It then calls every
 * no-argument method of the network manager, asserts that each returns non-null, and checks that
 * API parameters are provided.
 */
package com.pelvinex.android.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The network layer starts: its Dagger component hands out a manager with every service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkModuleManagerTest {

    @Test
    public void theNetworkComponentProvidesEveryService() throws Exception {
        assertTrue(NetworkModuleManager.initialize(RuntimeEnvironment.getApplication()));
        INetworkManager manager = NetworkModuleManager.getNetworkComponent().getNetworkManager();
        // getMethods on an interface lists its public methods without Object's, so only the
        // manager's own getters are called; methods with parameters are skipped.
        for (Method service : INetworkManager.class.getMethods()) {
            if (service.getParameterCount() == 0) {
                assertNotNull(service.getName(), service.invoke(manager));
            }
        }
        assertNotNull(NetworkModuleManager.getNetworkComponent().getApiParams());
    }
}
