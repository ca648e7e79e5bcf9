/*
 * Fills the two view-model fields of a BaseAddEditCardFragment from the providers it was built
 * with; injectMembers must run before any fragment code reads those fields.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import com.pelvinex.android.vdca.addEditCard.viewmodel.AddEditCardViewModel;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAddEditCardFragment_MembersInjector implements MembersInjector<BaseAddEditCardFragment> {
    private final Provider<AddEditCardViewModel> addEditCardViewModelProvider;
    private final Provider<CardDetailsViewModel> cardDetailsViewModelProvider;

    public BaseAddEditCardFragment_MembersInjector(Provider<AddEditCardViewModel> addEditCardViewModelProvider, Provider<CardDetailsViewModel> cardDetailsViewModelProvider) {
        // These null checks run only when assertions are enabled.
        assert addEditCardViewModelProvider != null;
        this.addEditCardViewModelProvider = addEditCardViewModelProvider;
        assert cardDetailsViewModelProvider != null;
        this.cardDetailsViewModelProvider = cardDetailsViewModelProvider;
    }

    public static MembersInjector<BaseAddEditCardFragment> create(Provider<AddEditCardViewModel> addEditCardViewModelProvider, Provider<CardDetailsViewModel> cardDetailsViewModelProvider) {
        return new BaseAddEditCardFragment_MembersInjector(addEditCardViewModelProvider, cardDetailsViewModelProvider);
    }

    @Override
    public void injectMembers(BaseAddEditCardFragment instance) {
        // A null fragment is rejected with an explicit NullPointerException before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether fragments share a view model depends on
        // each provider.
        instance.addEditCardViewModel = this.addEditCardViewModelProvider.get();
        instance.cardDetailsViewModel = this.cardDetailsViewModelProvider.get();
    }
}
