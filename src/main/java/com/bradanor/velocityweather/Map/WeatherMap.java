/*
 * Wraps the map view: it waits for the Google map, then adds, finds and removes layers, which all
 * need that map. Layers live in one list in the order they were added. Adding attaches a layer to
 * the map before listing it, removing calls onRemove before unlisting it, and onDestroy removes
 * every layer before destroying the view. Lifecycle calls pass through to the view.
 */
package com.bradanor.velocityweather.Map;

import android.app.Activity;
import android.view.MotionEvent;

import com.bradanor.velocityweather.Core.APIClient;
import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Core.WeatherMapException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Google map inside a WeatherMapView, with the weather layers drawn over it.
 */
public class WeatherMap {
    public interface OnWeatherMapDelegate {
        /**
         * The map can take layers; error tells why it cannot.
         */
        void onWeatherMapLoaded(Throwable error);

        /**
         * buttonState is STATE_PLAYING or STATE_STOPPED, progress runs to 100 over the timeline.
         */
        void onTimelineStateChanged(int buttonState, ProductInstance productInstance, int progress);
    }

    public interface OnCreateWeatherMapListener {
        void onWeatherMapReady();
    }

    /**
     * The two values passed to onTimelineStateChanged.
     */
    public static final int STATE_PLAYING = 0;
    public static final int STATE_STOPPED = 2;

    protected final WeatherMapView weatherMapView;
    protected GoogleMap googleMap;
    protected OnWeatherMapDelegate delegate;
    protected final List<Layer> layers = new ArrayList<>();

    public WeatherMap(WeatherMapView weatherMapView, Activity activity, OnCreateWeatherMapListener listener) {
        this.weatherMapView = weatherMapView;
        weatherMapView.setMapPadding(0, 0, 0, 0);
        // The view sends no touch that began on the callout or the legend; one on the map hides
        // the callout.
        weatherMapView.setOnWeatherMapViewTouchListener((view, event) -> {
            // Only a press going down hides the callout; moves and lifts do not.
            if (event.getAction() == MotionEvent.ACTION_DOWN && weatherMapView.calloutView != null) {
                weatherMapView.calloutView.hide();
            }
            // Returning false leaves the touch for the map to handle as well.
            return false;
        });
        weatherMapView.requestMap(map -> {
            // Until this runs googleMap is null, and addLayer refuses layers.
            googleMap = map;
            if (listener != null) {
                listener.onWeatherMapReady();
            }
            // The delegate is read when the map arrives, so one set later misses this call; a
            // missing key or secret arrives as the error.
            if (delegate != null) {
                delegate.onWeatherMapLoaded(APIClient.getInstance().hasKeyAndSecret() ? null
                        : new WeatherMapException("The API key and secret are not set"));
            }
        });
    }

    public void setOnWeatherMapDelegate(OnWeatherMapDelegate delegate) {
        this.delegate = delegate;
    }

    public <T extends Layer> T addLayer(Class<T> type, Object options) throws WeatherMapException {
        T layer;
        try {
            // Needs a public no-argument constructor; a type without one, such as
            // TileProductLayer, fails with WeatherMapException.
            layer = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new WeatherMapException("Cannot make a layer of " + type.getSimpleName(), e);
        }
        addLayer(layer, options);
        return layer;
    }

    void addLayer(Layer layer, Object options) throws WeatherMapException {
        if (googleMap == null) {
            throw new WeatherMapException("The map is not ready");
        }
        // attach comes first, so a layer whose onAdd throws is never listed.
        layer.attach(googleMap, options);
        layers.add(layer);
    }

    public void removeLayersByType(Class<? extends Layer> type) {
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // walked.
        for (Iterator<Layer> it = layers.iterator(); it.hasNext(); ) {
            Layer layer = it.next();
            if (type.isInstance(layer)) {
                layer.onRemove();
                it.remove();
            }
        }
    }

    public <T extends Layer> List<T> getLayersByType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Layer layer : layers) {
            if (type.isInstance(layer)) {
                // Results keep the order in which the layers were added.
                found.add(type.cast(layer));
            }
        }
        return found;
    }

    public void moveCamera(LatLng target, float zoom) {
        // Does nothing before the map is ready.
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        }
    }

    public CameraPosition getCameraPosition() {
        return googleMap.getCameraPosition();
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public void onResume() {
        weatherMapView.onResume();
    }

    public void onPause() {
        weatherMapView.onPause();
    }

    public void onDestroy() {
        // Each layer's shapes leave the map before the list empties and the view is destroyed.
        for (Layer layer : layers) {
            layer.onRemove();
        }
        layers.clear();
        weatherMapView.onDestroy();
    }
}
