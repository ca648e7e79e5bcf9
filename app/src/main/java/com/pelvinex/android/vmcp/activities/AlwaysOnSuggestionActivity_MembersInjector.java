/*
 * Sets AlwaysOnSuggestionActivity's navigator and resourceProvider fields from two Dagger
 * providers. The constructor's asserts check for null only when assertions are enabled, so
 * otherwise a null provider fails later, at injection time.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AlwaysOnSuggestionActivity_MembersInjector implements MembersInjector<AlwaysOnSuggestionActivity> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public AlwaysOnSuggestionActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void injectMembers(AlwaysOnSuggestionActivity instance) {
        // Each call asks both providers again through get(), so whether instances are shared
        // depends on the providers' scope. A null activity throws NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.navigator = this.navigatorProvider.get();
            instance.resourceProvider = this.resourceProvider.get();
        }
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<AlwaysOnSuggestionActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider) {
        return new AlwaysOnSuggestionActivity_MembersInjector(navigatorProvider, resourceProvider);
    }
}
