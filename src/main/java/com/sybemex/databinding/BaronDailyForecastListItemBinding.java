/*
 * Gives typed access to the views of the baron_daily_forecast_list_item layout: two TextViews for
 * day and minimum and maximum temperature, an ImageView and the layout's ConstraintLayout. Static
 * factories return a binding by inflating the layout or by wrapping a view already inflated from
 * it. Overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated ones, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronDailyForecastListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView icon;

  /**
   * This field is the layout's own top view; BaronDailyForecastListItemBindingImpl fills it from
   * bindings[0]. It is not the parent ViewGroup that the inflate overloads also call root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView temperatureMax;

  @NonNull
  public final TextView temperatureMin;

  /**
   * The parameters run in alphabetical order of field name, not in the slot order used by the
   * implementation. For example, root is third here but comes from slot 0.
   */
  protected BaronDailyForecastListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView day, ImageView icon, ConstraintLayout root,
      TextView temperatureMax, TextView temperatureMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.icon = icon;
    this.root = root;
    this.temperatureMax = temperatureMax;
    this.temperatureMin = temperatureMin;
  }

  @NonNull
  public static BaronDailyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronDailyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument here is the optional parent, unrelated to the root field; when it is null,
    // attachToRoot has no effect.
    return ViewDataBinding.<BaronDailyForecastListItemBinding>inflateInternal(inflater, R.layout.baron_daily_forecast_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaronDailyForecastListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronDailyForecastListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaronDailyForecastListItemBinding>inflateInternal(inflater, R.layout.baron_daily_forecast_list_item, null, false, component);
  }

  public static BaronDailyForecastListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronDailyForecastListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaronDailyForecastListItemBinding)bind(component, view, R.layout.baron_daily_forecast_list_item);
  }
}
