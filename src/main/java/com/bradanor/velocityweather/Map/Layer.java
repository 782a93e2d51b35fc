package com.bradanor.velocityweather.Map;

import com.bradanor.velocityweather.Core.WeatherMapException;
import com.google.android.gms.maps.GoogleMap;

/**
 * Something the weather map draws over the base map. It is added to one map, refreshed from the
 * API when the map asks, and removed from the map again.
 */
public abstract class Layer {
    public interface RefreshLayerCallback {
        void onRefresh(Layer layer, Throwable throwable);
    }

    protected GoogleMap googleMap;

    /**
     * The map is set before onAdd so the subclass can draw on it. The method is final so no layer
     * skips this step.
     */
    final void attach(GoogleMap googleMap, Object options) throws WeatherMapException {
        this.googleMap = googleMap;
        onAdd(options);
    }

    protected abstract void onAdd(Object options) throws WeatherMapException;

    /**
     * This must take off the map everything the layer drew.
     */
    protected abstract void onRemove();

    /**
     * Every layer shown answers the callback once, with the error if there was one.
     */
    protected abstract void refresh(RefreshLayerCallback callback);
}
