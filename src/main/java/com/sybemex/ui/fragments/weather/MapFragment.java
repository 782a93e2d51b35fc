/*
 * Hosts a weather map (a WeatherMapExt wrapped around the layout's map view) and drives it from
 * lifecycle callbacks, location updates, toolbar buttons and values stored in SPWeather. The view
 * is inflated into the binding first, then setup() builds the map and attaches the toolbar, pin,
 * storm vector and legend listeners. Once the map reports it has loaded, and again after the
 * layers picker returns, updateProducts() rebuilds every layer from the stored settings. Location
 * fixes are written into static fields on Variables and recenter the camera. The map object is
 * static and shared by all instances, and a single alertDialog slot serves both error dialogs.
 */
package com.sybemex.ui.fragments.weather;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bradanor.velocityweather.Core.APIClient;
import com.bradanor.velocityweather.Core.Legend;
import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Core.WeatherMapException;
import com.bradanor.velocityweather.Map.ManualStormVector.ManualStormVectorLayer;
import com.bradanor.velocityweather.Map.ManualStormVector.ManualStormVectorLayerOptions;
import com.bradanor.velocityweather.Map.TileProductLayer.TileProductLayer;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Map.WeatherMapExt;
import com.google.android.gms.maps.GoogleMap;
import com.sybemex.BaseFragment;
import com.sybemex.LayersActivity;
import com.sybemex.R;
import com.sybemex.Variables;
import com.sybemex.databinding.BaronFragmentWeatherMapBinding;
import com.sybemex.preferences.SPWeather;
import com.sybemex.utilities.LocationUtils;

import java.util.List;

public class MapFragment extends BaseFragment implements WeatherMap.OnWeatherMapDelegate, WeatherMap.OnCreateWeatherMapListener
{

    /**
     * Request code for the layers picker. onActivityResult compares against it before rebuilding
     * the products.
     */
    private final static int PRODUCT_PICKER = 101;

    /**
     * Holds at most one dialog at a time. showAlert and showWifiAlert both return without doing
     * anything while a dialog is still showing.
     */
    private AlertDialog alertDialog;

    /**
     * Static, so it is shared across fragment instances and outlives any one of them. It is null
     * until setup() runs, which is why the lifecycle methods and setCoordinate check it first.
     */
    public static WeatherMapExt weatherMapExt;

    private BaronFragmentWeatherMapBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Add the option to the menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.baron_action_bar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.layers)
        {
            // Stops the timeline animation before leaving for the picker. onActivityResult later
            // calls updateProducts for any result code, so the products are rebuilt even when the
            // picker is cancelled.
            weatherMapExt.stopAnimation();

            // Open the layers picker; the result refreshes the products
            startActivityForResult(new Intent(activity, LayersActivity.class), PRODUCT_PICKER);

            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding is kept in a field because every setup method reads its views. setup() must
        // therefore run only after this method has returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.baron_fragment_weather_map, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Passes the saved state to the map view before setup() constructs the WeatherMapExt
        // around it.
        binding.mapView.onCreate(savedInstanceState);

        setup();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (weatherMapExt != null)
            weatherMapExt.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (weatherMapExt != null)
            weatherMapExt.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (weatherMapExt != null)
            weatherMapExt.onDestroy();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // Index 0 of LOCATION_PERMISSIONS is read as the coarse permission and index 1 as the fine
        // one, and the same positions are checked again in onRequestPermissionsResult.
        boolean hasCoarseLocationPermission = hasPermission(Variables.LOCATION_PERMISSIONS[0]);
        boolean hasFineLocationPermission = hasPermission(Variables.LOCATION_PERMISSIONS[1]);

        // GPS starts only when both permissions are held. Otherwise a request is made, and
        // onRequestPermissionsResult starts GPS once the answer comes back.
        if (hasCoarseLocationPermission && hasFineLocationPermission)
            LocationUtils.useGps(activity, getLocationObserver(), getLocationListener());
        else
            requestPermissionsSafely(Variables.LOCATION_PERMISSIONS, Variables.LOCATION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Starts GPS only when the result belongs to the location request, the result count
        // matches the requested permissions, and both entries were granted. A partial grant leaves
        // location off.
        if (requestCode == Variables.LOCATION_REQUEST && grantResults.length == Variables.LOCATION_PERMISSIONS.length && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            LocationUtils.useGps(activity, getLocationObserver(), getLocationListener());
    }

    /**
     * Each new fix overwrites the shared location fields on Variables and then recenters the
     * camera through setCoordinate. The provider and status callbacks are left empty, so enabling
     * or disabling a provider triggers nothing here.
     */
    private LocationListener getLocationListener()
    {
        return new LocationListener()
        {
            @Override
            public void onLocationChanged(@NonNull Location location)
            {
                Variables.currentLocation = location;
                Variables.currentLatitude = location.getLatitude();
                Variables.currentLongitude = location.getLongitude();

                setCoordinate();
            }

            @Override
            public void onProviderDisabled(@NonNull String provider)
            {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider)
            {

            }

            @Override
            public void onStatusChanged(@NonNull String provider, int status, Bundle extras)
            {

            }
        };
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, and onChange is
     * delivered there. The camera is recentered only while location services report as enabled.
     */
    private ContentObserver getLocationObserver()
    {
        return new ContentObserver(new Handler())
        {
            @Override
            public void onChange(boolean selfChange)
            {
                super.onChange(selfChange);

                if (LocationUtils.isLocationEnabled(activity))
                    setCoordinate();
            }
        };
    }

    private void setupWeatherMap()
    {
        // Passes this fragment both as the create listener and, on the next line, as the delegate.
        // onWeatherMapReady and onWeatherMapLoaded therefore arrive here.
        weatherMapExt = new WeatherMapExt(binding.mapView, activity, this);
        weatherMapExt.setOnWeatherMapDelegate(this);
        weatherMapExt.setRefreshPeriod(5);
    }

    @Override
    public void onWeatherMapReady()
    {
        // Centers the map on the last known location as soon as the map reports it is ready.
        setCoordinate();
    }

    private void setCoordinate()
    {
        // Does nothing when the fragment is detached or offline. If no map exists yet, setup()
        // creates one first. The camera then moves to the coordinate built from
        // Variables.currentLocation at zoom 14.
        if (isAdded() && isNetworkAvailable())
        {
            if (weatherMapExt == null)
                setup();

            if (weatherMapExt != null)
                weatherMapExt.moveCamera(LocationUtils.getCoordinate(activity, Variables.currentLocation), 14);
        }
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static MapFragment newInstance()
    {
        MapFragment mapFragment = new MapFragment();

        Bundle bundle = new Bundle();

        // Add the bundle to the fragment
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Checks only the request code, so any result from the picker, including a cancel,
        // refreshes the products.
        if (requestCode == PRODUCT_PICKER)
            updateProducts();
    }

    /**
     * The network check runs first so its dialog can appear immediately. setupWeatherMap must come
     * before setupLegendsUpdate, which calls weatherMapExt directly. Each call creates a new
     * WeatherMapExt and replaces the static one.
     */
    private void setup()
    {
        setupNetwork();
        setupWeatherMap();
        setupToolbar();
        setupPin();
        setupStormVector();
        setupLegendsUpdate();
    }

    private void setupLegendsUpdate()
    {
        // The throwable is not examined. For the legend whose key matches the stored
        // WEATHER_PRODUCT, the first item's value becomes the minimum and the last item's value
        // the maximum. For example, a legend with 5 items uses index 0 and index 4, and a legend
        // with one item shows that value as both.
        weatherMapExt.setOnLegendsUpdatedCallback((List<Pair<String, Legend>> legendsList, Throwable throwable) -> {

            for (Pair<String, Legend> tile: legendsList) {
                if (tile.first.equals(SPWeather.getString(activity, "WEATHER_PRODUCT")))
                {
                    String minValue = tile.second.items.get(0).second;
                    String maxValue = tile.second.items.get(tile.second.items.size() - 1).second;

                    if (getView() != null)
                    {
                        TextView legendTextView = getView().findViewById(R.id.wm_legend_TextView_product);

                        if (legendTextView != null)
                            legendTextView.setText(String.format(getResources().getString(R.string.velocity_map_legend_view_text), minValue, maxValue));
                    }
                }
            }
        });
    }

    /**
     * Returns false when there is no activity, no ConnectivityManager or no active network. A
     * connection that is still connecting counts as available.
     */
    public boolean isNetworkAvailable()
    {
        if (getLifecycleActivity() != null)
        {
            ConnectivityManager cm = (ConnectivityManager) getLifecycleActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null)
            {
                // Get active network info
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                return (networkInfo != null && networkInfo.isConnectedOrConnecting());
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    private void setupNetwork()
    {
        // Shows the connection dialog when offline and dismisses any open dialog when online.
        if (!isNetworkAvailable())
            showWifiAlert();
        else
            hideAlert();
    }

    private void setupToolbar()
    {
        // Any state other than STATE_PLAYING stops the animation. Playing starts only when online;
        // offline, the connection dialog is shown instead.
        binding.weatherMapToolbar.setOnToolbarClickListener(state -> {

            // STATE_PLAYING means the play button was pressed
            if (state == WeatherMap.STATE_PLAYING)
            {
                if (isNetworkAvailable())
                {
                    try
                    {
                        weatherMapExt.startAnimation();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    showWifiAlert();
                }
            }
            else
            {
                weatherMapExt.stopAnimation();
            }
        });
    }

    private void setupPin()
    {
        binding.pin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Storm tracking is turned off before the pin toggles, so the pin and the storm
                // vector are never active together. The button's selected state doubles as the
                // on/off flag.
                hideStormTracking();

                if (binding.pin.isSelected())
                    hideMetarPin();
                else
                    showMetarPin();
            }
        });
    }

    private void showMetarPin()
    {
        binding.pin.setSelected(true);

        // Drops the pin at the camera target, which is the current center of the map.
        weatherMapExt.showMetarPin(weatherMapExt.getCameraPosition().target);
    }

    private void hideMetarPin()
    {
        binding.pin.setSelected(false);

        weatherMapExt.hideMetarPin();
    }

    private void setupStormVector()
    {
        binding.manualStormVector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideMetarPin();

                if (binding.manualStormVector.isSelected())
                    hideStormTracking();
                else
                    showStormTracking();
            }
        });
    }

    private void showStormTracking()
    {
        // Stops the animation, then marks the button selected before adding the layer. If addLayer
        // throws a WeatherMapException, the selection is reverted so the button matches the map.
        weatherMapExt.stopAnimation();
        try
        {
            binding.manualStormVector.setSelected(true);

            weatherMapExt.addLayer(ManualStormVectorLayer.class, new ManualStormVectorLayerOptions());
        }
        catch (WeatherMapException e)
        {
            binding.manualStormVector.setSelected(false);
        }
    }

    private void hideStormTracking()
    {
        binding.manualStormVector.setSelected(false);

        // Removes every manual storm vector layer. This is also called when tracking is already
        // off, from the pin handler.
        weatherMapExt.removeLayersByType(ManualStormVectorLayer.class);
    }

    /**
     * Creates the map first if needed, then applies the settings. Tile layers are removed before
     * the weather and warning tiles are added, so repeated calls do not stack them. setSensor
     * clears its own map products, and the legends refresh last, after all layers are in place.
     */
    public void updateProducts()
    {
        if (weatherMapExt == null)
            setup();

        setMapType();
        setMeasurementSystem();
        setWeatherToolbarName();
        weatherMapExt.removeLayersByType(TileProductLayer.class);
        setWeatherLayer();
        setWarningLayer();
        setSensor();
        weatherMapExt.updateLegends();
        weatherMapExt.showLegendView();
    }

    private void setMapType()
    {
        // Defaults to the normal map when the preference is absent, and the measurement system to
        // imperial.
        int type = SPWeather.getInteger(activity, "MAP_TYPE_KEY", GoogleMap.MAP_TYPE_NORMAL);
        // Defaults to the normal map type when no preference is stored.
        weatherMapExt.setMapType(type);
    }

    private void setMeasurementSystem()
    {
        // Defaults to imperial units when no preference is stored. The setting is applied to the
        // shared APIClient instance rather than to this map.
        int measurementSystem = SPWeather.getInteger(activity, "MEASUREMENT_SYSTEM", APIClient.IMPERIAL);

        APIClient.getInstance().setMeasurementSystem(measurementSystem);
    }

    private void setWeatherToolbarName()
    {
        String productName = SPWeather.getString(activity, "WEATHER_PRODUCT_NAME",
                getString(R.string.velocity_settings_radar_button_national_radar));

        binding.weatherMapToolbar.setWeatherProduct(productName);
    }

    private void setWeatherLayer()
    {
        String product = SPWeather.getString(activity, "WEATHER_PRODUCT", "C39-0x031A-0");

        int progression = SPWeather.getInteger(activity, "TRANSPARENCY", 100);

        // TRANSPARENCY is stored as a whole percentage and scaled to a fraction. For example, 40
        // becomes 0.4f, and the default of 100 becomes 1.0f.
        weatherMapExt.addTileProduct(product, "Standard-Mercator", (float) progression / 100,
                10.0f, true, 0.4f);
    }

    private void setWarningLayer()
    {
        // An empty value, which is also the default, means no warning product is stored.
        String warning = SPWeather.getString(activity, "WARNING_PRODUCT", "");

        // The value "alerts-poly" is not added as a tile product. Alert polygons are enabled
        // whenever an alert layer is stored; the empty default means none.
        if (!warning.isEmpty() && !warning.equals("alerts-poly"))
        {
            weatherMapExt.addTileProduct(warning, "Standard-Mercator",
                    1f, 0.0f,
                    false, 0.0f);
        }

        // Alert polygons follow the stored value: any non-empty warning, "alerts-poly" included,
        // turns them on, and an empty one turns them off.
        weatherMapExt.setNWSAlertPolygonsEnabled(!warning.isEmpty());
    }

    private void setSensor()
    {
        // Clears all map products first, so at most one sensor product is shown. An empty or
        // unrecognized key leaves the map with none, and every recognized key uses 0.9f.
        weatherMapExt.removeMapProducts();

        String sensor = SPWeather.getString(activity, "OTHER_PRODUCT", "");

        switch (sensor)
        {
            case "sensor_basic":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.BASIC_SENSORS, 0.9f);
                break;
            case "sensor_advanced":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.ADVANCED_SENSORS, 0.9f);
                break;
            case "lightning_strikes":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.LIGHTNING_STRIKES, 0.9f);
                break;
            case "hurricane_hunter":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.HURRICANE_HUNTER, 0.9f);
                break;
            case "nhc_track":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.NHC_TRACK, 0.9f);
                break;
            case "baron_storm_vectors":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.BARON_STORM_VECTORS, 0.9f);
                break;
            case "spaghetti_plots":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.SPAGHETTI_PLOTS, 0.9f);
                break;
            case "nws_storm_vectors":
                weatherMapExt.addMapProduct(WeatherMapExt.Product.NWS_STORM_VECTORS, 0.9f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWeatherMapLoaded(@Nullable Throwable error)
    {
        // On success the layers are built from the stored settings; on failure the error message
        // is shown in a dialog.
        if (error == null)
            updateProducts();
        else
            showAlert(activity, error.getMessage());
    }

    @Override
    public void onTimelineStateChanged(final int buttonState, @Nullable final ProductInstance productInstance, final int progress)
    {
        try
        {
            if (activity != null)
            {
                // runOnUiThread runs the toolbar update directly if already on the UI thread and
                // posts it otherwise. Progress, time and button state are updated together. Any
                // exception is printed rather than passed on to the caller.
                activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        binding.weatherMapToolbar.setProgress(progress);
                        binding.weatherMapToolbar.setTime(productInstance);
                        binding.weatherMapToolbar.setButtonState(buttonState);
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showAlert(@NonNull Context context, @Nullable String message)
    {
        // Shows nothing while another dialog, including the connection dialog, is still open. The
        // message may be null.
        if (alertDialog == null || !alertDialog.isShowing())
        {
            alertDialog = new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.error))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            alertDialog.dismiss();
                        }

                    })
                    .show();
        }
    }

    private void showWifiAlert()
    {
        // The dialog cannot be dismissed by tapping outside it. Cancel closes the activity if no
        // map has been created yet, and otherwise just dismisses the dialog. Retry dismisses it
        // and runs setupNetwork again; if still offline, the dialog is no longer showing, so a
        // fresh one opens.
        if (alertDialog == null || !alertDialog.isShowing())
        {
            alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.error_internet_connection))
                    .setMessage(getString(R.string.error_feature_only_works_with_internet))
                    .setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (weatherMapExt == null)
                                activity.finish();
                            else
                                hideAlert();
                        }

                    })
                    .setPositiveButton(getString(R.string.btn_retry), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            hideAlert();
                            setupNetwork();
                        }

                    })
                    .setCancelable(false)
                    .show();
        }
    }

    private void hideAlert()
    {
        // Safe to call when no dialog exists or when it has already been dismissed.
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
    }

}
