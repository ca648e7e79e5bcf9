/*
 * Shows locator results as pins on a Google Map. onCreate requests the map asynchronously.
 * onMapReady configures it and tells the host activity, which then passes locations to
 * loadLocations. Locations are grouped by LocatorUtil into pins keyed by a string. Each marker's
 * id is mapped to that key so that a tapped marker can hand its whole group to the activity
 * through MapInterface. Marker images load through Picasso into LocatorMarker targets, which are
 * kept in a list so that pending loads can be cancelled when the fragment is removed.
 */
package com.pelvinex.android.vmcp.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.common.utils.CurrentLocationFinder;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocatorUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.adapters.LocatorMarker;
import com.pelvinex.android.vmcp.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LocatorMapFragment extends SupportMapFragment implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    private Picasso mPicasso;
    private GoogleMap mMap;
    /**
     * Pin key to the locations sharing that pin. It is rebuilt on every loadLocations call and
     * read by onMarkerClick and the zoom listener.
     */
    private ArrayMap<String, List<LocationInfoDTO>> mapPins;
    /**
     * Map marker id to pin key. It links a tapped Marker back to its group in mapPins.
     */
    private ArrayMap<String, String> markerPinIds = new ArrayMap<>();
    /**
     * Zoom used when there are no pins to fit and the camera centres on a single point.
     */
    private final float DEFAULT_ZOOM_WHEN_NO_PINS = 15;
    private final int FIRST_ITEM = 0;
    /**
     * Padding in pixels around the fitted pin bounds, so edge pins don't sit against the map
     * border.
     */
    private static final int MAP_PADDING = 250;
    /**
     * Keeps every Picasso target created for single-location markers, so their requests can be
     * cancelled in onDestroy.
     */
    private ArrayList<LocatorMarker> targetList = new ArrayList<LocatorMarker>();

    public interface MapInterface {
        void onPinSelected(List<LocationInfoDTO> pinData);

        void onMapReady();
    }

    public static LocatorMapFragment newInstance() {
        return new LocatorMapFragment();
    }

    /**
     * mapPins is rebuilt even before the map is ready. Drawing happens only once mMap exists: old
     * markers are cleared, then the camera fits the pins, or centres on the target or current
     * location when there are none.
     */
    public void loadLocations(List<LocationInfoDTO> locations, LatLng targetPinLocation) {
        if (!isAttached()) {
            return;
        }
        mapPins = LocatorUtil.createMapPins(locations);
        if (mMap != null) {
            mMap.clear();
            if (mapPins != null && mapPins.size() > 0) {
                addMarkers();
                zoomToFitPins();
            } else {
                moveCameraTo(targetPinLocation);
            }
        }
    }

    /**
     * Called by the host after a runtime grant, since onMapReady may have run before permission
     * existed.
     */
    public void notifyLocationPermissionsGranted() {
        enableMyLocation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicasso = VmcpApplication.getPicassoClient();
        // onMapReady is called back with the map later. Until then mMap stays null and
        // loadLocations only stores pins.
        getMapAsync(this);

    }

    /**
     * Turns off the built-in zoom, toolbar and my-location button, and routes marker and
     * info-window taps to this fragment. The host activity must implement MapInterface because of
     * the cast below.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        enableMyLocation();
        if (getActivity() != null) {
            ((MapInterface) getActivity()).onMapReady();
        }
    }

    private boolean isAttached() {
        return getActivity() != null && isAdded();
    }

    /**
     * newLatLngBounds with padding needs the map's size, so fitting waits for the next global
     * layout pass. The listener removes itself after running once.
     */
    private void zoomToFitPins() {
        final View view = getView();
        if (view != null && view.getViewTreeObserver().isAlive()) {
            final LocatorMapFragment fragment = this;
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            // builder.build() throws if no point was included. mapPins may have
                            // been replaced with an empty or null result since this was queued.
                            if (mapPins == null || mapPins.isEmpty()) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }
                            // One point per group is included, namely the first location's
                            // coordinates. Example: two groups give a box spanning both, padded by
                            // 250 px.
                            if (mapPins.values() != null && mapPins.size() > 0) {
                                for (List<LocationInfoDTO> sameLocPins : mapPins.values()) {
                                    builder.include(new LatLng(sameLocPins.get(FIRST_ITEM).getLocationMetaData().getCoordinates().getLatitude(),
                                            sameLocPins.get(FIRST_ITEM).getLocationMetaData().getCoordinates().getLongitude()));
                                }
                            }
                            LatLngBounds bounds = builder.build();
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            fragment.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING));
                        }
                    });
        }
    }

    /**
     * Centres on targetPinLocation at zoom 15, or on the current location when no target is given.
     * If neither is known, the camera does not move.
     */
    private void moveCameraTo(LatLng targetPinLocation) {
        CameraPosition cameraPosition = null;
        if (targetPinLocation == null) {
            LatLng currentLatLng = CurrentLocationFinder.getInstance().getCurrentLocation();
            if (currentLatLng != null) {
                cameraPosition = new CameraPosition.Builder().target(currentLatLng).zoom(DEFAULT_ZOOM_WHEN_NO_PINS).build();
            }
        } else {
            cameraPosition = new CameraPosition.Builder().target(targetPinLocation).zoom(DEFAULT_ZOOM_WHEN_NO_PINS).build();
        }
        if (mMap != null && cameraPosition != null) {
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Creates one marker per group. Position, title (street) and snippet (city) come from the
     * group's first location. A group with one location gets its own marker image via Picasso,
     * falling back to the default pin on error. A group with several gets the multi-pin icon.
     */
    private void addMarkers() {
        Marker marker;
        if (targetList != null) {
            targetList.clear();
        }
        for (List<LocationInfoDTO> sameLocPins : mapPins.values()) {
            if (sameLocPins.get(FIRST_ITEM) != null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(
                                new LatLng(sameLocPins.get(FIRST_ITEM).getLocationMetaData().getCoordinates().getLatitude(), sameLocPins.get(FIRST_ITEM).getLocationMetaData().getCoordinates().getLongitude()))
                        .title(sameLocPins.get(FIRST_ITEM).getLocationMetaData().getAddress().getStreet())
                        .snippet(sameLocPins.get(FIRST_ITEM).getLocationMetaData().getAddress().getCity());
                marker = mMap.addMarker(markerOptions);
                marker.hideInfoWindow();
                // This id-to-key entry lets onMarkerClick find the group.
                markerPinIds.put(marker.getId(), LocatorUtil.getMapPinKey(sameLocPins.get(FIRST_ITEM)));
                if (sameLocPins.size() == 1) {
                    // The target is added to targetList before loading, so onDestroy can cancel
                    // it.
                    LocatorMarker locatorMarker = new LocatorMarker(marker, getActivity());
                    targetList.add(locatorMarker);
                    String url = sameLocPins.get(FIRST_ITEM) != null && sameLocPins.get(FIRST_ITEM).getMarkerUrl() != null ? sameLocPins.get(FIRST_ITEM).getMarkerUrl().concat(Util.getCardArtUrlSuffix(getActivity())) : null;
                    if (url != null) {
                        mPicasso.load(url).error(LayoutUtils.getDrawableFromVectorDrawable(R.drawable.ic_default_pin, getContext())).into(locatorMarker);
                    }
                } else {
                    marker.setIcon(getMarkerIcon(R.drawable.ic_default_multi_pin));
                }
            }
        }
    }

    private BitmapDescriptor getMarkerIcon(int id) {
        return BitmapDescriptorFactory.fromBitmap(LayoutUtils.convertDrawableToBitmap(Util.getDrawable(getActivity(), id)));
    }

    private void enableMyLocation() {
        final FragmentActivity activity = getActivity();
        if (activity != null && mMap != null) {
            try {
                // Either fine or coarse permission is enough to show the my-location layer.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                }
            } catch (SecurityException ex) {
                Log.e("SecurityException", "Location permission not granted - " + Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Returning true consumes the tap, so the map skips its default info window and camera move.
     * The activity receives the full group for the tapped pin.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (getActivity() == null) {
            return false;
        }
        String pinId = markerPinIds.get(marker.getId());
        List<LocationInfoDTO> pinData = mapPins.get(pinId);
        ((MapInterface) getActivity()).onPinSelected(pinData);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loads are cancelled only when the fragment is being removed, not on a
        // configuration-change destroy.
        if (isRemoving()) {
            if (targetList != null) {
                for (LocatorMarker locatorTarget : targetList) {
                    mPicasso.cancelRequest(locatorTarget);
                }
                targetList.clear();
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        //Do Nothing
    }

}
