/*
 * Extends the map with products and a timeline, driven from one main-thread Handler that runs two
 * self-reposting tasks. refresh asks every layer for new instances once each period while the map
 * is resumed. step shows one frame of every animated tile product per timestep. The first animated
 * tile product is the timeline: its instances, put oldest first, set the frame count and the
 * progress sent to the delegate. API answers arrive later on the main thread, so map products,
 * alerts and the METAR pin each check that they are still current before drawing.
 */
package com.bradanor.velocityweather.Map;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.bradanor.velocityweather.Core.Legend;
import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Core.RequestTextProduct;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Core.WeatherMapException;
import com.bradanor.velocityweather.Map.ManualStormVector.ManualStormVectorLayer;
import com.bradanor.velocityweather.Map.TileProductLayer.TileProductLayer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The weather map with its products: tile products on a timeline that plays, map products
 * (sensors, tracks, strikes), NWS alert polygons, a METAR pin, legends, and a refresh of the
 * products every refresh period. A long press on the map asks the weather product's value there,
 * or moves the end of a manual storm vector.
 */
public class WeatherMapExt extends WeatherMap {
    public interface OnLegendsUpdatedCallback {
        void onLegendsUpdated(List<Pair<String, Legend>> legends, Throwable throwable);
    }

    /**
     * Each product's code is the path segment that requestMapProduct asks for.
     */
    public enum Product {
        BASIC_SENSORS("sensor_basic"),
        ADVANCED_SENSORS("sensor_advanced"),
        LIGHTNING_STRIKES("lightning_strikes"),
        HURRICANE_HUNTER("hurricane_hunter"),
        NHC_TRACK("nhc_track"),
        BARON_STORM_VECTORS("baron_storm_vectors"),
        SPAGHETTI_PLOTS("spaghetti_plots"),
        NWS_STORM_VECTORS("nws_storm_vectors");

        final String code;

        Product(String code) {
            this.code = code;
        }
    }

    /**
     * Map types 1 and 2 are Google's normal and satellite maps; 100 and 101 are the normal map in
     * a light or a dark style.
     */
    public static final int MAP_TYPE_LIGHT = 100;
    public static final int MAP_TYPE_DARK = 101;
    /**
     * Styles for MAP_TYPE_LIGHT and MAP_TYPE_DARK, passed to the map as they stand.
     */
    private static final String LIGHT_STYLE = "[{\"stylers\":[{\"lightness\":60},{\"saturation\":-80}]}]";
    private static final String DARK_STYLE = "[{\"stylers\":[{\"invert_lightness\":true},{\"saturation\":-80}]}]";
    private static final String TAG = "WeatherMapExt";

    /**
     * The timeline and refresh tasks are posted here, so they run on the main thread alongside the
     * API callbacks and share fields without locks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLegendsUpdatedCallback legendsCallback;
    private final List<Marker> mapProductMarkers = new ArrayList<>();
    private final List<Polygon> alertPolygons = new ArrayList<>();
    /**
     * Each counter is bumped to mark earlier requests stale; an answer is drawn only if the
     * counter still holds the value it had when the request was sent.
     */
    private int mapProductsGeneration;
    private int alertsGeneration;
    private Marker metarPin;
    private RequestTextProduct<?> metarRequest;
    private long refreshPeriodMillis;
    private boolean playing;
    /**
     * The index of the next frame on the timeline, wrapped to the frame count on each step.
     */
    private int frame;

    public WeatherMapExt(WeatherMapView weatherMapView, Activity activity, OnCreateWeatherMapListener listener) {
        super(weatherMapView, activity, listener);
        weatherMapView.setOnWeatherMapViewLongTouchListener((event, x, y) -> {
            if (googleMap != null) {
                // The view gives screen pixels, and the projection turns them into the map point
                // pressed; returning true marks the long touch as handled.
                onLongTouch(googleMap.getProjection().fromScreenLocation(new Point((int) x, (int) y)));
            }
            return true;
        });
    }

    private void onLongTouch(LatLng point) {
        // A storm vector takes the long press first; only without one does the timeline product
        // get a point query, and with neither the press does nothing.
        List<ManualStormVectorLayer> vectors = getLayersByType(ManualStormVectorLayer.class);
        if (!vectors.isEmpty()) {
            vectors.get(0).setEnd(point);
            return;
        }
        final TileProductLayer layer = timelineLayer();
        if (layer != null) {
            // The callout shows "name: value", or the error's message on failure.
            layer.getPointQuery(point, (value, throwable) -> showCallout(
                    throwable == null ? layer.getProductName() + ": " + value : throwable.getMessage()));
        }
    }

    private void showCallout(String text) {
        if (weatherMapView.calloutView != null) {
            weatherMapView.calloutView.show(text);
        }
    }

    public void setMapType(int type) {
        if (googleMap == null) {
            return;
        }
        // Only MAP_TYPE_SATELLITE gives satellite; every other value, 100 and 101 included, uses
        // the normal map, and a null style clears any style set before.
        googleMap.setMapType(type == GoogleMap.MAP_TYPE_SATELLITE ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setMapStyle(type == MAP_TYPE_LIGHT ? new MapStyleOptions(LIGHT_STYLE)
                : type == MAP_TYPE_DARK ? new MapStyleOptions(DARK_STYLE) : null);
    }

    /**
     * Adds a graphical product in tiles. Its opacity runs from 0 to 1; layers of a higher zIndex
     * are drawn over lower ones; an animated product plays on the timeline, timestep seconds a
     * frame.
     */
    public TileProductLayer addTileProduct(String productCode, String productConfig, float alpha, float zIndex,
                                           boolean animated, float timestep) {
        TileProductLayer layer = new TileProductLayer(productCode, productConfig, alpha, zIndex, animated, timestep);
        try {
            // The options are null because the layer takes its settings through the constructor;
            // before the map is ready this fails, and null is returned.
            addLayer(layer, null);
        } catch (WeatherMapException e) {
            Log.w(TAG, "tile product " + productCode + " not added", e);
            return null;
        }
        ((Layer) layer).refresh((refreshed, throwable) -> reportStopped());
        return layer;
    }

    public void addMapProduct(Product product, float alpha) {
        // The generation is read but not bumped, so several map products can load together; only
        // removeMapProducts makes their answers stale.
        final int generation = mapProductsGeneration;
        VelocityWeatherAPI.requestMapProduct(product.code, (points, throwable) -> {
            // A failed request draws nothing and passes on no error.
            if (points == null || googleMap == null || generation != mapProductsGeneration) {
                return;
            }
            for (Pair<LatLng, String> point : points) {
                mapProductMarkers.add(googleMap.addMarker(new MarkerOptions().position(point.first)
                        .title(point.second).alpha(alpha)));
            }
        });
    }

    public void removeMapProducts() {
        // Bumping first drops answers still on the way for products asked for before this call.
        mapProductsGeneration++;
        for (Marker marker : mapProductMarkers) {
            marker.remove();
        }
        mapProductMarkers.clear();
    }

    public void setNWSAlertPolygonsEnabled(boolean enabled) {
        // Bumped on every call, so only the latest call's answer draws, and disabling drops any
        // answer still pending.
        final int generation = ++alertsGeneration;
        for (Polygon polygon : alertPolygons) {
            polygon.remove();
        }
        alertPolygons.clear();
        if (!enabled) {
            return;
        }
        VelocityWeatherAPI.requestAlerts((polygons, throwable) -> {
            if (polygons == null || googleMap == null || generation != alertsGeneration) {
                return;
            }
            for (List<LatLng> points : polygons) {
                // Polygons are filled in translucent red with an opaque red outline.
                alertPolygons.add(googleMap.addPolygon(new PolygonOptions().addAll(points)
                        .fillColor(0x55ff0000).strokeColor(0xffff0000)));
            }
        });
    }

    /**
     * Drops a pin at the point, showing the current conditions of the nearest station.
     */
    public void showMetarPin(LatLng point) {
        // Clears any earlier pin and request first, so at most one pin shows at a time.
        hideMetarPin();
        if (googleMap == null) {
            return;
        }
        final Marker pin = googleMap.addMarker(new MarkerOptions().position(point));
        metarPin = pin;
        metarRequest = VelocityWeatherAPI.requestMETAR(point, (condition, throwable) -> {
            // An answer for a pin that has since been hidden or replaced is dropped.
            if (pin != metarPin) {
                return;
            }
            if (condition == null) {
                // On failure the error message becomes the pin's title; on success the snippet is
                // the weather text plus the temperature when it is known, e.g. 21 °C reads "21°C"
                // under METRIC or "70°F" otherwise (21 × 9 / 5 + 32 = 69.8, rounded).
                pin.setTitle(throwable.getMessage());
            } else {
                pin.setTitle(condition.station);
                pin.setSnippet(condition.weatherCodeText + (condition.temperature == null ? ""
                        : " " + condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit)));
            }
            // The callout shows the title, and the snippet on a second line when there is one.
            showCallout(pin.getTitle() + (pin.getSnippet() == null ? "" : "\n" + pin.getSnippet()));
        });
    }

    public void hideMetarPin() {
        if (metarRequest != null) {
            // The pin check in showMetarPin drops any answer that still arrives.
            metarRequest.cancel(false);
            metarRequest = null;
        }
        if (metarPin != null) {
            metarPin.remove();
            metarPin = null;
            // The callout is hidden only when a pin was shown.
            if (weatherMapView.calloutView != null) {
                weatherMapView.calloutView.hide();
            }
        }
    }

    public Marker getMetarPin() {
        return metarPin;
    }

    public void setOnLegendsUpdatedCallback(OnLegendsUpdatedCallback callback) {
        legendsCallback = callback;
    }

    /**
     * Asks the legend of each tile product; when all have answered, the legend view shows them
     * and the callback gets them, keyed by product code, with the last error if any failed.
     */
    public void updateLegends() {
        final List<TileProductLayer> tileLayers = getLayersByType(TileProductLayer.class);
        // legends is indexed like tileLayers, so the result keeps layer order whatever order the
        // answers come in; pending counts the answers still due.
        final Legend[] legends = new Legend[tileLayers.size()];
        final Throwable[] error = new Throwable[1];
        final int[] pending = {tileLayers.size()};
        for (int i = 0; i < tileLayers.size(); i++) {
            final int index = i;
            tileLayers.get(i).getLegend((legend, throwable) -> {
                legends[index] = legend;
                if (throwable != null) {
                    error[0] = throwable;
                }
                // Only the last answer builds the result: failed layers are left out, and error
                // keeps the last failure seen. With no tile products pending starts at 0, and
                // neither the view nor the callback is called.
                if (--pending[0] == 0) {
                    List<Pair<String, Legend>> result = new ArrayList<>();
                    for (int j = 0; j < legends.length; j++) {
                        if (legends[j] != null) {
                            result.add(new Pair<>(tileLayers.get(j).getProductCode(), legends[j]));
                        }
                    }
                    if (weatherMapView.legendPagerAdapter != null) {
                        weatherMapView.legendPagerAdapter.setLegends(result);
                    }
                    if (legendsCallback != null) {
                        legendsCallback.onLegendsUpdated(result, error[0]);
                    }
                }
            });
        }
    }

    public void showLegendView() {
        if (weatherMapView.legendViewPager != null) {
            weatherMapView.legendViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every refresh period (in minutes) the products ask the API for their newest instances.
     */
    public void setRefreshPeriod(int minutes) {
        // Minutes become milliseconds as a long, e.g. 5 gives 300000; the new period applies from
        // the next onResume or the next refresh run.
        refreshPeriodMillis = minutes * 60000L;
    }

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // A copy is walked, so the loop is not disturbed if the list changes during a layer's
            // refresh.
            for (Layer layer : new ArrayList<>(layers)) {
                layer.refresh((refreshed, throwable) -> reportStopped());
            }
            // Reposts itself, so refreshing goes on until onPause or onDestroy removes it.
            handler.postDelayed(this, refreshPeriodMillis);
        }
    };

    /**
     * The first animated tile product sets the timeline.
     */
    private TileProductLayer timelineLayer() {
        for (TileProductLayer layer : getLayersByType(TileProductLayer.class)) {
            // Order follows the layers list, so the earliest-added animated tile product wins; a
            // tile product that is not animated never sets the timeline.
            if (layer.isAnimated()) {
                return layer;
            }
        }
        return null;
    }

    private static List<ProductInstance> oldestFirst(TileProductLayer layer) {
        List<ProductInstance> frames = new ArrayList<>(layer.getProductInstances());
        // RADAR lists are reversed and FORECAST lists keep their order; the copy leaves the
        // layer's own list untouched.
        if (layer.getType() == AnimationLayer.RADAR) {
            Collections.reverse(frames);
        }
        return frames;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            TileProductLayer timeline = timelineLayer();
            List<ProductInstance> frames = timeline == null ? Collections.<ProductInstance>emptyList() : oldestFirst(timeline);
            // The timeline may have lost its layer or its instances since the last step; playback
            // then stops.
            if (frames.isEmpty()) {
                stopAnimation();
                return;
            }
            // Wraps the index so playback loops: with 4 frames, frame 4 becomes 0, and a list
            // shortened by a refresh also wraps.
            frame %= frames.size();
            for (TileProductLayer layer : getLayersByType(TileProductLayer.class)) {
                List<ProductInstance> own = oldestFirst(layer);
                if (layer.isAnimated() && !own.isEmpty()) {
                    // A layer with fewer frames than the timeline holds on its last frame, e.g. 3
                    // frames at frame 5 shows index 2.
                    layer.showInstance(own.get(Math.min(frame, own.size() - 1)));
                }
            }
            if (delegate != null) {
                // Progress is the share of frames shown: frame 0 of 4 gives 25, and the last frame
                // gives 100.
                delegate.onTimelineStateChanged(STATE_PLAYING, frames.get(frame), (frame + 1) * 100 / frames.size());
            }
            frame++;
            // timestep is in seconds with a floor of 0.1, so 2 gives 2000 ms and 0.05 gives 100
            // ms.
            handler.postDelayed(this, (long) (Math.max(timeline.getTimestep(), 0.1f) * 1000));
        }
    };

    public void startAnimation() throws WeatherMapException {
        TileProductLayer timeline = timelineLayer();
        if (timeline == null || timeline.getProductInstances().isEmpty()) {
            throw new WeatherMapException("There is no animated product to play");
        }
        // Removing a pending step first keeps a second start from running two loops.
        handler.removeCallbacks(step);
        playing = true;
        frame = 0;
        handler.post(step);
    }

    /**
     * Stops the timeline on the newest instance of each animated product.
     */
    public void stopAnimation() {
        // Cleared before reportStopped, which reports only while not playing.
        playing = false;
        handler.removeCallbacks(step);
        for (TileProductLayer layer : getLayersByType(TileProductLayer.class)) {
            if (layer.isAnimated()) {
                layer.showInstance(layer.getNewestProductInstance());
            }
        }
        reportStopped();
    }

    public boolean isAnimating() {
        return playing;
    }

    private void reportStopped() {
        TileProductLayer timeline = timelineLayer();
        if (!playing && delegate != null) {
            // Progress reads 100, with the timeline's newest instance, or null when there is no
            // timeline.
            delegate.onTimelineStateChanged(STATE_STOPPED, timeline == null ? null : timeline.getNewestProductInstance(), 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removed first so that resuming twice does not post refresh twice; a period of 0 or less
        // leaves refreshing off.
        handler.removeCallbacks(refresh);
        if (refreshPeriodMillis > 0) {
            handler.postDelayed(refresh, refreshPeriodMillis);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
        // Playback stops on pause and does not restart by itself.
        if (playing) {
            stopAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending refresh and step; playing is cleared directly, not
        // through stopAnimation, so no instances are redrawn on a map being torn down.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        hideMetarPin();
        super.onDestroy();
    }
}
