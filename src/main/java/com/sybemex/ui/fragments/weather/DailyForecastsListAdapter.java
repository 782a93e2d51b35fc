package com.sybemex.ui.fragments.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.Core.DailyForecast;
import com.bradanor.velocityweather.Core.Units;
import com.sybemex.R;
import com.sybemex.databinding.BaronDailyForecastListItemBinding;
import com.sybemex.utilities.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This is the adapter that will be used to populate the RecyclerView with information about
 * {@link com.sybemex.ui.fragments.weather.DailyForecastsListAdapter.DailyForecastViewHolder}.
 */
class DailyForecastsListAdapter extends RecyclerView.Adapter<DailyForecastsListAdapter.DailyForecastViewHolder> {

    /**
     * This variable holds reference to the items that will be placed within our Recycler View.
     */
    private ArrayList<DailyForecast> mDailyForecasts = new ArrayList<DailyForecast>();

    /**
     * Constructor for the adapter. This will populate our {@link #mDailyForecasts} variable with
     * the list of {@link DailyForecast} that we need to display.
     *
     * @param dailyForecasts ArrayList data.
     */
    DailyForecastsListAdapter(ArrayList<DailyForecast> dailyForecasts) {
        // The list is copied, so later changes to the caller's list do not reach the adapter and
        // it never calls notifyDataSetChanged. A new adapter is built for each refresh.
        mDailyForecasts.addAll(dailyForecasts);
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for providing the number
     * of data items held by the adapter.
     *
     * @return Number of items held with the adapter.
     */
    @Override
    public int getItemCount() {
        return mDailyForecasts.size();
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for binding the
     * {@link DailyForecast} at the given position to a {@link DailyForecastViewHolder}.
     *
     * @param holder   {@link DailyForecastViewHolder} that will be bound a forecast.
     * @param position Position of the {@code holder} within the adapter.
     */
    @Override
    public void onBindViewHolder(DailyForecastViewHolder holder, int position) {
        // Null items are passed through, and the holder shows them as an empty row.
        holder.bindDailyForecast(mDailyForecasts.get(position));
    }

    /**
     * This method is called by RecyclerView.Adapter, and is responsible for creating the
     * {@link DailyForecastViewHolder} for the adapter.
     *
     * @param viewGroup {@link ViewGroup} that is the parent of the new {@link DailyForecastViewHolder}.
     * @param viewType  Integer value identifying the view as a {@code viewType}.
     * @return {@link DailyForecastViewHolder}.
     */
    @Override
    public DailyForecastViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.baron_daily_forecast_list_item, viewGroup, false);

        // The item root is inflated with attachToRoot false because RecyclerView attaches rows
        // itself.
        return new DailyForecastViewHolder(view);
    }

    /**
     * This {@link RecyclerView.ViewHolder} is used to hold a single daily forecast that is intended
     * to be displayed on the screen.
     */
    class DailyForecastViewHolder extends RecyclerView.ViewHolder {

        /**
         * This variable contains reference to the {@link BaronDailyForecastListItemBinding} of the list item.
         */
        private BaronDailyForecastListItemBinding binding;

        private Context context;

        /**
         * Default constructor for {@link DailyForecastViewHolder}.
         *
         * @param itemView {@link View} to provide as the {@link RecyclerView.ViewHolder#itemView}.
         */
        DailyForecastViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // The binding is made once per holder, so each bind only sets values and does not look
            // views up again.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Method that uses the layout elements in this class to display the following:
         * Day
         * Weather Condition
         * Daily low temperature
         * Daily high temperature
         *
         * @param dailyForecast to display on the screen.
         */
        void bindDailyForecast(DailyForecast dailyForecast) {
            // A recycled row is cleared first, so a missing field never shows another day's value.
            binding.day.setText("");
            binding.icon.setImageDrawable(null);
            binding.temperatureMin.setText("");
            binding.temperatureMax.setText("");

            // Without a daytime part there is no day name or icon to show, so the row stays empty.
            if (dailyForecast == null || dailyForecast.daytimeForecast == null) {
                return;
            }

            if (dailyForecast.daytimeForecast.validBegin != null) {
                // The "EEEE" pattern gives the full weekday name in the device locale, for example
                // "Monday", taken from the start of the daytime period.
                binding.day.setText(
                        new SimpleDateFormat("EEEE", Locale.getDefault())
                                .format(dailyForecast.daytimeForecast.validBegin));
            }

            // Both null and empty codes are skipped, so no resource lookup is made for a missing
            // condition.
            if (dailyForecast.daytimeForecast.weatherCodeValue != null && !dailyForecast.daytimeForecast.weatherCodeValue.equals("")) {
                final Bitmap weatherConditionBitmap = BitmapFactory.
                        decodeResource(context.getResources(), WeatherUtils.getWeatherConditionResourceId(dailyForecast.daytimeForecast.weatherCodeValue, true));
                binding.icon.setImageBitmap(weatherConditionBitmap);
            }

            if (dailyForecast.temperatureMin != null) {
                // Each temperature is formatted for both Celsius and Fahrenheit by the forecast
                // library. Each side is null-checked on its own, so one missing value does not
                // hide the other.
                binding.temperatureMin.setText(dailyForecast.temperatureMin.getDescription(Units.Celsius, Units.Fahrenheit));
            }

            if (dailyForecast.temperatureMax != null) {
                binding.temperatureMax.setText(dailyForecast.temperatureMax.getDescription(Units.Celsius, Units.Fahrenheit));
            }
        }
    }
}
