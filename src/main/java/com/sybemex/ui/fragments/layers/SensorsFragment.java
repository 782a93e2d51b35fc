/*
 * Offers a radio group of overlay choices and stores the selected one as a string under the
 * OTHER_PRODUCT key in SPWeather. In onViewCreated the stored string is first turned into a
 * checked button. Only afterwards is the listener attached, so restoring the state does not write
 * it again. Each later change saves the matching constant right away, and the empty string stands
 * for no overlay.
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
import com.sybemex.databinding.BaronFragmentLayersSensorsBinding;
import com.sybemex.preferences.SPWeather;

public class SensorsFragment extends BaseFragment {

    /**
     * NO_SENSORS is empty, which is the same value used as the read default and as the listener's
     * fallback. An absent, empty or unmatched value therefore always means no overlay.
     */
    public static final String NO_SENSORS = "";
    public static final String BASIC_SENSORS = "sensor_basic";
    public static final String TROPICAL_HURRICANE = "nhc_track";
    public static final String ADVANCED_SENSORS = "sensor_advanced";
    public static final String HURRICANE_HUNTER = "hurricane_hunter";
    public static final String SPAGHETTI_PLOTS = "spaghetti_plots";
    public static final String NWS_STORM_VECTORS = "nws_storm_vectors";
    public static final String BARON_STORM_VECTORS = "baron_storm_vectors";
    public static final String LIGHTNING_STRIKES = "lightning_strikes";

    private BaronFragmentLayersSensorsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.baron_fragment_layers_sensors,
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
        // The switch compares the stored string with each constant. A string that matches none of
        // them falls to default and checks the no-sensors button.
        switch (SPWeather.getString(activity, "OTHER_PRODUCT", "")) {
            case BASIC_SENSORS:
                binding.basicSensors.setChecked(true);
                break;
            case ADVANCED_SENSORS:
                binding.advancedSensors.setChecked(true);
                break;
            case TROPICAL_HURRICANE:
                binding.tropicalHurricane.setChecked(true);
                break;
            case HURRICANE_HUNTER:
                binding.hurricaneHunter.setChecked(true);
                break;
            case SPAGHETTI_PLOTS:
                binding.spaghettiPlots.setChecked(true);
                break;
            case NWS_STORM_VECTORS:
                binding.nwsStormVectors.setChecked(true);
                break;
            case BARON_STORM_VECTORS:
                binding.baronStormVectors.setChecked(true);
                break;
            case LIGHTNING_STRIKES:
                binding.lightningStrikes.setChecked(true);
                break;
            // NO_SENSORS shares the default branch, so the empty string and any unknown value
            // check the same button.
            case NO_SENSORS:
            default:
                binding.noSensors.setChecked(true);
        }
    }

    private void setupOnCheckedChangeListener() {
        binding.sensors.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // This begins as NO_SENSORS. The no-sensors button has no branch below, so
                // checking it leaves the empty string in place.
                String product = "";

                if (checkedId == R.id.basic_sensors) {
                    product = BASIC_SENSORS;
                } else if (checkedId == R.id.advanced_sensors) {
                    product = ADVANCED_SENSORS;
                } else if (checkedId == R.id.tropical_hurricane) {
                    product = TROPICAL_HURRICANE;
                } else if (checkedId == R.id.hurricane_hunter) {
                    product = HURRICANE_HUNTER;
                } else if (checkedId == R.id.spaghetti_plots) {
                    product = SPAGHETTI_PLOTS;
                } else if (checkedId == R.id.nws_storm_vectors) {
                    product = NWS_STORM_VECTORS;
                } else if (checkedId == R.id.baron_storm_vectors) {
                    product = BARON_STORM_VECTORS;
                } else if (checkedId == R.id.lightning_strikes) {
                    product = LIGHTNING_STRIKES;
                }

                // The value is written on every check change, so the preference follows the radio
                // group immediately.
                SPWeather.setString(activity, "OTHER_PRODUCT", product);
            }
        });
    }

    /**
     * The Bundle is empty, and the fragment reads its selection from SPWeather instead.
     */
    public static SensorsFragment newInstance() {
        SensorsFragment fragment = new SensorsFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }
}
