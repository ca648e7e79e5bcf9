// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a fragment that holds a
// GoogleMap stand-in. Its view is a plain placeholder, one solid colour with a word on it; the map
// is handed to its callbacks on the main thread once the view exists.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xC8));
        placeholder.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("Map");
        map = new GoogleMap(inflater.getContext(), placeholder);
        deliver();
        return placeholder;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // There is no check that this runs on the main thread, which the real fragment requires of
        // getMapAsync.
        pending.add(callback);
        deliver();
    }

    private void deliver() {
        if (map == null || pending.isEmpty()) {
            return;
        }
        final GoogleMap ready = map;
        final List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(ready);
            }
        });
    }
}
