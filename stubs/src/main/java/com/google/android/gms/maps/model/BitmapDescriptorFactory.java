// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory: makes marker
// images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no setup here, unlike Google Maps, which throws until its maps library is initialized.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new IllegalArgumentException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
