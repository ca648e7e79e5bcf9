/*
 * Delivers a typed result, or an error message that can be null.
 */
package com.pelvinex.android.vdca.editcardoptions.repository;

public interface ResponseApiCallback<T>
{
    void onSuccess(T aResponse);
    void onError(String aMessage);
}
