/*
 * Receives the display model once initialize finishes, whether or not PIN settings loaded.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

public interface InitializationCallback {
    void onViewModelInitialized(ManageCardOptionsModel model);
}
