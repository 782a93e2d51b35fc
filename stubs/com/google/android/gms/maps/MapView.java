// Stand-in for Google Maps' MapView, a renderer that needs Google Play services: it draws no map,
// and hands out one GoogleMap, which keeps the camera, map type, overlays and markers.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap googleMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores savedInstanceState, unlike the real MapView, which restores saved map state.
     */
    public void onCreate(Bundle savedInstanceState) {
        googleMap = new GoogleMap(this);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        googleMap = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (googleMap != null) {
                callback.onMapReady(googleMap);
            }
        });
    }
}
