/*
 * Exposes the radar-layers screen's RadioGroup and nine AppCompatRadioButton views as public final
 * fields, so callers reach them without looking them up by id. The inflate overloads build a new
 * view tree from R.layout.baron_fragment_layers_radar, and the bind overloads attach to a tree
 * that already exists. Both paths produce a concrete subclass whose constructor supplies the view
 * references. The overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). As a result, all four inflate and both bind entry points
 * end in the same two ViewDataBinding calls.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronFragmentLayersRadarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton fog;

  @NonNull
  public final AppCompatRadioButton futureScanRadar;

  @NonNull
  public final AppCompatRadioButton nationalRadar;

  @NonNull
  public final RadioGroup radar;

  @NonNull
  public final AppCompatRadioButton sunriseAndSunset;

  @NonNull
  public final AppCompatRadioButton surfaceDewPoint;

  @NonNull
  public final AppCompatRadioButton surfaceHeatIndex;

  @NonNull
  public final AppCompatRadioButton surfaceTemperatures;

  @NonNull
  public final AppCompatRadioButton surfaceWindChill;

  @NonNull
  public final AppCompatRadioButton surfaceWindSpeeds;

  /**
   * Receives views the subclass has already located and stores each in its field. _localFieldCount
   * goes to the base class unchanged and sets how many observable fields it can track.
   */
  protected BaronFragmentLayersRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton fog, AppCompatRadioButton futureScanRadar,
      AppCompatRadioButton nationalRadar, RadioGroup radar, AppCompatRadioButton sunriseAndSunset,
      AppCompatRadioButton surfaceDewPoint, AppCompatRadioButton surfaceHeatIndex,
      AppCompatRadioButton surfaceTemperatures, AppCompatRadioButton surfaceWindChill,
      AppCompatRadioButton surfaceWindSpeeds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fog = fog;
    this.futureScanRadar = futureScanRadar;
    this.nationalRadar = nationalRadar;
    this.radar = radar;
    this.sunriseAndSunset = sunriseAndSunset;
    this.surfaceDewPoint = surfaceDewPoint;
    this.surfaceHeatIndex = surfaceHeatIndex;
    this.surfaceTemperatures = surfaceTemperatures;
    this.surfaceWindChill = surfaceWindChill;
    this.surfaceWindSpeeds = surfaceWindSpeeds;
  }

  @NonNull
  public static BaronFragmentLayersRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last given to DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new tree. With true,
    // the tree is added under root. Either way the result is the binding for the inflated layout.
    return ViewDataBinding.<BaronFragmentLayersRadarBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_radar, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentLayersRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<BaronFragmentLayersRadarBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_radar, null, false, component);
  }

  public static BaronFragmentLayersRadarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentLayersRadarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree was inflated from baron_fragment_layers_radar. The base
    // bind call returns the binding for that layout.
    return (BaronFragmentLayersRadarBinding)bind(component, view, R.layout.baron_fragment_layers_radar);
  }
}
