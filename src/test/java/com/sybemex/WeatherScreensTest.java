/*
 * Runs Robolectric tests that cover opening the weather screen through the React Native module,
 * the forecast tab for the device's location and for the stored place, and the order and gaps of
 * daily data. They also cover recycled rows, temperature units, and the tabs of LayersActivity.
 * Tests that need data start their own WeatherApiServer from WeatherDevice.data(), sometimes
 * edited first, and stop shuts it down only if one was started. weatherIntent is also used by
 * WeatherMapTest. forecast waits until both lists and the temperature are filled, and days and
 * rebound bind rows by hand through the adapter rather than reading laid-out children.
 */
package com.sybemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.APIClient;
import com.bradanor.velocityweather.Core.Temperature;
import com.bradanor.velocityweather.Core.Units;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rennotra.AppStartTest;
import com.rennotra.MainActivity;
import com.rennotra.RecordingPromise;
import com.sybemex.preferences.SPWeather;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import weatherapi.WeatherApiServer;

/**
 * openWeather, the forecast tab and the layers settings, against the weather API
 * stand-in with the tests' own data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherDevice.CityGeocoder.class)
public class WeatherScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WeatherApiServer server;

    @After
    public void stop() {
        APIClient.getInstance().setMeasurementSystem(APIClient.IMPERIAL);
        Variables.currentLocation = null;
        // Tests that need no data leave server null.
        if (server != null) {
            server.stop();
        }
    }

    static Intent weatherIntent(WeatherApiServer server, String latitude, String longitude) {
        return new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class)
                .putExtra(WeatherActivity.EXTRA_SERVER, server.getUrl().replace("http://", ""))
                .putExtra(WeatherActivity.EXTRA_LATITUDE, latitude)
                .putExtra(WeatherActivity.EXTRA_LONGITUDE, longitude);
    }

    private static String text(WeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The forecast loads asynchronously, so this returns only once both adapters are set and the
     * temperature has text.
     */
    private static WeatherActivity forecast(Intent intent) throws Exception {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        RecyclerView daily = activity.findViewById(R.id.daily);
        assertTrue(WeatherDevice.await(() -> daily.getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.hourly)).getAdapter() != null
                && text(activity, R.id.temperature).length() > 0));
        return activity;
    }

    /**
     * The days the daily list shows, as their weekday names.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> days(WeatherActivity activity) {
        RecyclerView list = activity.findViewById(R.id.daily);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> days = new ArrayList<>();
        // Each item is bound into a new holder of view type 0, so every row is read even when it
        // is off screen. An entry is the weekday name, a space and the minimum, such as "50°F".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            days.add(((TextView) holder.itemView.findViewById(R.id.day)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.temperature_min)).getText());
        }
        return days;
    }

    /**
     * A row bound to one item and then, recycled, to another.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rebound(RecyclerView list, int first, int second) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, first);
        list.getAdapter().bindViewHolder(holder, second);
        return holder.itemView;
    }

    /**
     * Builds the expected entry: today plus daysAhead, as a full weekday name in the default
     * locale, followed by the minimum.
     */
    private static String weekday(int daysAhead, String min) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(day.getTime()) + " " + min;
    }

    @Test
    public void openWeatherStartsTheWeatherScreen() throws Exception {
        // The module resolves its promise with "Opened" and starts WeatherActivity. Building that
        // activity from the started intent stores the server and coordinates in SPWeather.
        MainActivity app = AppStartTest.start(new Intent()).get();
        WritableMap config = Arguments.createMap();
        config.putString("server", "127.0.0.1:8080");
        config.putString("latitude", "41.5");
        config.putString("longitude", "-85.8");
        RecordingPromise opened = new RecordingPromise();
        AppStartTest.reactContext(app).getNativeModule(RNSybemexModule.class).openWeather(config, opened);
        assertEquals("Opened", opened.value);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), started.getComponent().getClassName());

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, started).setup().get();
        assertEquals("127.0.0.1:8080", SPWeather.getString(weather, SPWeather.SERVER_NAME));
        assertEquals("41.5", SPWeather.getString(weather, SPWeather.LATITUDE));
        assertEquals("-85.8", SPWeather.getString(weather, SPWeather.LONGITUDE));
    }

    @Test
    public void forecastShowsTheWeatherWhereTheDeviceIs() throws Exception {
        server = WeatherDevice.startApi(WeatherDevice.data(), folder.getRoot());
        WeatherDevice.grantLocation();
        // The saved place's forecast has come in before the fix, so it cannot answer after it.
        WeatherActivity activity = forecast(weatherIntent(server, "34.1", "-117.6"));
        // Once the fix arrives, the forecast switches to the data for Goshen.
        WeatherDevice.fix(41.58, -85.8);
        RecyclerView hourly = activity.findViewById(R.id.hourly);
        assertTrue(WeatherDevice.await(() -> text(activity, R.id.sky_condition).equals("Partly Cloudy")
                && hourly.getAdapter() != null && hourly.getAdapter().getItemCount() == 24));
        assertEquals("Goshen", text(activity, R.id.location));
        assertEquals("70°F", text(activity, R.id.temperature));
        // The daily list fills again after the fix, so it is polled until it has seven days
        // starting today at 50°F. The last day, six days ahead, shows 61°F.
        assertTrue(WeatherDevice.await(() -> days(activity).size() == 7 && days(activity).get(0).equals(weekday(0, "50°F"))));
        assertEquals(weekday(0, "50°F"), days(activity).get(0));
        assertEquals(weekday(6, "61°F"), days(activity).get(6));
        // The background becomes a bitmap only once its image has loaded.
        assertTrue(WeatherDevice.await(() -> activity.findViewById(R.id.root).getBackground() instanceof BitmapDrawable));
    }

    @Test
    public void withoutLocationPermissionTheStoredPlaceIsUsed() throws Exception {
        server = WeatherDevice.startApi(WeatherDevice.data(), folder.getRoot());
        WeatherActivity activity = forecast(weatherIntent(server, "34.1", "-117.6"));
        assertEquals("Clear", text(activity, R.id.sky_condition));
        assertEquals("82°F", text(activity, R.id.temperature));
        assertEquals(7, days(activity).size());
    }

    @Test
    public void daysAreSortedWhateverOrderTheyArriveInAndAFailedDayIsLeftOut() throws Exception {
        JSONObject data = WeatherDevice.data();
        JSONArray daily = data.getJSONArray("points").getJSONObject(1).getJSONArray("daily");
        // Day d gets a minimum of 10 + d and a delay of (7 - d) * 150 ms. Day 0 then answers last,
        // after 1050 ms, and day 6 first, after 150 ms, so the days arrive in reverse order.
        for (int d = 0; d < 7; d++) {
            daily.getJSONObject(d).put("temperatureMin", 10 + d).put("delayMs", (7 - d) * 150);
        }
        // Day 3 becomes null, so its request fails and that day is left out.
        daily.put(3, JSONObject.NULL);
        server = WeatherDevice.startApi(data, folder.getRoot());
        List<String> days = days(forecast(weatherIntent(server, "34.1", "-117.6")));
        // The minimums are Celsius values converted and rounded: 10 becomes 50°F, 11 becomes 51.8
        // and so 52°F, 14 becomes 57.2 and so 57°F, and 16 becomes 60.8 and so 61°F. Day 3, at 13,
        // is missing.
        assertEquals(List.of(weekday(0, "50°F"), weekday(1, "52°F"), weekday(2, "54°F"), weekday(4, "57°F"),
                weekday(5, "59°F"), weekday(6, "61°F")), days);
    }

    @Test
    public void aRecycledRowShowsNoFieldOfTheForecastBefore() throws Exception {
        JSONObject data = WeatherDevice.data();
        JSONObject ontario = data.getJSONArray("points").getJSONObject(1);
        // Day 1 has a null minimum, and the hourly list mixes empty entries with one that has a
        // code and a temperature, so rebinding has fields to clear.
        ontario.getJSONArray("daily").put(1, new JSONObject().put("temperatureMin", JSONObject.NULL).put("temperatureMax", 30));
        ontario.put("hourly", new JSONArray().put(new JSONObject())
                .put(new JSONObject().put("weatherCode", "9000").put("temperature", 20)).put(new JSONObject()));
        server = WeatherDevice.startApi(data, folder.getRoot());
        WeatherActivity activity = forecast(weatherIntent(server, "34.1", "-117.6"));
        // The row is bound to day 0, which has full data, and then to day 1. No text or icon from
        // day 0 may remain.
        View day = rebound(activity.findViewById(R.id.daily), 0, 1);
        assertEquals("", ((TextView) day.findViewById(R.id.temperature_min)).getText().toString());
        assertNull(((ImageView) day.findViewById(R.id.icon)).getDrawable());
        View hour = rebound(activity.findViewById(R.id.hourly), 0, 1);
        assertEquals("", ((TextView) hour.findViewById(R.id.temperature)).getText().toString());
        assertNull(((ImageView) hour.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void temperaturesFollowTheMeasurementSystem() {
        Temperature temperature = new Temperature(21.5);
        // In imperial, 21.5 °C becomes 70.7 °F and is rounded to 71.
        assertEquals("71°F", temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        APIClient.getInstance().setMeasurementSystem(APIClient.METRIC);
        // In metric, 21.5 rounds up to 22, and -17.8 rounds to -18.
        assertEquals("22°C", temperature.getDescription(Units.Celsius, Units.Fahrenheit));
        assertEquals("-18°C", new Temperature(-17.8).getDescription(Units.Celsius, Units.Fahrenheit));
    }

    @Test
    public void eachSettingsTabRestoresTheSavedValueAndSavesANewChoice() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // These saved values must come back checked on each tab. Map type 101 shows as the dark
        // map option, and transparency 40 shows as "40".
        SPWeather.setString(context, SPWeather.WEATHER_LAYER_KEY, "C39-0x0347-0");
        SPWeather.setString(context, SPWeather.WARNING_LAYER_KEY, "alerts-marine");
        SPWeather.setString(context, SPWeather.SENSOR_LAYER_KEY, "lightning_strikes");
        SPWeather.setInteger(context, SPWeather.MAP_TYPE_KEY, 101);
        SPWeather.setInteger(context, SPWeather.MAP_TRANSPARENCY, 40);
        LayersActivity layers = Robolectric.buildActivity(LayersActivity.class).setup().get();
        BottomNavigationView navigation = layers.findViewById(R.id.navigation);

        assertTrue(((RadioButton) layers.findViewById(R.id.fog)).isChecked());
        ((RadioButton) layers.findViewById(R.id.surface_temperatures)).performClick();
        assertEquals("C09-0x0331-0", SPWeather.getString(context, SPWeather.WEATHER_LAYER_KEY));
        assertEquals("Surface temperatures", SPWeather.getString(context, SPWeather.WEATHER_LAYER_NAME));

        // Each tab's views are only there after the looper has run.
        navigation.setSelectedItemId(R.id.alerts);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) layers.findViewById(R.id.marine_alerts)).isChecked());
        ((RadioButton) layers.findViewById(R.id.all_alerts)).performClick();
        assertEquals("alerts-all", SPWeather.getString(context, SPWeather.WARNING_LAYER_KEY));

        navigation.setSelectedItemId(R.id.sensors);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) layers.findViewById(R.id.lightning_strikes)).isChecked());
        ((RadioButton) layers.findViewById(R.id.basic_sensors)).performClick();
        assertEquals("sensor_basic", SPWeather.getString(context, SPWeather.SENSOR_LAYER_KEY));

        navigation.setSelectedItemId(R.id.display);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) layers.findViewById(R.id.measurement_system_imperial)).isChecked());
        assertTrue(((RadioButton) layers.findViewById(R.id.map_settings_baron_dark)).isChecked());
        assertEquals("40", ((TextView) layers.findViewById(R.id.transparency_value)).getText().toString());
        ((RadioButton) layers.findViewById(R.id.measurement_system_metric)).performClick();
        ((RadioButton) layers.findViewById(R.id.map_settings_satellite)).performClick();
        SeekBar seekBar = layers.findViewById(R.id.transparency_seek_bar);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly,
        // as at the end of a drag. Progress 0 is labelled "Transparent".
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("Transparent", ((TextView) layers.findViewById(R.id.transparency_value)).getText().toString());
        // The defaults given here differ from the expected values, so a value that was never saved
        // would fail these checks.
        assertEquals(0, SPWeather.getInteger(context, SPWeather.MEASUREMENT_SYSTEM, 1));
        assertEquals(2, SPWeather.getInteger(context, SPWeather.MAP_TYPE_KEY));
        assertEquals(0, SPWeather.getInteger(context, SPWeather.MAP_TRANSPARENCY, 50));
    }
}
