/*
 * A Picasso Target that puts a downloaded image on a Google Maps Marker, scaled to the pin size
 * set in resources. If the load fails and Picasso supplies an error drawable, it falls back to the
 * default pin vector. Equality and hash code come from the wrapped marker, so two targets for the
 * same marker are equal; this keeps their behavior in hash-based collections consistent.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;

public class LocatorMarker implements Target {

    private static final String TAG = LocatorMarker.class.getCanonicalName();

    private Marker marker;
    private Context context;

    public LocatorMarker(Marker marker,Context context) {
        this.marker = marker;
        this.context = context;
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LocatorMarker) {
            Marker extraMarker = ((LocatorMarker) o).marker;
            return marker.equals(extraMarker);
        } else {
            return false;
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap icon, Picasso.LoadedFrom from) {
        Log.d(TAG,"onBitmapLoaded for Location Marker");
        // Width and height come from the integer resources loc_pin_width and loc_pin_height in dp,
        // converted to pixels. Passing false turns off bilinear filtering during scaling.
        Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, Util.dipsToPix(context.getResources().getInteger(R.integer.loc_pin_width),context), Util.dipsToPix(context.getResources().getInteger(R.integer.loc_pin_height),context), false);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledIcon));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Log.d(TAG,"onBitmapFailed for Location Marker");
        // The default pin is set only when Picasso passes an error drawable; otherwise the marker
        // keeps its current icon. An IllegalArgumentException from the drawable-to-bitmap
        // conversion is logged and dropped.
        if(errorDrawable != null){
        try {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(LayoutUtils.convertDrawableToBitmap(
                    LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_default_pin,context))));
        } catch (IllegalArgumentException e) {
            Log.e(TAG,"Failed to set icon ");
        }
    }

    }

    /**
     * Nothing is shown before the load finishes, so the marker keeps its existing icon.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // no-op
    }
}
