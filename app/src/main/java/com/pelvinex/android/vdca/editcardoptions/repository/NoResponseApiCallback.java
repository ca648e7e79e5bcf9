/*
 * Callback for operations that return no result; onFailure's message can be null.
 */
package com.pelvinex.android.vdca.editcardoptions.repository;

public interface NoResponseApiCallback
{
    void onSuccess();
    void onFailure(String aMessage);
}
