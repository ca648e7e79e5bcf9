/*
 * Fills ReviewCardDetailActivity's injected fields for Dagger from three providers: the navigator,
 * the resource provider and the add/edit card view model. The constructor stores the providers.
 * injectMembers then pulls a value from each provider at injection time and writes it into the
 * activity. The static helper sets only the view model field.
 */
package com.pelvinex.android.vmcp.activities;

import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewCardDetailActivity_MembersInjector implements MembersInjector<ReviewCardDetailActivity> {
    /**
     * Holds the inverse of this class's assertion status. With assertions off, null providers are
     * accepted; with them on, each null provider raises AssertionError.
     */
    private static boolean assertionsDisabled = (!ReviewCardDetailActivity_MembersInjector.class.desiredAssertionStatus());
    private final Provider<AddEditCardViewModel> addEditCardViewModelProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public ReviewCardDetailActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
        // The nested checks run in argument order. With assertions on, a null navigatorProvider
        // throws before any field is assigned.
        if (assertionsDisabled || navigatorProvider != null) {
            this.navigatorProvider = navigatorProvider;
            if (assertionsDisabled || resourceProvider != null) {
                this.resourceProvider = resourceProvider;
                if (assertionsDisabled || addEditCardViewModelProvider != null) {
                    this.addEditCardViewModelProvider = addEditCardViewModelProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static MembersInjector<ReviewCardDetailActivity> create(Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourceProvider, Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
        return new ReviewCardDetailActivity_MembersInjector(navigatorProvider, resourceProvider, addEditCardViewModelProvider);
    }

    @Override
    public void injectMembers(ReviewCardDetailActivity instance) {
        // A null activity throws NullPointerException instead of being skipped.
        if (instance != null) {
            instance.navigator = (Navigator) this.navigatorProvider.get();
            instance.resourceProvider = (ResourceProvider) this.resourceProvider.get();
            instance.addEditCardViewModel = (AddEditCardViewModel) this.addEditCardViewModelProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    /**
     * Has no null check, so a null instance or provider fails with NullPointerException.
     */
    public static void injectAddEditCardViewModel(ReviewCardDetailActivity instance, Provider<AddEditCardViewModel> addEditCardViewModelProvider) {
        instance.addEditCardViewModel = (AddEditCardViewModel) addEditCardViewModelProvider.get();
    }
}
