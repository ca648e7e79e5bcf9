// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings: which controls a map shows.
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * These values are only stored, because no view reads them, and the real getters such as
     * isZoomControlsEnabled are absent.
     */
    private boolean zoomControlsEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
