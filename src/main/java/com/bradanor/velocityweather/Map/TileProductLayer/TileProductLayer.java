/*
 * Keeps the product's instances from the API and one tile overlay on the map. refresh loads the
 * instances and shows the newest, and showInstance swaps the overlay for another instance, as the
 * timeline in WeatherMapExt does frame by frame. Nothing is drawn until the first refresh answers.
 */
package com.bradanor.velocityweather.Map.TileProductLayer;

import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Core.RequestGraphicalProduct;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.AnimationLayer;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.URL;
import java.util.List;

/**
 * A graphical product drawn as map tiles, one instance at a time; its instances come from the
 * API.
 */
public class TileProductLayer extends AnimationLayer {
    private final float alpha;
    private final float zIndex;
    private TileOverlay overlay;

    public TileProductLayer(String productCode, String productConfig, float alpha, float zIndex,
                            boolean animated, float timestep) {
        // These fields are held by AnimationLayer; the product code doubles as the name.
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.productName = productCode;
        this.alpha = alpha;
        this.zIndex = zIndex;
        this.animated = animated;
        this.timestep = timestep;
    }

    /**
     * Drawing waits for refresh, which WeatherMapExt.addTileProduct calls right after adding the
     * layer.
     */
    @Override
    protected void onAdd(Object options) {
    }

    @Override
    protected void onRemove() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    /**
     * A product whose instances carry a forecast time is a forecast, newest last; otherwise it is
     * observed, newest first.
     */
    @Override
    protected void refresh(RefreshLayerCallback callback) {
        VelocityWeatherAPI.requestProductInstances(productCode, productConfig, (instances, throwable) -> {
            // On failure the old instances and overlay stay, and the callback still runs with the
            // error.
            if (instances != null) {
                productInstances = instances;
                // The first instance decides the type: with a forecast time the layer is FORECAST,
                // otherwise RADAR, and an empty list counts as RADAR.
                setType(!instances.isEmpty() && instances.get(0).forecastTime != null ? FORECAST : RADAR);
                showInstance(getNewestProductInstance());
                if (listener != null) {
                    listener.didUpdateInstances(this, instances);
                }
            }
            callback.onRefresh(this, throwable);
        });
    }

    public List<ProductInstance> getProductInstances() {
        return productInstances;
    }

    public float getTimestep() {
        return timestep;
    }

    /**
     * Draws the tiles of the given instance in place of the ones shown.
     */
    public void showInstance(ProductInstance instance) {
        // With no map or no instance nothing changes, and the current overlay stays.
        if (googleMap == null || instance == null) {
            return;
        }
        // The final local is what the tile provider captures, so each overlay keeps fetching its
        // own instance even after requestProduct moves on.
        final RequestGraphicalProduct request = new RequestGraphicalProduct(productCode, productConfig, instance);
        requestProduct = request;
        // The new overlay is added before the old one is removed, so the map is not left without
        // tiles in between.
        TileOverlay previous = overlay;
        // Tiles are 256 pixels square; transparency is 1 - alpha, so alpha 0.7 draws at 0.3
        // transparency.
        overlay = googleMap.addTileOverlay(new TileOverlayOptions()
                .tileProvider(new UrlTileProvider(256, 256) {
                    @Override
                    public URL getTileUrl(int x, int y, int zoom) {
                        return request.getTileUrl(x, y, zoom);
                    }
                })
                .transparency(1 - alpha)
                .zIndex(zIndex));
        if (previous != null) {
            previous.remove();
        }
    }

    public TileOverlay getTileOverlay() {
        return overlay;
    }
}
