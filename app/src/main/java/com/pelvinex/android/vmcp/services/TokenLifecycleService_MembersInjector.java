/*
 * Sets the userRepository field of a TokenLifecycleService from a Provider passed to the
 * constructor or to create. injectMembers rejects a null target with NullPointerException and
 * calls the provider's get on each injection. The static injectUserRepository makes the same
 * assignment with a provider passed in, and has no null check.
 */
package com.pelvinex.android.vmcp.services;

import com.pelvinex.android.vdca.success.respository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenLifecycleService_MembersInjector implements MembersInjector<TokenLifecycleService> {
  private final Provider<UserRepository> userRepositoryProvider;
  public TokenLifecycleService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {  
    // Checked only when assertions are enabled at run time.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  public static MembersInjector<TokenLifecycleService> create(Provider<UserRepository> userRepositoryProvider) {  
    return new TokenLifecycleService_MembersInjector(userRepositoryProvider);
  }


  @Override
  public void injectMembers(TokenLifecycleService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }


  public static void injectUserRepository(TokenLifecycleService instance, Provider<UserRepository> userRepositoryProvider){
    instance.userRepository = userRepositoryProvider.get();
    
  }
}
