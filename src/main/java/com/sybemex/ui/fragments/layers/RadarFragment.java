/*
 * Lets the user choose one weather layer from a radio group and stores it in SPWeather as two
 * strings: the product code under WEATHER_PRODUCT and its display name under WEATHER_PRODUCT_NAME.
 * In onViewCreated the stored code is read back and the matching button is checked before the
 * listener is attached, so the restore itself writes nothing. National radar is the fallback both
 * ways: an unknown stored code shows it, and an unknown checked id saves it.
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
import com.sybemex.databinding.BaronFragmentLayersRadarBinding;
import com.sybemex.preferences.SPWeather;

public class RadarFragment extends BaseFragment {

    /**
     * These codes are stored and compared as plain strings. The restore switch and the listener
     * must use the same constant for each button, or a selection will not be checked again when
     * the screen reopens.
     */
    public static final String NATIONAL_RADAR = "C39-0x031A-0";
    public static final String SUNRISE_SUNSET = "astronomy";

    public static final String FUTURE_SCAN_RADAR = "C39-0x0309";
    public static final String FOG = "C39-0x0347-0";
    public static final String SURFACE_TEMPERATURES = "C09-0x0331-0";
    public static final String SURFACE_WIND_SPEEDS = "C09-0x0333-0";
    public static final String SURFACE_HEAT_INDEX = "C39-0x0355-0";
    public static final String SURFACE_DEW_POINT = "C39-0x0352-0";
    public static final String SURFACE_WIND_CHILL = "C39-0x0354-0";

    private BaronFragmentLayersRadarBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.baron_fragment_layers_radar,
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
        setupOnCheckedChangeListener();
    }

    private void setSavedValueAsChecked() {
        // This reads with an empty default, which matches none of the listed codes and so lands on
        // national radar.
        switch (SPWeather.getString(activity, "WEATHER_PRODUCT", "")) {
            case FUTURE_SCAN_RADAR:
                binding.futureScanRadar.setChecked(true);
                break;
            case FOG:
                binding.fog.setChecked(true);
                break;
            case SURFACE_TEMPERATURES:
                binding.surfaceTemperatures.setChecked(true);
                break;
            case SURFACE_WIND_SPEEDS:
                binding.surfaceWindSpeeds.setChecked(true);
                break;
            case SURFACE_HEAT_INDEX:
                binding.surfaceHeatIndex.setChecked(true);
                break;
            case SURFACE_DEW_POINT:
                binding.surfaceDewPoint.setChecked(true);
                break;
            case SURFACE_WIND_CHILL:
                binding.surfaceWindChill.setChecked(true);
                break;
            case SUNRISE_SUNSET:
                binding.sunriseAndSunset.setChecked(true);
                break;
            // NATIONAL_RADAR shares the default branch, so it and any unknown code check the same
            // button.
            case NATIONAL_RADAR:
            default:
                binding.nationalRadar.setChecked(true);
        }
    }

    private void setupOnCheckedChangeListener() {
        binding.radar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both variables are assigned in every branch, including the final else, so
                // neither needs an initial value.
                String product;
                String name;

                if (checkedId == R.id.future_scan_radar) {
                    product = FUTURE_SCAN_RADAR;
                    // The name is resolved from string resources at selection time, so it is
                    // stored in the language that was active when the choice was made.
                    name = getString(R.string.velocity_settings_radar_button_future_scan_radar);
                } else if (checkedId == R.id.fog) {
                    product = FOG;
                    name = getString(R.string.velocity_settings_radar_button_fog);
                } else if (checkedId == R.id.surface_temperatures) {
                    product = SURFACE_TEMPERATURES;
                    name = getString(R.string.velocity_settings_radar_button_surface_temperatures);
                } else if (checkedId == R.id.surface_wind_speeds) {
                    product = SURFACE_WIND_SPEEDS;
                    name = getString(R.string.velocity_settings_radar_button_surface_wind_speeds);
                } else if (checkedId == R.id.surface_heat_index) {
                    product = SURFACE_HEAT_INDEX;
                    name = getString(R.string.velocity_settings_radar_button_surface_heat_index);
                } else if (checkedId == R.id.surface_dew_point) {
                    product = SURFACE_DEW_POINT;
                    name = getString(R.string.velocity_settings_radar_button_surface_dew_point);
                } else if (checkedId == R.id.surface_wind_chill) {
                    product = SURFACE_WIND_CHILL;
                    name = getString(R.string.velocity_settings_radar_button_surface_wind_chill);
                } else if (checkedId == R.id.sunrise_and_sunset) {
                    product = SUNRISE_SUNSET;
                    name = getString(R.string.velocity_settings_radar_button_sunrise_and_sunset);
                } else {
                    // This else branch also covers the national radar button itself, so that
                    // button needs no branch of its own.
                    product = NATIONAL_RADAR;
                    name = getString(R.string.velocity_settings_radar_button_national_radar);
                }

                // The code and the name are written one after the other, so after a selection the
                // stored name describes the stored code.
                SPWeather.setString(activity, "WEATHER_PRODUCT", product);
                SPWeather.setString(activity, "WEATHER_PRODUCT_NAME", name);
            }
        });
    }

    /**
     * The Bundle is empty, and the selection is read from SPWeather.
     */
    public static RadarFragment newInstance() {
        RadarFragment fragment = new RadarFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }
}
