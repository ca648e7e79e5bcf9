/*
 * Gives callers one method for reaching the NetworkComponent held by whatever object implements
 * this interface.
 */
package com.pelvinex.android.network.di;

import com.pelvinex.android.network.di.component.NetworkComponent;

/**
 * Provides network component
 */
public interface NetworkComponentProvider
{
    NetworkComponent provideNetworkComponent();
}
