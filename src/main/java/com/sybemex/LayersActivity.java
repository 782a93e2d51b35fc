/*
 * Shows one of four layer settings screens inside a single container, switched by a bottom
 * navigation bar. onCreate inflates the layout through data binding, titles the action bar,
 * attaches the selection listener, and on a fresh start selects and shows the radar screen. Each
 * show method replaces whatever fragment is in the container with a new instance.
 */
package com.sybemex;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sybemex.databinding.BaronActivityLayersBinding;
import com.sybemex.ui.fragments.layers.AlertsFragment;
import com.sybemex.ui.fragments.layers.DisplayFragment;
import com.sybemex.ui.fragments.layers.RadarFragment;
import com.sybemex.ui.fragments.layers.SensorsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LayersActivity extends AppCompatActivity {
    private BaronActivityLayersBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener is attached below, since binding stays null until
        // setContentView returns.
        performDataBinding();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.velocity_layer_settings_title));
        }

        binding.navigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);

        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in the container, and showing radar again would replace the screen the user had
        // chosen.
        if (savedInstanceState == null) {
            binding.navigation.setSelectedItemId(R.id.radar);
            showRadar();  }
    }

    private void performDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.baron_activity_layers);
        binding.executePendingBindings();
    }

    /**
     * Returns true for the four handled item ids so the bar marks that item selected; any other id
     * returns false and no fragment changes.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (item.getItemId() == R.id.radar) {
                showRadar();
                return true;
            } else if (item.getItemId() == R.id.alerts) {
                showAlerts();
                return true;
            } else if (item.getItemId() == R.id.sensors) {
                showSensors();
                return true;
            } else if (item.getItemId() == R.id.display) {
                showDisplay();
                return true;
            }
            return false;
        }
    };

    private void showRadar() {
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // is saved, at the cost that this change may be missing if the activity is later restored
        // from that state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, RadarFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showAlerts() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, AlertsFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showSensors() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, SensorsFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showDisplay() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, DisplayFragment.newInstance()).commitAllowingStateLoss();
    }

}
