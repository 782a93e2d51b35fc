/*
 * Exposes the weather-forecast screen's views as public final fields: two RecyclerViews, four
 * TextViews, an ImageView and the top-level ScrollView. The inflate overloads create the tree from
 * R.layout.baron_fragment_weather_forecast, and the bind overloads attach to one that already
 * exists. The concrete subclass hands every view to the protected constructor. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants, which make the actual ViewDataBinding calls.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.R;

public abstract class BaronFragmentWeatherForecastBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView daily;

  @NonNull
  public final TextView forecast;

  @NonNull
  public final RecyclerView hourly;

  @NonNull
  public final TextView location;

  /**
   * This field holds the layout's own top ScrollView. It is unrelated to the ViewGroup parameter
   * named root in inflate, which is the parent to inflate into.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView skyCondition;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * _root is the top view given to the base class, while root is the ScrollView field. The
   * subclass fills root from mapping slot 0, the same top view.
   */
  protected BaronFragmentWeatherForecastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView daily, TextView forecast, RecyclerView hourly,
      TextView location, ScrollView root, TextView skyCondition, TextView temperature,
      ImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daily = daily;
    this.forecast = forecast;
    this.hourly = hourly;
    this.location = location;
    this.root = root;
    this.skyCondition = skyCondition;
    this.temperature = temperature;
    this.weatherIcon = weatherIcon;
  }

  @NonNull
  public static BaronFragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root here is the parent ViewGroup; attachToRoot decides whether the inflated tree is added
    // to it or only measured against its layout parameters.
    return ViewDataBinding.<BaronFragmentWeatherForecastBinding>inflateInternal(inflater, R.layout.baron_fragment_weather_forecast, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is unattached.
    return ViewDataBinding.<BaronFragmentWeatherForecastBinding>inflateInternal(inflater, R.layout.baron_fragment_weather_forecast, null, false, component);
  }

  public static BaronFragmentWeatherForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentWeatherForecastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from baron_fragment_weather_forecast.
    return (BaronFragmentWeatherForecastBinding)bind(component, view, R.layout.baron_fragment_weather_forecast);
  }
}
