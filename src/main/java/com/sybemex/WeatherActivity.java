/*
 * Weather screen started with a server name and coordinates passed as intent extras. onCreate
 * titles the action bar, inflates the layout through data binding, stores the three extras in
 * SPWeather, registers API credentials on the shared APIClient, and wires the bottom navigation so
 * its forecast and map items swap fragments in one container. On a fresh start the forecast is
 * selected and shown; after recreation the fragment manager keeps the restored fragment.
 */
package com.sybemex;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bradanor.velocityweather.Core.APIClient;
import com.sybemex.databinding.BaronActivityWeatherBinding;
import com.sybemex.preferences.SPWeather;
import com.sybemex.ui.fragments.weather.ForecastFragment;
import com.sybemex.ui.fragments.weather.MapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class WeatherActivity extends AppCompatActivity {
    /**
     * RNSybemexModule fills these keys when starting this activity, and onCreate reads them once.
     */
    public static final String EXTRA_SERVER = "server_name";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";

    private BaronActivityWeatherBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.velocity_support_action_bar_title));
            getSupportActionBar().setSubtitle(getString(R.string.velocity_support_action_bar_subtitle));
        }
        performDataBinding();
        // getStringExtra returns null for a missing extra, and that null is passed to SPWeather as
        // it is.
        SPWeather.setString(this, "serverName", getIntent().getStringExtra(EXTRA_SERVER));
        SPWeather.setString(this, "latitude", getIntent().getStringExtra(EXTRA_LATITUDE));
        SPWeather.setString(this, "longitude", getIntent().getStringExtra(EXTRA_LONGITUDE));

        // Set on the singleton every time the activity is created, before the first fragment is
        // added further down.
        APIClient.getInstance().setKeyAndSecret("YOUR_API_KEY", "YOUR_API_SECRET");

        binding.navigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        if (savedInstanceState == null) {
            binding.navigation.setSelectedItemId(R.id.forecast);
            navigateToForecast();  }
    }

    private void performDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.baron_activity_weather);
        binding.executePendingBindings();
    }

    /**
     * Only the forecast and map ids are handled, the map item showing MapFragment through
     * navigateToRadar; returning false for any other id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.forecast) {
                navigateToForecast();
                return true;
            } else if (item.getItemId() == R.id.map) {
                navigateToRadar();
                return true;
            }
            return false;
        }
    };

    private void navigateToForecast() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, ForecastFragment.newInstance()).commitAllowingStateLoss();
    }

    private void navigateToRadar() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MapFragment.newInstance()).commitAllowingStateLoss();
    }
}
