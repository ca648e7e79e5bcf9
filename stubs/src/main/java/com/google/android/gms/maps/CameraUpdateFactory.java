// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory: makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** The map's tiles are 256 pixels wide at zoom 0, as in a web Mercator map. */
    private static final double TILE = 256.0;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
                return position;
            }
        };
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded map. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
                int width = widthPx - 2 * padding;
                int height = heightPx - 2 * padding;
                if (width <= 0 || height <= 0) {
                    throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
                }
                // Bounds that cross the 180th meridian have a southwest longitude above the
                // northeast one, so lngFraction comes out negative and only latitude sets the
                // zoom, while Google Maps fits such bounds across the meridian.
                double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
                double zoom = MAX_ZOOM;
                if (lngFraction > 0) {
                    zoom = Math.min(zoom, log2(width / TILE / lngFraction));
                }
                if (latFraction > 0) {
                    zoom = Math.min(zoom, log2(height / TILE / latFraction));
                }
                return new CameraPosition(bounds.getCenter(), (float) Math.max(0, zoom));
            }
        };
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
