/*
 * Draws a start marker, an end marker and a line between them when added, and keeps the line
 * joined to the markers when the end moves; there is nothing to fetch from the API.
 */
package com.bradanor.velocityweather.Map.ManualStormVector;

import com.bradanor.velocityweather.Map.Layer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;

/**
 * A storm's motion drawn by hand: from the storm (the camera's centre when added) to where it will
 * be after the options' minutes; a long press on the map moves that end.
 */
public class ManualStormVectorLayer extends Layer {
    private ManualStormVectorLayerOptions options;
    private Marker start;
    private Marker end;
    private Polyline vector;

    @Override
    protected void onAdd(Object options) {
        // Options of any other type, or null, fall back to the defaults of red and 60 minutes.
        this.options = options instanceof ManualStormVectorLayerOptions
                ? (ManualStormVectorLayerOptions) options : new ManualStormVectorLayerOptions();
        LatLng storm = googleMap.getCameraPosition().target;
        // The end starts 0.1 degrees of longitude east of the storm until the user moves it.
        LatLng later = new LatLng(storm.latitude, storm.longitude + 0.1);
        start = googleMap.addMarker(new MarkerOptions().position(storm).title("Storm"));
        end = googleMap.addMarker(new MarkerOptions().position(later).title("+" + this.options.minutes + " min"));
        vector = googleMap.addPolyline(new PolylineOptions().add(storm, later).color(this.options.color));
    }

    public void setEnd(LatLng position) {
        end.setPosition(position);
        // The start stays put; only the end and the line follow the new position.
        vector.setPoints(Arrays.asList(start.getPosition(), position));
    }

    @Override
    protected void onRemove() {
        // Valid only after onAdd has drawn the three shapes.
        start.remove();
        end.remove();
        vector.remove();
    }

    @Override
    protected void refresh(RefreshLayerCallback callback) {
        // Nothing to fetch, so it answers at once with no error.
        callback.onRefresh(this, null);
    }
}
