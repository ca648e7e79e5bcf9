/*
 * Adapts PinManagementService's callbacks to the interactor's own GetPinSettingsCallback and
 * PinSaveCallback, so callers depend only on these interfaces. Each method forwards its arguments
 * unchanged to the matching service call. It relays the service's success or onError to the
 * caller's onSuccess or failure. The only state is the service given to the constructor.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.interactor;

import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.pin.service.PinManagementService;

public class PinManagementInteractor {

    private PinManagementService pinManagementService;

    public PinManagementInteractor(PinManagementService pinManagementService) {
        this.pinManagementService = pinManagementService;

    }

    /**
     * Receives the PinSettings loaded by getPinSettings, or the displayable error when the service
     * reports onError.
     */
    public interface GetPinSettingsCallback {
        void onSuccess(PinSettings pinSettings);

        void failure(VMCPDisplayableError vmcpDisplayableError);

    }

    /**
     * Shared by createPin and editPin; success carries no data.
     */
    public interface PinSaveCallback {
        void onSuccess();

        void failure(VMCPDisplayableError vmcpDisplayableError);
    }

    public void getPinSettings(String value, final GetPinSettingsCallback callback) {
        pinManagementService.getPinSettings(value, new PinManagementService.PinSettingsCallback() {
            @Override
            public void onPinSettingsResponse(PinSettings pinSettings) {
                callback.onSuccess(pinSettings);
            }

            @Override
            public void onError(VMCPDisplayableError vmcpDisplayableError) {
                callback.failure(vmcpDisplayableError);
            }
        });
    }

    /**
     * value goes through as the service's first argument, as in the other two methods; this class
     * checks neither it nor the PIN.
     */
    public void createPin(String value, String pin, final PinSaveCallback callback) {
        pinManagementService.createPin(value, pin, new PinManagementService.PinCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(VMCPDisplayableError vmcpDisplayableError) {
                callback.failure(vmcpDisplayableError);
            }
        });
    }

    /**
     * The old and new PIN go to the service in that order, and the outcome reaches the caller
     * through the same PinSaveCallback as createPin.
     */
    public void editPin(String value, String oldPin, String newPin, final PinSaveCallback callback) {
        pinManagementService.editPin(value, oldPin, newPin, new PinManagementService.PinCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(VMCPDisplayableError vmcpDisplayableError) {
                callback.failure(vmcpDisplayableError);
            }
        });
    }
}
