/*
 * Runs Robolectric tests that drive WeatherActivity's map tab against a WeatherApiServer started
 * before each test from WeatherDevice.data() in a fresh temporary folder. Most tests begin with
 * mapTab, which opens the activity on a saved place, switches to the map tab, gives a device fix
 * and waits until the map, its first tile layer's product instances and the time label are ready.
 * map and tileLayers read the static MapFragment.weatherMapExt, so they only return something
 * after the fragment has set it. stop resets that field, the measurement system and the current
 * location, which are static and would otherwise carry into the next test. touch and longPress
 * send gestures to the map view the way a parent view would.
 */
package com.sybemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bradanor.velocityweather.Core.APIClient;
import com.bradanor.velocityweather.Map.ManualStormVector.ManualStormVectorLayer;
import com.bradanor.velocityweather.Map.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.WeatherMapExt;
import com.bradanor.velocityweather.Map.WeatherMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.preferences.SPWeather;
import com.sybemex.ui.fragments.weather.MapFragment;
import com.sybemex.ui.layout.WeatherMapToolbarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import weatherapi.WeatherApiServer;

/**
 * The map tab of WeatherActivity and the weather map's touch handling, against
 * the weather API stand-in with the tests' own data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherDevice.CityGeocoder.class)
public class WeatherMapTest {
    /**
     * Each test gets its own empty root directory for the server's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherApiServer server;

    @Before
    public void start() throws Exception {
        // The server has to run before an activity starts, because weatherIntent puts its URL in
        // the intent.
        server = WeatherDevice.startApi(WeatherDevice.data(), folder.getRoot());
    }

    @After
    public void stop() {
        // These values are static and outlive the activity, so they are put back to imperial and
        // null here to keep one test's units, location or map from reaching the next.
        APIClient.getInstance().setMeasurementSystem(APIClient.IMPERIAL);
        Variables.currentLocation = null;
        MapFragment.weatherMapExt = null;
        server.stop();
    }

    /**
     * Most map tests start here. Location is granted before the activity starts, so the fix given
     * after switching tabs is what the map centres on.
     */
    private WeatherActivity mapTab() throws Exception {
        WeatherDevice.grantLocation();
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class,
                WeatherScreensTest.weatherIntent(server, "34.1", "-117.6")).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.map);
        // The fix comes after the tab switch, so the camera ends on 41.58, -85.8 and not on the
        // intent's 34.1, -117.6.
        WeatherDevice.fix(41.58, -85.8);
        // map() is checked for null first because the static field stays null until the fragment
        // has built its map, and the condition is polled from that point on.
        assertTrue(WeatherDevice.await(() -> map() != null && map().getGoogleMap() != null
                && !tileLayers().isEmpty() && !tileLayers().get(0).getProductInstances().isEmpty()
                && text(activity, R.id.time).length() > 0));
        return activity;
    }

    private static WeatherMapExt map() {
        return MapFragment.weatherMapExt;
    }

    /**
     * Keeps the map's layer order; the tests rely on index 0 being the weather product and index 1
     * the warning layer.
     */
    private static java.util.List<TileProductLayer> tileLayers() {
        return map().getLayersByType(TileProductLayer.class);
    }

    /**
     * Gives an empty string for a missing view, so a polled condition can run before the layout
     * exists without throwing.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void mapTabShowsTheSavedProductsAroundTheDevice() throws Exception {
        // These preferences are saved before mapTab so the activity reads them when it starts; the
        // asserts below check each one on the map.
        SPWeather.setString(context, SPWeather.WEATHER_LAYER_KEY, "C09-0x0331-0");
        SPWeather.setString(context, SPWeather.WEATHER_LAYER_NAME, "Surface temperatures");
        SPWeather.setString(context, SPWeather.WARNING_LAYER_KEY, "alerts-all");
        SPWeather.setString(context, SPWeather.SENSOR_LAYER_KEY, "sensor_basic");
        SPWeather.setInteger(context, SPWeather.MAP_TYPE_KEY, 2);
        SPWeather.setInteger(context, SPWeather.MEASUREMENT_SYSTEM, 0);
        // A saved 40 comes back as an overlay transparency of 0.6 in the assert below.
        SPWeather.setInteger(context, SPWeather.MAP_TRANSPARENCY, 40);
        WeatherActivity activity = mapTab();
        GoogleMap googleMap = map().getGoogleMap();

        // The camera follows the device fix at zoom 14, not the place in the intent.
        assertEquals(new LatLng(41.58, -85.8), map().getCameraPosition().target);
        assertEquals(14f, map().getCameraPosition().zoom, 0);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());
        assertEquals(APIClient.METRIC, APIClient.getInstance().getMeasurementSystem());
        assertEquals("C09-0x0331-0", tileLayers().get(0).getProductCode());
        assertEquals(0.6f, tileLayers().get(0).getTileOverlay().getTransparency(), 0.001);
        assertTrue(tileLayers().get(0).getTileOverlay().getZIndex() > 0);
        assertEquals("alerts-all", tileLayers().get(1).getProductCode());
        // Markers, the alert polygon and the legend text come in asynchronously, so they are
        // polled for rather than read at once.
        assertTrue(WeatherDevice.await(() -> googleMap.getMarkers().size() == 2 && googleMap.getPolygons().size() == 1
                && text(activity, R.id.wm_legend_TextView_product).equals("-20 °C – 40 °C")));
        assertEquals("Goshen", googleMap.getMarkers().get(0).getTitle());
        assertEquals("Surface temperatures", text(activity, R.id.product_text));
        // The tile URL for x 1, y 2, zoom 3 is checked only by its prefix: server URL, key
        // segment, product code and projection.
        String tileUrl = ((com.google.android.gms.maps.model.UrlTileProvider) tileLayers().get(0).getTileOverlay()
                .getTileProvider()).getTileUrl(1, 2, 3).toString();
        assertTrue(tileUrl, tileUrl.startsWith(server.getUrl() + "/YOUR_API_KEY/tms/C09-0x0331-0/Standard-Mercator/"));
    }

    @Test
    public void playStepsTheTimelineAndStopShowsTheNewest() throws Exception {
        WeatherActivity activity = mapTab();
        ProgressBar progress = activity.findViewById(R.id.progress);
        String newest = text(activity, R.id.time);
        // The first click starts playback. After idle, the progress is 16 and the time label has
        // left the newest frame.
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, progress.getProgress());
        String oldest = text(activity, R.id.time);
        assertFalse(oldest.equals(newest));
        // Another 400 ms moves the progress from 16 to 33 while the animation is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(33, progress.getProgress());
        assertTrue(map().isAnimating());

        // A second click stops playback and jumps to the newest frame, at progress 100 and with
        // the time from before play.
        activity.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map().isAnimating());
        assertEquals(100, progress.getProgress());
        assertEquals(newest, text(activity, R.id.time));

        // Removing the toolbar and adding it back to the same parent must leave the child count
        // unchanged.
        View toolbar = activity.findViewById(R.id.weather_map_toolbar);
        ViewGroup parent = (ViewGroup) toolbar.getParent();
        int children = parent.getChildCount();
        parent.removeView(toolbar);
        parent.addView(toolbar);
        assertEquals(children, parent.getChildCount());
        // A toolbar built outside the activity's layout still sets its own product label.
        WeatherMapToolbarLayout detached = new WeatherMapToolbarLayout(activity);
        detached.setWeatherProduct("National radar");
        assertEquals("National radar", ((TextView) detached.findViewById(R.id.product_text)).getText().toString());
    }

    @Test
    public void settingsChosenInLayersComeBackAsLayers() throws Exception {
        WeatherActivity activity = mapTab();
        // This is the product shown before anything is chosen in the layers screen.
        assertEquals("C39-0x031A-0", tileLayers().get(0).getProductCode());
        // The menu item starts LayersActivity for a result; the intent is taken so that result can
        // be sent back.
        shadowOf(activity).clickMenuItem(R.id.layers);
        Intent layers = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LayersActivity.class.getName(), layers.getComponent().getClassName());

        // The preferences are written as LayersActivity would write them, and then RESULT_OK makes
        // the map rebuild its layers from them.
        SPWeather.setString(context, SPWeather.WEATHER_LAYER_KEY, "C39-0x0309");
        SPWeather.setString(context, SPWeather.WEATHER_LAYER_NAME, "Future scan radar");
        shadowOf(activity).receiveResult(layers, Activity.RESULT_OK, null);
        // The new product brings three instances, which load asynchronously.
        assertTrue(WeatherDevice.await(() -> tileLayers().get(0).getProductCode().equals("C39-0x0309")
                && tileLayers().get(0).getProductInstances().size() == 3));
        // Exactly one C39 layer remains, so the old product was replaced, not kept beside the new
        // one.
        assertEquals(1, map().getLayersByType(TileProductLayer.class).stream()
                .filter(layer -> layer.getProductCode().startsWith("C39")).count());
        TileProductLayer forecast = tileLayers().get(0);
        // The newest instance is the last of the three, at index 2.
        assertEquals(forecast.getProductInstances().get(2), forecast.getNewestProductInstance());
        assertEquals("Future scan radar", text(activity, R.id.product_text));
    }

    @Test
    public void metarPinAndStormVectorTurnEachOtherOff() throws Exception {
        WeatherActivity activity = mapTab();
        ImageButton pin = activity.findViewById(R.id.pin);
        ImageButton vector = activity.findViewById(R.id.manual_storm_vector);
        // Selecting the pin fetches the nearest METAR station asynchronously and shows it as a
        // marker.
        pin.performClick();
        assertTrue(pin.isSelected());
        assertTrue(WeatherDevice.await(() -> map().getMetarPin() != null && "KGSH".equals(map().getMetarPin().getTitle())));
        assertEquals("Partly Cloudy 70°F", map().getMetarPin().getSnippet());
        Marker metar = map().getMetarPin();

        // Selecting the storm vector clears the pin selection, removes its marker, and adds one
        // vector layer drawn as one polyline.
        vector.performClick();
        assertTrue(vector.isSelected());
        assertFalse(pin.isSelected());
        assertFalse(map().getGoogleMap().getMarkers().contains(metar));
        assertEquals(1, map().getLayersByType(ManualStormVectorLayer.class).size());
        assertEquals(1, map().getGoogleMap().getPolylines().size());

        // Choosing the pin again removes the vector layer and its line.
        pin.performClick();
        assertFalse(vector.isSelected());
        assertTrue(map().getLayersByType(ManualStormVectorLayer.class).isEmpty());
        assertTrue(map().getGoogleMap().getPolylines().isEmpty());
    }

    @Test
    public void offlineTheMapAsksForAConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app treats the device as offline, and opening the map
        // tab shows a dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class,
                WeatherScreensTest.weatherIntent(server, "34.1", "-117.6")).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.map);
        // The dialog is shown through the main looper, so it only exists after idle.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This feature only works with an internet connection.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * A touch at x and y in the view, as its parent hands it on: raw coordinates on the screen.
     */
    private static void touch(View view, int action, float x, float y) {
        // The event is made at screen coordinates and then shifted back into the view. getX and
        // getY then give x and y, while getRawX and getRawY also include the view's position, as a
        // real dispatch from a parent would.
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(now, now, action, x + at[0], y + at[1], 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
    }

    private static void longPress(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The looper is run 10 ms past the long-press timeout while the finger is still down, so
        // the long-press callback fires before any up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
    }

    @Test
    public void longPressAsksTheProductOnTheMapAndShowsTheLegendColour() throws Exception {
        WeatherActivity activity = mapTab();
        WeatherMapView mapView = activity.findViewById(R.id.map_view);
        TextView callout = activity.findViewById(R.id.wm_WeatherMapView_CalloutView);
        int[] at = new int[2];
        mapView.getLocationOnScreen(at);
        // The map view must sit below the screen top so that raw and local y differ and the offset
        // in touch is actually tested.
        assertTrue(at[1] > 0);
        // This presses 2 px below the top edge, in the middle, and the product at that point is
        // queried from the server.
        longPress(mapView, mapView.getWidth() / 2f, 2);
        assertTrue(WeatherDevice.await(() -> callout.getVisibility() == View.VISIBLE));
        assertEquals("C39-0x031A-0: 35 dBZ", callout.getText().toString());
        // Lifting the finger after the long press keeps the callout. A separate tap elsewhere then
        // hides it.
        touch(mapView, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, 2);
        assertEquals(View.VISIBLE, callout.getVisibility());
        touch(mapView, MotionEvent.ACTION_DOWN, mapView.getWidth() / 4f, mapView.getHeight() / 4f);
        touch(mapView, MotionEvent.ACTION_UP, mapView.getWidth() / 4f, mapView.getHeight() / 4f);
        assertEquals(View.GONE, callout.getVisibility());

        View legend = activity.findViewById(R.id.wm_WeatherMapView_LegendViewPager);
        assertTrue(WeatherDevice.await(() -> legend.getVisibility() == View.VISIBLE && legend.getWidth() > 0));
        // The legend's left and top are given as map view coordinates. This presses 2 px inside
        // its right edge, which shows the info box with that end's value and turns off map
        // scrolling while it is held.
        longPress(mapView, legend.getLeft() + legend.getWidth() - 2, legend.getTop() + 5);
        View info = activity.findViewById(R.id.wm_WeatherMapView_LegendInfoLayout);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("60 dBZ", ((com.bradanor.velocityweather.UI.Legend.LegendInfoLayout) info).getText().toString());
        assertFalse(map().getGoogleMap().getUiSettings().isScrollGesturesEnabled());
        // After layout, the info box must end at or above the legend's top.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.getBottom() + " > " + legend.getTop(), info.getBottom() <= legend.getTop());

        // With the server stopped, updateLegends cannot load a legend, so the pager ends up with
        // no pages.
        server.stop();
        map().updateLegends();
        assertTrue(WeatherDevice.await(() -> ((androidx.viewpager.widget.ViewPager) legend).getAdapter().getCount() == 0));
        // A move over the legend with no pages leaves the info text as it was.
        touch(mapView, MotionEvent.ACTION_MOVE, legend.getLeft() + 10, legend.getTop() + 5);
        assertEquals("60 dBZ", ((com.bradanor.velocityweather.UI.Legend.LegendInfoLayout) info).getText().toString());
    }

    @Test
    public void pointQueryAndLegendOfAMissingProductReportThroughTheCallback() {
        // A layer with no product code or config has no instances, so it has no newest one.
        TileProductLayer layer = new TileProductLayer(null, null, 1, 0, true, 0.4f);
        assertNull(layer.getNewestProductInstance());
        // The callbacks write into an array because a lambda cannot assign a local. The asserts
        // read it right after the calls, so each error is reported before its call returns null.
        String[] errors = new String[2];
        assertNull(layer.getPointQuery(new LatLng(41.58, -85.8), (value, throwable) -> errors[0] = throwable.getMessage()));
        assertNull(layer.getLegend((legend, throwable) -> errors[1] = throwable.getMessage()));
        assertEquals("No product instances for productCode null", errors[0]);
        assertEquals("productCode == null || productConfig == null", errors[1]);
    }
}
