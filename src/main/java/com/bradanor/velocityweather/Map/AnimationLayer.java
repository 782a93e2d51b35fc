/*
 * Holds the state of one timed weather product layer on the map: its list of product instances,
 * whether it is radar or forecast, its product code, config and name, and an optional graphical
 * product request. The radar or forecast type decides which end of the instance list counts as
 * newest. That newest instance supplies the time for point queries. Point queries and legend
 * requests go to VelocityWeatherAPI with the layer's code and config, and problems found before a
 * request is made reach the caller's callback as a Throwable.
 */
package com.bradanor.velocityweather.Map;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Core.RequestGraphicalProduct;
import com.bradanor.velocityweather.Core.RequestTextProduct;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.AsyncTask;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class AnimationLayer extends Layer {

    public interface AnimationLayerListener {
        void didUpdateInstances(AnimationLayer layer, List<ProductInstance> instances);
    }

    /**
     * Restricts getType and setType to RADAR or FORECAST at lint time only; the annotation is not
     * kept in the compiled class, so other ints still pass at run time.
     */
    @IntDef({RADAR, FORECAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public static final int RADAR = 0;
    public static final int FORECAST = 1;

    /**
     * Starts empty; getNewestProductInstance treats null the same as an empty list and returns
     * null.
     */
    protected List<ProductInstance> productInstances = new ArrayList<>();
    protected float timestep;
    protected boolean animated = true;
    /**
     * Defaults to RADAR, so a layer that never calls setType reads its newest instance from index
     * 0.
     */
    private @Type int type = RADAR;

    protected String productCode; // Product Code.
    protected String productConfig; // Product Config.
    protected String productName; // Product Name.
    protected AnimationLayerListener listener;

    /**
     * When set and carrying a non-empty forecast time, that time takes over the first time
     * argument of point queries.
     */
    protected RequestGraphicalProduct requestProduct;

    /**
     * This method is used to request new Instances for this AnimationLayer
     * @param callback The Callback method to handle the response..
     */
    protected void refresh(RefreshLayerCallback callback) {
    }


    /**
     * Radar lists are read newest-first and forecast lists newest-last: with instances A, B, C a
     * radar layer returns A and a forecast layer returns C.
     */
    @Nullable
    public ProductInstance getNewestProductInstance() {
        if(productInstances == null || productInstances.isEmpty()) return null;

        if(type == AnimationLayer.RADAR) {
            return productInstances.get(0);
        } else {
            return productInstances.get(productInstances.size() - 1);
        }
    }

    /**
     * Get the Type of Animation Layer
     * @return {@link AnimationLayer#RADAR} or {@link AnimationLayer#FORECAST}
     */
    @Type
    public int getType() {
        return type;
    }

    protected void setType(@Type int type) {
        this.type = type;
    }

    public RequestTextProduct getPointQuery(@NonNull LatLng point, @NonNull VelocityWeatherAPI.RequestPointQueryCallback callback) {
        // A null point or callback returns null and no callback is made, even when a callback was
        // given.
        if(point == null || callback == null) return null;

        // An empty instance list is reported through the callback before returning null, so the
        // caller learns why no request was made.
        if(getNewestProductInstance() == null) {
            callback.onResponse(null,new Throwable("No product instances for productCode " + productCode));
            return null;
        }

        String forecastTime = null;
        if(requestProduct != null) forecastTime = requestProduct.getForecastTime();

        // With no forecast time, the newest instance time T is the first time argument and the
        // second is null; with forecast time F, F goes first and T second.
        return VelocityWeatherAPI.requestPointQuery(
                productCode
                , productConfig
                , TextUtils.isEmpty(forecastTime) ? getNewestProductInstance().time : forecastTime
                , TextUtils.isEmpty(forecastTime) ? null : getNewestProductInstance().time
                , point
                , callback);
    }

    public AsyncTask getLegend(@NonNull VelocityWeatherAPI.RequestProductLegendsCallback callback) {

        // A missing code or config is reported through the callback, and null is returned instead
        // of a task.
        if(productCode == null || productConfig == null) {
            callback.onResponse(null, new Throwable("productCode == null || productConfig == null"));
            return null;
        }

        return VelocityWeatherAPI.requestLegends(productCode, productConfig, callback);
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductConfig() {
        return productConfig;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isAnimated() {
        return animated;
    }
}
