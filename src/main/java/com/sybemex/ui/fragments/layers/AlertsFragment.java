/*
 * Shows a radio group of alert choices and keeps it in step with the string stored under the
 * WARNING_PRODUCT key in SPWeather. Once the data-bound view exists, onViewCreated first checks
 * the button that matches the stored value and only then attaches the change listener, so
 * restoring the saved choice does not write it back. Each later selection stores one of the
 * constant strings, and the empty string means no alerts.
 */
package com.sybemex.ui.fragments.layers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.sybemex.BaseFragment;
import com.sybemex.R;
import com.sybemex.databinding.BaronFragmentLayersAlertsBinding;
import com.sybemex.preferences.SPWeather;

public class AlertsFragment extends BaseFragment {

    /**
     * These strings are written to and matched against WARNING_PRODUCT. NO_ALERTS is empty, which
     * is also the read default, so an unset preference shows the no-alerts button.
     */
    public static final String POLY_ALERTS = "alerts-poly";
    public static final String ALL_ALERTS = "alerts-all";
    public static final String MARINE_ALERTS = "alerts-marine";
    public static final String NO_ALERTS = "";

    private BaronFragmentLayersAlertsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.baron_fragment_layers_alerts,
                container,
                false
        );

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setup();
    }

    private void setup() {
        setSavedValueAsChecked();
        // This must run after setSavedValueAsChecked, or the restoring setChecked call would fire
        // the listener and save the value again.
        setupOnCheckedChangeListener();
    }

    private void setSavedValueAsChecked() {
        switch (SPWeather.getString(activity, "WARNING_PRODUCT", "")) {
            case ALL_ALERTS:
                binding.allAlerts.setChecked(true);
                break;
            case POLY_ALERTS:
                binding.polyAlerts.setChecked(true);
                break;
            case MARINE_ALERTS:
                binding.marineAlerts.setChecked(true);
                break;
            // An empty or unrecognised stored string falls through to here and checks the
            // no-alerts button.
            case NO_ALERTS:
            default:
                binding.noAlerts.setChecked(true);
        }
    }

    private void setupOnCheckedChangeListener() {
        binding.alerts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This starts empty, so a checked id that matches none of the three buttons, such
                // as the no-alerts button, saves NO_ALERTS.
                String product = "";

                if (checkedId == R.id.all_alerts) {
                    product = ALL_ALERTS;
                } else if (checkedId == R.id.poly_alerts) {
                    product = POLY_ALERTS;
                } else if (checkedId == R.id.marine_alerts) {
                    product = MARINE_ALERTS;
                }

                SPWeather.setString(activity, "WARNING_PRODUCT", product);
            }
        });
    }

    /**
     * The attached Bundle is empty, and the fragment takes its choice from SPWeather rather than
     * from arguments.
     */
    public static AlertsFragment newInstance() {
        AlertsFragment fragment = new AlertsFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }
}
