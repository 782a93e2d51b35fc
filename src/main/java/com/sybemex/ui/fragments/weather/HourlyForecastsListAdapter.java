package com.sybemex.ui.fragments.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.HourlyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.R;
import com.sybemex.databinding.BaronHourlyForecastListItemBinding;
import com.sybemex.utilities.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This is the adapter that will be used to populate the RecyclerView with information about
 * {@link com.sybemex.ui.fragments.weather.HourlyForecastsListAdapter.HourlyForecastViewHolder}.
 */
class HourlyForecastsListAdapter extends RecyclerView.Adapter<HourlyForecastsListAdapter.HourlyForecastViewHolder> {

    /**
     * This variable holds reference to the items that will be placed within our Recycler View.
     */
    private ArrayList<HourlyForecast> mHourlyForecasts = new ArrayList<HourlyForecast>();

    /**
     * Constructor for the adapter. This will populate our {@link #mHourlyForecasts} variable with
     * the list of {@link HourlyForecast} that we need to display.
     *
     * @param hourlyForecasts ArrayList data.
     */
    HourlyForecastsListAdapter(ArrayList<HourlyForecast> hourlyForecasts) {
        // The forecasts are copied into the adapter's own list. Each refresh makes a new adapter
        // instead of changing this one.
        mHourlyForecasts.addAll(hourlyForecasts);
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for providing the number
     * of data items held by the adapter.
     *
     * @return Number of items held with the adapter.
     */
    @Override
    public int getItemCount() {
        return mHourlyForecasts.size();
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for binding the
     * {@link HourlyForecast} at the given position to a {@link HourlyForecastViewHolder}.
     *
     * @param holder   {@link HourlyForecastViewHolder} that will be bound a forecast.
     * @param position Position of the {@code holder} within the adapter.
     */
    @Override
    public void onBindViewHolder(HourlyForecastViewHolder holder, int position) {
        // Positions map straight onto the sorted list, so the first item is the soonest hour.
        holder.bindHourlyForecast(mHourlyForecasts.get(position));
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for creating the
     * {@link HourlyForecastViewHolder} for the adapter.
     *
     * @param viewGroup {@link ViewGroup} that is the parent of the new {@link HourlyForecastViewHolder}.
     * @param viewType  Integer value identifying the view as a {@code viewType}.
     * @return {@link HourlyForecastViewHolder}.
     */
    @Override
    public HourlyForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.baron_hourly_forecast_list_item, viewGroup, false);
        return new HourlyForecastViewHolder(view);
    }

    /**
     * This {@link RecyclerView.ViewHolder} is used to hold a single hourly forecast that is intended
     * to be displayed on the screen.
     */
    class HourlyForecastViewHolder extends RecyclerView.ViewHolder {

        /**
         * This variable contains reference to the {@link BaronHourlyForecastListItemBinding} of the list item.
         */
        private BaronHourlyForecastListItemBinding binding;

        private Context context;

        /**
         * Default constructor for {@link HourlyForecastViewHolder}.
         *
         * @param itemView {@link View} to provide as the {@link RecyclerView.ViewHolder#itemView}.
         */
        HourlyForecastViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Method that uses the layout elements in this class to display the following:
         * Hour
         * Hourly temperature
         * Hourly condition
         *
         * @param hourlyForecast to display on the screen.
         */
        void bindHourlyForecast(HourlyForecast hourlyForecast) {
            // A recycled row is cleared first, so a null item or a missing field shows nothing
            // rather than another hour's value.
            binding.time.setText("");
            binding.temperature.setText("");
            binding.icon.setImageDrawable(null);
            if (hourlyForecast == null) {
                return;
            }

            if (hourlyForecast.validBegin != null) {
                // The "ha" pattern gives the hour with an AM/PM marker and no separator, for
                // example "3PM", in the device locale.
                binding.time.setText(new SimpleDateFormat("ha", Locale.getDefault())
                        .format(hourlyForecast.validBegin));
            }

            if (hourlyForecast.temperature != null) {
                // The temperature is given in both Celsius and Fahrenheit, and each field is
                // skipped on its own when missing.
                binding.temperature.setText(hourlyForecast.temperature.getDescription(Units.Celsius, Units.Fahrenheit));
            }

            // An empty code is not filtered here, unlike in the daily adapter, so it still goes
            // through the resource lookup.
            if (hourlyForecast.weatherCodeValue != null) {
                final Bitmap weatherConditionBitmap = BitmapFactory
                        .decodeResource(context.getResources(), WeatherUtils.getWeatherConditionResourceId(hourlyForecast.weatherCodeValue, hourlyForecast.daylight));
                binding.icon.setImageBitmap(weatherConditionBitmap);
            }
        }
    }
}
