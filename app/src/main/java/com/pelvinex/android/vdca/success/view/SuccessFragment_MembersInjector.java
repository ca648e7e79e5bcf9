/*
 * Sets the success and login view model fields of an existing SuccessFragment from two providers.
 * injectMembers must be called on a fragment that has already been created, and both fields stay
 * unset until it is.
 */
package com.pelvinex.android.vdca.success.view;

import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel;
import com.pelvinex.android.vdca.success.model.SuccessViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The member injector implementation for the <code>SuccessFragment</code>
 */

public final class SuccessFragment_MembersInjector implements MembersInjector<SuccessFragment> {
    private final Provider<SuccessViewModel> successViewModelProvider;

    private final Provider<LoginViewModel> loginViewModelProvider;

    /**
     * These asserts reject null providers only when assertions are enabled.
     */
    public SuccessFragment_MembersInjector(Provider<SuccessViewModel> successViewModelProvider, Provider<LoginViewModel> loginViewModelProvider) {
        assert successViewModelProvider != null;
        this.successViewModelProvider = successViewModelProvider;
        assert loginViewModelProvider != null;
        this.loginViewModelProvider = loginViewModelProvider;
    }

    @Override
    public void injectMembers(SuccessFragment instance) {
        // A null fragment is rejected with an explicit NullPointerException before any field is
        // written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a new get() from both providers, so whether this fragment shares a view
        // model instance with other objects depends on the providers' bindings.
        instance.successViewModel = successViewModelProvider.get();
        instance.loginViewModel = loginViewModelProvider.get();
    }

    public static MembersInjector<SuccessFragment> create(Provider<SuccessViewModel> successViewModelProvider,  Provider<LoginViewModel> loginViewModelProvider) {
        return new SuccessFragment_MembersInjector (successViewModelProvider,  loginViewModelProvider);
    }

}
