/*
 * Gives typed access to the icon image and the temperature and time text views of the
 * baron_hourly_forecast_list_item layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads that take no component fill it in from
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so callers use the subclass
 * instance these calls return.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronHourlyForecastListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView time;

  /**
   * The views arrive already located in the inflated tree and are kept in final fields, so one
   * binding always refers to the same three views.
   */
  protected BaronHourlyForecastListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView temperature, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.temperature = temperature;
    this.time = time;
  }

  @NonNull
  public static BaronHourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronHourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lets the inflater build layout params from the layout's root attributes, and
    // attachToRoot decides whether the new view is also added to root.
    return ViewDataBinding.<BaronHourlyForecastListItemBinding>inflateInternal(inflater, R.layout.baron_hourly_forecast_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaronHourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronHourlyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaronHourlyForecastListItemBinding>inflateInternal(inflater, R.layout.baron_hourly_forecast_list_item, null, false, component);
  }

  public static BaronHourlyForecastListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronHourlyForecastListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument call resolves to ViewDataBinding's static bind(Object, View, int), not to
    // this class's two-argument overload, so it does not recurse.
    return (BaronHourlyForecastListItemBinding)bind(component, view, R.layout.baron_hourly_forecast_list_item);
  }
}
