// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate: a move of a map's camera, worked
// out from the map's size when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current, int widthPx, int heightPx);
}
