/*
 * Exposes the sensors-layers screen's RadioGroup and nine AppCompatRadioButton views as public
 * final fields, so callers do not look them up by id. The inflate overloads create a new tree from
 * R.layout.baron_fragment_layers_sensors, and the bind overloads wrap a tree that already exists.
 * Each path yields a concrete subclass that passes the located views to the protected constructor.
 * The overloads without a component argument delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(). All six entry points therefore end in inflateInternal or
 * the base bind call.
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

public abstract class BaronFragmentLayersSensorsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton advancedSensors;

  @NonNull
  public final AppCompatRadioButton baronStormVectors;

  @NonNull
  public final AppCompatRadioButton basicSensors;

  @NonNull
  public final AppCompatRadioButton hurricaneHunter;

  @NonNull
  public final AppCompatRadioButton lightningStrikes;

  @NonNull
  public final AppCompatRadioButton noSensors;

  @NonNull
  public final AppCompatRadioButton nwsStormVectors;

  /**
   * The only field typed as a RadioGroup; every other field is an AppCompatRadioButton.
   */
  @NonNull
  public final RadioGroup sensors;

  @NonNull
  public final AppCompatRadioButton spaghettiPlots;

  @NonNull
  public final AppCompatRadioButton tropicalHurricane;

  /**
   * Stores views the subclass found by mapping; the parameters are in alphabetical order, not in
   * the order they appear in the layout. _localFieldCount is forwarded as the number of observable
   * fields the base class tracks.
   */
  protected BaronFragmentLayersSensorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton advancedSensors,
      AppCompatRadioButton baronStormVectors, AppCompatRadioButton basicSensors,
      AppCompatRadioButton hurricaneHunter, AppCompatRadioButton lightningStrikes,
      AppCompatRadioButton noSensors, AppCompatRadioButton nwsStormVectors, RadioGroup sensors,
      AppCompatRadioButton spaghettiPlots, AppCompatRadioButton tropicalHurricane) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSensors = advancedSensors;
    this.baronStormVectors = baronStormVectors;
    this.basicSensors = basicSensors;
    this.hurricaneHunter = hurricaneHunter;
    this.lightningStrikes = lightningStrikes;
    this.noSensors = noSensors;
    this.nwsStormVectors = nwsStormVectors;
    this.sensors = sensors;
    this.spaghettiPlots = spaghettiPlots;
    this.tropicalHurricane = tropicalHurricane;
  }

  @NonNull
  public static BaronFragmentLayersSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root acts as the parent: it supplies layout parameters and, when attachToRoot is true,
    // receives the inflated tree as a child.
    return ViewDataBinding.<BaronFragmentLayersSensorsBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_sensors, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentLayersSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree with no parent layout
    // parameters.
    return ViewDataBinding.<BaronFragmentLayersSensorsBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_sensors, null, false, component);
  }

  public static BaronFragmentLayersSensorsBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentLayersSensorsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from baron_fragment_layers_sensors.
    return (BaronFragmentLayersSensorsBinding)bind(component, view, R.layout.baron_fragment_layers_sensors);
  }
}
