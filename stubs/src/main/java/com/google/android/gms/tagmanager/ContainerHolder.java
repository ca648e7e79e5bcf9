// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.ContainerHolder: holds a loaded
// container and tells its listener when the container is available.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class ContainerHolder {

    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final String containerId;
    private final Status status;

    ContainerHolder(String containerId, Status status) {
        this.containerId = containerId;
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /** A loaded container is available at once, so the listener hears of it when it registers. */
    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        if (listener != null && status.isSuccess()) {
            // Passes the container id where Google Tag Manager passes a container version.
            listener.onContainerAvailable(this, containerId);
        }
    }
}
