/*
 * Runs the weather screens end to end under Robolectric. It starts the local WeatherApiServer on a
 * data file, grants location, and calls RNSybemexModule.openWeather from a started MainActivity.
 * It then builds WeatherActivity from the intent that call started. Coordinates, city and data
 * paths come from system properties with defaults, and the geocoder shadow in @Config supplies the
 * city name. WeatherDevice.await waits for views to fill before the forecast and map state is
 * printed and screenshots are saved.
 */
package com.sybemex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Map.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.WeatherMapExt;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rennotra.AppStartTest;
import com.rennotra.MainActivity;
import com.rennotra.RecordingPromise;
import com.rennotra.Screenshot;
import com.sybemex.ui.fragments.weather.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import weatherapi.WeatherApiServer;

/**
 * Opens the weather screens the way JavaScript does: the weather API stand-in runs with
 * -Ddata=FILE (and -Dimages=FOLDER), and RNSybemex.openWeather gets the server, -Dlatitude and
 * -Dlongitude. It stands in for the device (location granted and fixed there, network on), prints
 * what the forecast and map tabs show and saves target/forecast.png, target/layers.png and
 * target/map.png. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WeatherDevice.CityGeocoder.class)
public class StartWeather {
    @Test
    public void start() throws Exception {
        String latitude = System.getProperty("latitude", "41.578518");
        String longitude = System.getProperty("longitude", "-85.804958");
        // Set before any screen starts, as the geocoder shadow answers with this static field.
        WeatherDevice.CityGeocoder.city = System.getProperty("city", "Goshen");
        // Also points the API client at the server's URL.
        WeatherApiServer server = WeatherDevice.startApi(new File(System.getProperty("data", "stubs/weatherapi/sample.json")),
                new File(System.getProperty("images", "stubs/weatherapi/images")));
        WeatherDevice.grantLocation();

        MainActivity app = AppStartTest.start(new Intent()).get();
        WritableMap config = Arguments.createMap();
        config.putString("server", server.getUrl().replace("http://", ""));
        config.putString("latitude", latitude);
        config.putString("longitude", longitude);
        RecordingPromise opened = new RecordingPromise();
        AppStartTest.reactContext(app).getNativeModule(RNSybemexModule.class).openWeather(config, opened);
        System.out.println("openWeather: " + opened.value);
        // Robolectric only records the activity openWeather starts, so its intent is taken from
        // the application's shadow and built here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        WeatherDevice.fix(Double.parseDouble(latitude), Double.parseDouble(longitude));

        RecyclerView daily = weather.findViewById(R.id.daily);
        RecyclerView hourly = weather.findViewById(R.id.hourly);
        // Waits until both lists have adapters, a temperature is shown and the root background is
        // a bitmap, for ten seconds at most. The result is not checked, so on timeout the prints
        // show whatever is there.
        WeatherDevice.await(() -> daily.getAdapter() != null && hourly.getAdapter() != null
                && text(weather, R.id.temperature).length() > 0
                && weather.findViewById(R.id.root).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        System.out.println("city: " + text(weather, R.id.location));
        System.out.println("now: " + text(weather, R.id.temperature) + ", " + text(weather, R.id.sky_condition));
        System.out.println("hours: " + rows(hourly));
        System.out.println("days: " + rows(daily));
        Screenshot.save(weather, "target/forecast.png");

        // The layers screen is built on its own, with no intent.
        Screenshot.save(Robolectric.buildActivity(LayersActivity.class).setup().get(), "target/layers.png");

        ((BottomNavigationView) weather.findViewById(R.id.navigation)).setSelectedItemId(R.id.map);
        // Selecting the map tab brings up MapFragment, whose static weatherMapExt exposes the map.
        // The wait covers the map, the legend text and the time label.
        WeatherDevice.await(() -> MapFragment.weatherMapExt != null && MapFragment.weatherMapExt.getGoogleMap() != null
                && text(weather, R.id.wm_legend_TextView_product).length() > 0 && text(weather, R.id.time).length() > 0);
        WeatherMapExt map = MapFragment.weatherMapExt;
        System.out.println("camera: " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
        // One line per tile product layer, with its code, config and instance count.
        for (TileProductLayer layer : map.getLayersByType(TileProductLayer.class)) {
            System.out.println("tile product: " + layer.getProductCode() + " " + layer.getProductConfig()
                    + ", " + layer.getProductInstances().size() + " instances");
        }
        for (Marker marker : map.getGoogleMap().getMarkers()) {
            System.out.println("marker: " + marker.getTitle() + " at " + marker.getPosition());
        }
        System.out.println("alert polygons: " + map.getGoogleMap().getPolygons().size());
        System.out.println("legend: " + text(weather, R.id.wm_legend_TextView_product));
        System.out.println("toolbar: " + text(weather, R.id.product_text) + ", " + text(weather, R.id.time));
        Screenshot.save(weather, "target/map.png");
        server.stop();
    }

    /**
     * Returns an empty string for a missing view, so waits and prints go on for screens without
     * that id.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Each row of the list, as its adapter binds it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder of view type 0 for each position, so rows are read
            // even if the list never laid them out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.append(i == 0 ? "" : " | ");
            ViewGroup row = (ViewGroup) holder.itemView;
            // Reads only direct TextView children of the row's root, so text nested deeper is left
            // out.
            for (int c = 0; c < row.getChildCount(); c++) {
                View child = row.getChildAt(c);
                if (child instanceof TextView) {
                    rows.append(((TextView) child).getText()).append(' ');
                }
            }
        }
        return rows.toString().trim();
    }
}
