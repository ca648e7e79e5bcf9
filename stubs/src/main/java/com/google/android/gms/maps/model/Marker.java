// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a pin kept on a map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String id;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getId() {
        return id;
    }

    /**
     * The icon is only stored and nothing is redrawn, unlike Google Maps.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
