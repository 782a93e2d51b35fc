package com.sybemex.ui.fragments.weather;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradanor.velocityweather.Core.Condition;
import com.bradanor.velocityweather.Core.DailyForecast;
import com.bradanor.velocityweather.Core.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Utilities.AsyncTask;
import com.sybemex.BaseFragment;
import com.sybemex.R;
import com.sybemex.Variables;
import com.sybemex.databinding.BaronFragmentWeatherForecastBinding;
import com.sybemex.utilities.LocationUtils;
import com.sybemex.utilities.WeatherUtils;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * Fragment showing the current conditions, hourly forecasts and daily forecasts for the current
 * location, using the baron_fragment_weather_forecast layout.
 */
public class ForecastFragment extends BaseFragment {

    private BaronFragmentWeatherForecastBinding binding;

    /**
     * Picasso keeps only a weak reference to a Target, so the fragment holds the background's.
     */
    private Target backgroundTarget;

    /**
     * Starts location updates if both location permissions are granted, otherwise requests them.
     *
     * @param context The context the fragment is attached to
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both entries of LOCATION_PERMISSIONS must be granted. The indices 0 and 1 assume that
        // array has at least two entries.
        final boolean hasFirstPermission = hasPermission(Variables.LOCATION_PERMISSIONS[0]);
        final boolean hasSecondPermission = hasPermission(Variables.LOCATION_PERMISSIONS[1]);

        if (hasFirstPermission && hasSecondPermission) {
            // Location updates start only after both are held, otherwise the app waits for
            // onRequestPermissionsResult.
            LocationUtils.useGps(context, getLocationObserver(), getLocationListener());
        } else {
            // The request code must match the check in onRequestPermissionsResult.
            requestPermissionsSafely(Variables.LOCATION_PERMISSIONS, Variables.LOCATION_REQUEST);
        }
    }

    public static ForecastFragment newInstance() {
        final ForecastFragment fragment = new ForecastFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    /**
     * Inflate the {@link ForecastFragment} layout and return its root view
     *
     * @param inflater           The layout inflater
     * @param container          A container of the layout
     * @param savedInstanceState A saved layout state
     * @return The root view of the layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached to the container, because the fragment returns the
        // root and the framework attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.baron_fragment_weather_forecast, container, false);
        return binding.getRoot();

    }

    /**
     * Overrides the on resume and sets the current coordinates
     */
    @Override
    public void onResume() {
        super.onResume();

        // The forecasts are refreshed on every resume, even with no new fix, so returning to the
        // screen reloads all three sections.
        setCoordinate();
    }

    /*********************************************************************************************
     * Permission Results
     ********************************************************************************************/

    /**
     * Starts location updates once both location permissions have been granted.
     *
     * @param requestCode  The request code for the permissions
     * @param permissions  The requested permissions
     * @param grantResults The grant results for the requested permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is ignored unless every requested permission has an answer. A cancelled
        // dialog returns an empty array, and nothing starts.
        if (requestCode == Variables.LOCATION_REQUEST && grantResults.length == Variables.LOCATION_PERMISSIONS.length) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // It uses the stored activity rather than a callback context, so it depends on the
                // fragment still being attached.
                LocationUtils.useGps(activity, getLocationObserver(), getLocationListener());
            }
        }
    }

    /*********************************************************************************************
     * GPS Location Settings.
     ********************************************************************************************/

    /**
     * Creates a listener that stores each new location and refreshes the forecasts for it.
     *
     * @return The location listener.
     */
    private LocationListener getLocationListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The location is stored in shared static fields so other screens can read the
                // last fix. Every fix then triggers a full reload of the three sections.
                Variables.currentLocation = location;
                Variables.currentLatitude = location.getLatitude();
                Variables.currentLongitude = location.getLongitude();
                setCoordinate();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
    }

    /**
     * Creates an observer that refreshes the forecasts when location becomes enabled.
     *
     * @return The content observer.
     */
    private ContentObserver getLocationObserver() {
        // new Handler() binds to the current thread's looper, so onChange runs on the main thread
        // where views may be touched.
        return new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                // A change in settings only refreshes when location is now on. Turning it off
                // leaves the old data in place.
                if (LocationUtils.isLocationEnabled(activity)) {
                    setCoordinate();
                }
            }
        };
    }

    /*********************************************************************************************
     * VelocityWeather Setup
     ********************************************************************************************/

    /**
     * This method uses the {@link #binding} members to display the:
     * <ul>
     * <li>Current Temperature</li>
     * <li>Current Condition</li>
     * <li>Current Condition Icon</li>
     * </ul>.
     *
     * @param coordinate Location at which data will be fetched.
     */
    private void setupCurrentForecast(LatLng coordinate) {
        VelocityWeatherAPI.requestMETAR(coordinate, new VelocityWeatherAPI.RequestMetarCallback() {
            @Override
            public void onResponse(Condition condition, Throwable throwable) {
                // The callback may arrive after the fragment is detached, and then binding and
                // activity must not be touched.
                if (!isAdded() || condition == null) {
                    return;
                }

                binding.weatherIcon.setImageBitmap(getWeatherConditionBitmap(condition));
                binding.skyCondition.setText(condition.weatherCodeText);
                // This assumes every condition carries a temperature, because it is not
                // null-checked here.
                binding.temperature.setText(condition.temperature.getDescription(Units.Celsius, Units.Fahrenheit));

                final String weatherImageUrl = WeatherUtils
                        .getImageUrlForWeatherCode(activity, condition.weatherCodeValue, condition.daylight);

                backgroundTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Failures leave the previous background.
                                binding.root.setBackground(new BitmapDrawable(bitmap));
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        };
                Picasso.get()
                        .load(weatherImageUrl)
                        .into(backgroundTarget);
            }
        });
    }

    /**
     * Method used to determine the weather condition icon that will be displayed.
     *
     * @param condition The {@link Condition} that includes the value that will be used to determine
     *                  the icon.
     * @return {@link Bitmap} for the weather icon.
     */
    private Bitmap getWeatherConditionBitmap(Condition condition) {
        // The daylight flag picks the day or night icon for the current conditions.
        final int weatherConditionResourceId = WeatherUtils.getWeatherConditionResourceId(condition.weatherCodeValue, condition.daylight);
        return BitmapFactory.decodeResource(this.getResources(), weatherConditionResourceId);
    }

    /**
     * Method used to request data needed for the daily forecast.
     *
     * @param coordinate Location at which data will be fetched.
     */
    private void setupDailyForecasts(final LatLng coordinate) {
        final ArrayList<DailyForecast> dailyForecasts = new ArrayList<DailyForecast>();
        final AsyncTask<Void, Void, Void> requestNDFDBasic = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Results are built only if the task was not cancelled. The isAdded state is not
                // checked here.
                if (!isCancelled()) {
                    // The requests answer in any order, so the days are sorted by the start of the
                    // daytime period. Items without a start time compare as equal and end up in no
                    // defined place.
                    Collections.sort(dailyForecasts, new Comparator<DailyForecast>() {
                        @Override
                        public int compare(DailyForecast dailyForecast1, DailyForecast dailyForecast2) {
                            if (dailyForecast1.daytimeForecast != null && dailyForecast1.daytimeForecast.validBegin != null
                                    && dailyForecast2.daytimeForecast != null && dailyForecast2.daytimeForecast.validBegin != null) {
                                return dailyForecast1.daytimeForecast.validBegin.compareTo(dailyForecast2.daytimeForecast.validBegin);
                            } else {
                                return 0;
                            }
                        }
                    });

                    final DailyForecastsListAdapter adapter = new DailyForecastsListAdapter(dailyForecasts);
                    binding.daily.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    binding.daily.setAdapter(adapter);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Requests the next 7 days and waits until every request has answered
                final CountDownLatch latch = new CountDownLatch(7);

                for (int i = 0; i < 7; i++) {
                    final Date date = new Date();
                    // The offset is i days in milliseconds: i=6 gives 6*86,400,000 = 518,400,000.
                    // This is within the int range, so no overflow occurs.
                    date.setTime(System.currentTimeMillis() + (1000 * 60 * 60 * 24) * i);

                    VelocityWeatherAPI.requestNDFDBasic(coordinate, date, new VelocityWeatherAPI.RequestDailyCallback() {
                        @Override
                        public void onResponse(DailyForecast dailyForecast, Throwable throwable) {
                            if (throwable == null) {
                                // The callbacks may run on other threads and add to an ArrayList
                                // that is not synchronized. Only successful answers are added, so
                                // the list can hold fewer than seven days.
                                dailyForecasts.add(dailyForecast);
                            }

                            latch.countDown();
                        }
                    });
                }

                try {
                    // If interrupted, the wait ends early and onPostExecute shows whatever has
                    // arrived so far.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }
        };

        // The thread pool is used so the blocking await does not hold up the serial executor used
        // by other tasks.
        requestNDFDBasic.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method used to request the set of {@link HourlyForecast}
     *
     * @param coordinate Location at which data will be fetched.
     */
    private void setupHourlyForecasts(final LatLng coordinate) {
        final ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<HourlyForecast>();
        final AsyncTask<Void, Void, Void> requestNDFDHourly = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (!isCancelled()) {
                    // The hours are sorted by valid start time, and items with null or missing
                    // times compare as equal.
                    Collections.sort(hourlyForecasts, new Comparator<HourlyForecast>() {
                        @Override
                        public int compare(HourlyForecast hourlyForecast1, HourlyForecast hourlyForecast2) {
                            if (hourlyForecast1 != null && hourlyForecast1.validBegin != null
                                    && hourlyForecast2 != null && hourlyForecast2.validBegin != null) {
                                return hourlyForecast1.validBegin.compareTo(hourlyForecast2.validBegin);
                            } else {
                                return 0;
                            }
                        }
                    });

                    final HourlyForecastsListAdapter adapter = new HourlyForecastsListAdapter(hourlyForecasts);
                    binding.hourly.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    binding.hourly.setAdapter(adapter);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Requests the next 24 hours and waits until every request has answered
                final CountDownLatch latch = new CountDownLatch(24);

                // The hours run from 1 to 24 ahead, skipping the current hour, which gives 24
                // requests to match the latch count.
                for (int i = 1; i < 25; i++) {
                    final Date date = new Date();
                    // For example, i=24 gives 24*3,600,000 = 86,400,000 ms, one day ahead.
                    date.setTime(System.currentTimeMillis() + (1000 * 60 * 60) * i);

                    VelocityWeatherAPI.requestNDFDHourly(coordinate, date, new VelocityWeatherAPI.RequestHourlyCallback() {
                        @Override
                        public void onResponse(HourlyForecast hourlyForecast, Throwable throwable) {
                            // Here a null forecast is dropped whether or not an error came back,
                            // unlike the daily requests, which filter on the error.
                            if (hourlyForecast != null) {
                                hourlyForecasts.add(hourlyForecast);
                            }

                            latch.countDown();
                        }
                    });
                }

                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return null;
            }
        };

        requestNDFDHourly.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method to retrieve a coordinate and the location-based data for it. This method will get
     * the city name, the current forecast for the current coordinate, the hourly forecasts, and
     * the daily forecasts.
     */
    private void setCoordinate() {
        // The coordinate is worked out from the last stored fix, which may still be null before
        // the first update arrives.
        final LatLng coordinate = LocationUtils.getCoordinate(activity, Variables.currentLocation);

        // All three requests are skipped while the fragment is detached, because each one writes
        // to views.
        if (isAdded()) {
            binding.location.setText(WeatherUtils.getCityFromLatLng(activity, coordinate));

            setupCurrentForecast(coordinate);

            setupHourlyForecasts(coordinate);

            setupDailyForecasts(coordinate);
        }
    }
}
