/*
 * Exposes the weather-map screen's views as public final fields: two ImageButtons, a
 * MyWeatherMapView and a WeatherMapToolbarLayout. The inflate overloads create a tree from
 * R.layout.baron_fragment_weather_map, and the bind overloads wrap an existing one. The concrete
 * subclass passes the views it located to the protected constructor. The overloads without a
 * component argument call the deprecated variants with DataBindingUtil.getDefaultComponent().
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.MyWeatherMapView;
import com.sybemex.R;
import com.sybemex.ui.layout.WeatherMapToolbarLayout;

public abstract class BaronFragmentWeatherMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton manualStormVector;

  @NonNull
  public final MyWeatherMapView mapView;

  @NonNull
  public final ImageButton pin;

  @NonNull
  public final WeatherMapToolbarLayout weatherMapToolbar;

  /**
   * Stores the four views in alphabetical parameter order. _localFieldCount is forwarded to the
   * base class as its number of observable fields.
   */
  protected BaronFragmentWeatherMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton manualStormVector, MyWeatherMapView mapView, ImageButton pin,
      WeatherMapToolbarLayout weatherMapToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manualStormVector = manualStormVector;
    this.mapView = mapView;
    this.pin = pin;
    this.weatherMapToolbar = weatherMapToolbar;
  }

  @NonNull
  public static BaronFragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only the parent for inflation: it gives layout parameters and, when attachToRoot is
    // true, adopts the new tree.
    return ViewDataBinding.<BaronFragmentWeatherMapBinding>inflateInternal(inflater, R.layout.baron_fragment_weather_map, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentWeatherMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the tree comes back detached.
    return ViewDataBinding.<BaronFragmentWeatherMapBinding>inflateInternal(inflater, R.layout.baron_fragment_weather_map, null, false, component);
  }

  public static BaronFragmentWeatherMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentWeatherMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from baron_fragment_weather_map, as the cast assumes.
    return (BaronFragmentWeatherMapBinding)bind(component, view, R.layout.baron_fragment_weather_map);
  }
}
