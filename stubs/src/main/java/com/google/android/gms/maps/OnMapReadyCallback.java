// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback: hears that a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
