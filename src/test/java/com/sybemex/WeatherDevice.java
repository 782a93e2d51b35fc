package com.sybemex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bradanor.velocityweather.Core.APIClient;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import weatherapi.WeatherApiServer;

/**
 * What the device and the world give the weather screens here: the weather API stand-in started
 * with a data file, location permission and fixes, a city for each place, and time for answers
 * to arrive.
 */
public class WeatherDevice {
    /**
     * Geocoder answers with the city that the test names.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * The field is static so a test can set it before the screens ask. Every location gets the
         * same city.
         */
        public static String city = "Goshen";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A single address is returned whatever coordinates or maxResults are given.
            Address address = new Address(Locale.US);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /**
     * Also creates Picasso's content provider, which Android makes when the app starts and
     * Robolectric leaves to the test.
     */
    public static WeatherApiServer startApi(File data, File images) throws Exception {
        // The authority is the app's package followed by Picasso's. Picasso takes its context from
        // this provider, so image loads need it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.rennotra.com.squareup.picasso");
        WeatherApiServer server = new WeatherApiServer(data, images);
        // This is set before any screen starts, so every request the API client makes goes to this
        // server.
        APIClient.getInstance().setApiUrl(server.getUrl());
        return server;
    }

    /**
     * The tests' weather: a station and a forecast point near Goshen (Partly Cloudy, 21.1 °C;
     * day d from 10+d to 20+d °C, hour h at 10+h °C) and near Ontario (Clear, 27.8 °C); national
     * radar (six frames ten minutes apart), surface temperatures and a forecast radar with
     * legends and values; one alert polygon; basic sensors at two places.
     */
    public static JSONObject data() throws JSONException {
        // Day 0 uses weather code "14" and the others "9000". Day 3, for example, runs from 13 to
        // 23.
        JSONArray daily = new JSONArray();
        for (int d = 0; d < 7; d++) {
            daily.put(new JSONObject().put("weatherCode", d == 0 ? "14" : "9000").put("daylight", true)
                    .put("temperatureMin", 10 + d).put("temperatureMax", 20 + d));
        }
        JSONArray hourly = new JSONArray();
        // There are 25 hours, with hour 0 at 10 and hour 24 at 34.
        for (int h = 0; h < 25; h++) {
            hourly.put(new JSONObject().put("weatherCode", "9002").put("daylight", true).put("temperature", 10 + h));
        }
        // The second point has daily entries only, no hourly ones.
        JSONArray ontarioDays = new JSONArray();
        for (int d = 0; d < 7; d++) {
            ontarioDays.put(new JSONObject().put("weatherCode", "9000").put("temperatureMin", 15).put("temperatureMax", 30));
        }
        // The org.json parser accepts the unquoted keys and values in these literals. The radar
        // instances 0 to -50 are the six frames ten minutes apart.
        return new JSONObject()
                .put("stations", new JSONArray()
                        .put(new JSONObject("{station: KGSH, lat: 41.53, lon: -85.78, weatherCode: '9002', weatherText: 'Partly Cloudy', temperature: 21.1}"))
                        .put(new JSONObject("{station: KONT, lat: 34.06, lon: -117.6, weatherCode: '9000', weatherText: Clear, temperature: 27.8}")))
                .put("points", new JSONArray()
                        .put(new JSONObject().put("lat", 41.58).put("lon", -85.8).put("daily", daily).put("hourly", hourly))
                        .put(new JSONObject().put("lat", 34.1).put("lon", -117.6).put("daily", ontarioDays)))
                .put("products", new JSONObject()
                        .put("C39-0x031A-0", new JSONObject("{instances: [0, -10, -20, -30, -40, -50], legend: [{color: '#00ff00', label: '5 dBZ'},"
                                + " {color: '#ffff00', label: '30 dBZ'}, {color: '#ff0000', label: '60 dBZ'}], points: [{lat: 41.58, lon: -85.8, value: '35 dBZ'}]}"))
                        .put("C09-0x0331-0", new JSONObject("{stepMinutes: 60, instances: [0, -60], legend: [{color: '#0000ff', label: '-20 °C'},"
                                + " {color: '#ff0000', label: '40 °C'}]}"))
                        .put("C39-0x0309", new JSONObject("{stepMinutes: 15, forecastMinutes: [0, 15, 30], legend: [{color: '#00ff00', label: '5 dBZ'}]}"))
                        .put("alerts-all", new JSONObject("{instances: [0], legend: [{color: '#ff0000', label: 'Warning'}]}")))
                .put("alerts", new JSONArray().put(new JSONObject("{polygon: [[41.7, -86.0], [41.7, -85.6], [41.4, -85.6]]}")))
                .put("mapProducts", new JSONObject("{sensor_basic: [{lat: 41.59, lon: -85.83, label: Goshen}, {lat: 41.68, lon: -85.97, label: Elkhart}],"
                        + " sensor_advanced: [{lat: 41.59, lon: -85.83, label: 'Goshen wind'}]}"));
    }

    /**
     * The folder serves as both the data and the images location. It gets data.json and a 4×4
     * background named for code 9002 in daylight, the code every hourly entry carries.
     */
    public static WeatherApiServer startApi(JSONObject data, File folder) throws Exception {
        File file = new File(folder, "data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "background_9002_day.png"));
        return startApi(file, folder);
    }

    public static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted, and the network provider that fix() delivers through is
        // enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    public static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Lets time pass, on the clock and for real, until the condition holds, for ten seconds at
     * most.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // This runs up to 1000 steps of 10 ms, about ten seconds. Each step advances the looper
        // clock so delayed main-thread tasks run, then sleeps for real so background threads can
        // answer. A condition that is already true returns after the first step.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
