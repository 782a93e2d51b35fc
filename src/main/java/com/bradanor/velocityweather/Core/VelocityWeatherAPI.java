/*
 * Turns each question for the API into one RequestTextProduct: a path, a query string, and a
 * reader that maps the JSON answer into model objects. Every method starts its request at once,
 * returns the running task, and adapts its typed callback to the generic one by method reference.
 * A missing required JSON field makes the reader throw, and that reaches the callback as the
 * throwable with a null result.
 */
package com.bradanor.velocityweather.Core;

import android.net.Uri;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The weather API's requests. Each runs in the background and answers its callback on the main
 * thread, with the result or with what went wrong.
 */
public class VelocityWeatherAPI {
    /**
     * Each callback receives the result with a null throwable on success, or null with the error
     * on failure.
     */
    public interface RequestMetarCallback {
        void onResponse(Condition condition, Throwable throwable);
    }

    public interface RequestDailyCallback {
        void onResponse(DailyForecast dailyForecast, Throwable throwable);
    }

    public interface RequestHourlyCallback {
        void onResponse(HourlyForecast hourlyForecast, Throwable throwable);
    }

    public interface RequestProductInstancesCallback {
        void onResponse(List<ProductInstance> instances, Throwable throwable);
    }

    public interface RequestProductLegendsCallback {
        void onResponse(Legend legend, Throwable throwable);
    }

    public interface RequestPointQueryCallback {
        void onResponse(String value, Throwable throwable);
    }

    public interface RequestAlertsCallback {
        void onResponse(List<List<LatLng>> polygons, Throwable throwable);
    }

    public interface RequestMapProductCallback {
        void onResponse(List<Pair<LatLng, String>> points, Throwable throwable);
    }

    /**
     * Coordinates are written as Java's default double text, e.g. (40.5, -105.25) gives
     * "lat=40.5&lon=-105.25".
     */
    private static String at(LatLng point) {
        return "lat=" + point.latitude + "&lon=" + point.longitude;
    }

    private static String product(String productCode, String productConfig) {
        // Both segments are percent-encoded, so a code holding '/' or spaces stays one path
        // segment.
        return "/products/" + Uri.encode(productCode) + "/" + Uri.encode(productConfig);
    }

    /**
     * The current conditions at the station nearest the point.
     */
    public static RequestTextProduct<Condition> requestMETAR(LatLng point, RequestMetarCallback callback) {
        // Reads the station along with the fields shared with a forecast period.
        return new RequestTextProduct<>("/metar/nearest.json", at(point), Condition::fromJson, callback::onResponse).start();
    }

    /**
     * The forecast for the day of the given time.
     */
    public static RequestTextProduct<DailyForecast> requestNDFDBasic(LatLng point, Date date, RequestDailyCallback callback) {
        // The time is sent in the API's UTC text form.
        return new RequestTextProduct<>("/forecast/daily.json", at(point) + "&time=" + APIClient.formatTime(date),
                DailyForecast::fromJson, callback::onResponse).start();
    }

    /**
     * The forecast for the hour of the given time.
     */
    public static RequestTextProduct<HourlyForecast> requestNDFDHourly(LatLng point, Date date, RequestHourlyCallback callback) {
        // The hourly answer has the fields of a single period, so the reader fills a
        // HourlyForecast directly with Forecast.read.
        return new RequestTextProduct<>("/forecast/hourly.json", at(point) + "&time=" + APIClient.formatTime(date), json -> {
            HourlyForecast hourly = new HourlyForecast();
            hourly.read(json);
            return hourly;
        }, callback::onResponse).start();
    }

    public static RequestTextProduct<List<ProductInstance>> requestProductInstances(String productCode, String productConfig,
                                                                                  RequestProductInstancesCallback callback) {
        // Instances keep the API's order; the query is empty, so only ts and sig follow the path.
        return new RequestTextProduct<>(product(productCode, productConfig) + "/instances.json", "", json -> {
            List<ProductInstance> instances = new ArrayList<>();
            JSONArray array = json.getJSONArray("instances");
            for (int i = 0; i < array.length(); i++) {
                instances.add(ProductInstance.fromJson(array.getJSONObject(i)));
            }
            return instances;
        }, callback::onResponse).start();
    }

    public static RequestTextProduct<Legend> requestLegends(String productCode, String productConfig,
                                                            RequestProductLegendsCallback callback) {
        return new RequestTextProduct<>(product(productCode, productConfig) + "/legend.json", "",
                Legend::fromJson, callback::onResponse).start();
    }

    /**
     * The product's value at a point, for the given time (and, for a forecast product, the run
     * that made it).
     */
    public static RequestTextProduct<String> requestPointQuery(String productCode, String productConfig, String time,
                                                               String runTime, LatLng point, RequestPointQueryCallback callback) {
        // time and runTime go in as given, without encoding; a null runTime leaves run_time out,
        // giving e.g. "lat=1.0&lon=2.0&time=T".
        String query = at(point) + "&time=" + time + (runTime == null ? "" : "&run_time=" + runTime);
        // A missing value field throws, so the callback gets the error and not a null value.
        return new RequestTextProduct<>(product(productCode, productConfig) + "/point.json", query,
                json -> json.getString("value"), callback::onResponse).start();
    }

    /**
     * The polygons of the NWS alerts in force.
     */
    public static RequestTextProduct<List<List<LatLng>>> requestAlerts(RequestAlertsCallback callback) {
        return new RequestTextProduct<>("/alerts.json", "", json -> {
            List<List<LatLng>> polygons = new ArrayList<>();
            JSONArray alerts = json.getJSONArray("alerts");
            for (int i = 0; i < alerts.length(); i++) {
                // Each alert gives one polygon; an alert without a polygon fails the whole
                // request.
                polygons.add(points(alerts.getJSONObject(i).getJSONArray("polygon")));
            }
            return polygons;
        }, callback::onResponse).start();
    }

    /**
     * The points of a map product (sensors, tracks, strikes), each with its label.
     */
    public static RequestTextProduct<List<Pair<LatLng, String>>> requestMapProduct(String product, RequestMapProductCallback callback) {
        return new RequestTextProduct<>("/mapproducts/" + Uri.encode(product) + ".json", "", json -> {
            List<Pair<LatLng, String>> points = new ArrayList<>();
            JSONArray array = json.getJSONArray("points");
            for (int i = 0; i < array.length(); i++) {
                JSONObject point = array.getJSONObject(i);
                // A missing label becomes an empty string, but a missing lat or lon fails the
                // whole request.
                points.add(new Pair<>(new LatLng(point.getDouble("lat"), point.getDouble("lon")), point.optString("label")));
            }
            return points;
        }, callback::onResponse).start();
    }

    /**
     * Each entry is a two-number array, read as latitude and then longitude.
     */
    private static List<LatLng> points(JSONArray array) throws org.json.JSONException {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            points.add(new LatLng(array.getJSONArray(i).getDouble(0), array.getJSONArray(i).getDouble(1)));
        }
        return points;
    }
}
