/*
 * Edits three map display settings held in SPWeather: the measurement system, the map type and the
 * overlay transparency. onViewCreated runs setup. For each setting, setup first puts the stored
 * value on screen and then attaches a listener, so restoring a value never triggers a write. Both
 * radio groups save an integer as soon as a button is checked. The seek bar updates its label on
 * every move but saves only when a touch drag ends.
 */
package com.sybemex.ui.fragments.layers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.bradanor.velocityweather.Core.APIClient;
import com.bradanor.velocityweather.Map.WeatherMapExt;
import com.google.android.gms.maps.GoogleMap;
import com.sybemex.BaseFragment;
import com.sybemex.R;
import com.sybemex.databinding.BaronFragmentLayersDisplayBinding;
import com.sybemex.preferences.SPWeather;

public class DisplayFragment extends BaseFragment {

    /**
     * This is assigned in onCreateView, and every setup method reads it, so setup depends on
     * onViewCreated running after inflation.
     */
    private BaronFragmentLayersDisplayBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.baron_fragment_layers_display,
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
        setupMeasurementSystem();
        setupMapSettings();
        setupSeekBar();
    }

    private void setupMeasurementSystem() {
        setMeasurementSystemSavedValueAsChecked();
        setupMeasurementSystemOnCheckedChangeListener();
    }

    private void setMeasurementSystemSavedValueAsChecked() {
        int measurementSystem = SPWeather.getInteger(activity, "MEASUREMENT_SYSTEM", APIClient.IMPERIAL);

        // Only METRIC selects metric; any other value, including nothing stored, shows imperial.
        if (measurementSystem == APIClient.METRIC) {
            binding.measurementSystemMetric.setChecked(true);
        } else {
            binding.measurementSystemImperial.setChecked(true);
        }
    }

    private void setupMeasurementSystemOnCheckedChangeListener() {
        binding.measurementSystemRadioButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Defaults to IMPERIAL, so an unexpected id is saved as imperial.
                int measurementSystem = APIClient.IMPERIAL;

                if (checkedId == R.id.measurement_system_metric) {
                    measurementSystem = APIClient.METRIC;
                } else if (checkedId == R.id.measurement_system_imperial) {
                    measurementSystem = APIClient.IMPERIAL;
                }

                // The integer is written as soon as the checked button changes, not when the
                // screen is left.
                SPWeather.setInteger(activity, "MEASUREMENT_SYSTEM", measurementSystem);
            }
        });
    }

    private void setupMapSettings() {
        setMapSettingsSavedValueAsChecked();
        setupMapSettingsOnCheckedChangeListener();
    }

    private void setMapSettingsSavedValueAsChecked() {
        // Unknown values and MAP_TYPE_NORMAL fall to the default branch and show the basic map.
        int mapType = SPWeather.getInteger(getContext(), "MAP_TYPE_KEY");

        switch (mapType) {
            case GoogleMap.MAP_TYPE_SATELLITE:
                binding.mapSettingsSatellite.setChecked(true);
                break;
            case WeatherMapExt.MAP_TYPE_LIGHT:
                binding.mapSettingsBaronLight.setChecked(true);
                break;
            case WeatherMapExt.MAP_TYPE_DARK:
                binding.mapSettingsBaronDark.setChecked(true);
                break;
            default:
                binding.mapSettingsBasic.setChecked(true);
        }
    }

    private void setupMapSettingsOnCheckedChangeListener() {
        binding.mapSettingsRadioButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Defaults to the basic map when the id matches no button.
                int mapType = GoogleMap.MAP_TYPE_NORMAL;

                if (checkedId == R.id.map_settings_basic) {
                    mapType = GoogleMap.MAP_TYPE_NORMAL;
                } else if (checkedId == R.id.map_settings_satellite) {
                    mapType = GoogleMap.MAP_TYPE_SATELLITE;
                } else if (checkedId == R.id.map_settings_baron_light) {
                    mapType = WeatherMapExt.MAP_TYPE_LIGHT;
                } else if (checkedId == R.id.map_settings_baron_dark) {
                    mapType = WeatherMapExt.MAP_TYPE_DARK;
                }

                // The value is saved on each change under the same MAP_TYPE_KEY that
                // setMapSettingsSavedValueAsChecked reads back.
                SPWeather.setInteger(getContext(), "MAP_TYPE_KEY", mapType);
            }
        });
    }

    private void setupSeekBar() {
        // The seek bar progress is the stored transparency. With nothing stored it starts at 50,
        // which getTransparencyValue shows as the label "50".
        int transparency = SPWeather.getInteger(getContext(), "TRANSPARENCY", 50);

        // The label is set here by hand because the seek bar listener is attached only after
        // setProgress, so that call cannot refresh the label.
        binding.transparencyValue.setText(getTransparencyValue(transparency));
        binding.transparencySeekBar.setProgress(transparency);
        // SRC_IN keeps each drawable's shape and alpha but paints its pixels black. This tints
        // both the thumb and the track.
        binding.transparencySeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        binding.transparencySeekBar.getProgressDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        setupOpacityOnSeekBarChangeListener();
    }

    private void setupOpacityOnSeekBarChangeListener() {
        binding.transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress,
                                          boolean fromUser) {
                // This runs for drags and for programmatic changes alike, so the label follows the
                // bar live without saving anything.
                binding.transparencyValue.setText(getTransparencyValue(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving only here writes one value per drag instead of one value for every step
                // the bar passes through.
                SPWeather.setInteger(getContext(), "TRANSPARENCY", seekBar.getProgress());
            }
        });
    }

    /**
     * Maps a progress value to its label. 0 gives the transparent string and 100 gives the opaque
     * string. Any other value is shown as its number, so 37 becomes "37".
     */
    private String getTransparencyValue(int transparency) {
        String value;

        if (transparency == 0) {
            value = getString(R.string.velocity_settings_transparency_transparent);
        } else if (transparency == 100) {
            value = getString(R.string.velocity_settings_transparency_opaque);
        } else {
            value = String.valueOf(transparency);
        }

        return value;
    }

    /**
     * The Bundle is empty, and all three settings come from SPWeather.
     */
    public static DisplayFragment newInstance() {
        DisplayFragment fragment = new DisplayFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }
}
